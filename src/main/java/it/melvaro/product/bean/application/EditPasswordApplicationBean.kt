/*
 * Mutable holder of four nullable fields, all null by default, typed as an ApplicationBean.
 */
package it.melvaro.product.bean.application

import it.melvaro.product.bean.application.basebean.ApplicationBean

data class EditPasswordApplicationBean(
    var token: String? = null,
    var expiredDate: Long? = null,
    var refreshToken: String? = null,
    var expiresIn: Long? = null
) : ApplicationBean
