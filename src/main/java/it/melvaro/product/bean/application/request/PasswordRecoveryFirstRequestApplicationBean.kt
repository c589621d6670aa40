/*
 * Holds the first-step password recovery request: a fiscal code and a subscription number, both
 * nullable.
 */
package it.melvaro.product.bean.application.request

import it.melvaro.product.bean.application.PasswordRecoveryFirstApplicationBean
import it.melvaro.product.bean.application.basebean.ApplicationBean

/**
 * recoveryType is non-null and defaults to the type string of RecoveryType.PASSWORD.
 */
data class PasswordRecoveryFirstRequestApplicationBean(
    var fiscalCode: String? = null,
    var subscriptionNumber: String? = null,
    var recoveryType: String = PasswordRecoveryFirstApplicationBean.RecoveryType.PASSWORD.type
): ApplicationBean
