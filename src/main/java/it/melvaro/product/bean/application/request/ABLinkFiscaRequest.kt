/*
 * Carries a user, password and fisca value as an application request.
 */
package it.melvaro.product.bean.application.request

import it.melvaro.product.bean.application.basebean.ApplicationBean

data class ABLinkFiscaRequest(
    var user: String?,
    var password: String?,
    var fisca: String?,
): ApplicationBean
