/*
 * Configuration data class extending ABBaseServiceDescriptorsMap through its no-argument
 * constructor; every property defaults to null.
 */
package it.melvaro.product.bean.application

data class UploadDocumentsConfigurationApplicationBean(
    var isLoggedEnabled: Boolean? = null,
    var docTypes: List<String>? = null,
    var email: String? = null,
    var subject: String? = null,
    var message: String? = null
) : ABBaseServiceDescriptorsMap()
