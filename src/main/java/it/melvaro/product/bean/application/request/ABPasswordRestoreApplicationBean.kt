/*
 * Holds the inputs for a password restore: subscription number, new password entered twice, token,
 * subject and an optional expired-token flag.
 */
package it.melvaro.product.bean.application.request

import it.melvaro.product.bean.application.basebean.ApplicationBean

data class ABPasswordRestoreApplicationBean(
    var subscriptionNumber: String? = null,
    var newPassword: String? = null,
    var repeatPassword: String? = null,
    var token: String? = null,
    var subject: String? = null,
    var checkExpiredToken: Boolean? = null
) : ApplicationBean
