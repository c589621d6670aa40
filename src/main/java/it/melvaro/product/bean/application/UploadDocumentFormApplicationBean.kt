/*
 * No property has a default, so construction must pass all four values, null allowed.
 */
package it.melvaro.product.bean.application

import it.melvaro.product.bean.application.basebean.ApplicationBean

data class UploadDocumentFormApplicationBean(
    var name: String?,
    var surname: String?,
    var fiscalcode: String?,
    var flagPrivacy: Boolean?,
) : ApplicationBean
