/*
 * Groups nullable old, new and repeated passwords with a user for a password change request.
 */
package it.melvaro.product.bean.application.request

import it.melvaro.product.bean.application.basebean.ApplicationBean

data class PasswordApplicationBean(
    var oldPassword: String? = null,
    var newPassword: String? = null,
    var repeatPassword: String? = null,
    var user: String? = null
) : ApplicationBean
