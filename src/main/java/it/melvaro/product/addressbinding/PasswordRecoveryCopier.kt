/*
 * Copies the fiscal code, subscription number and recovery type from a first-step password
 * recovery request into the first-step application bean; the object forwards to the extension for
 * Java callers.
 */
package it.melvaro.product.addressbinding

import it.melvaro.product.bean.application.PasswordRecoveryFirstApplicationBean
import it.melvaro.product.bean.application.request.PasswordRecoveryFirstRequestApplicationBean

fun PasswordRecoveryFirstApplicationBean.copyFromFirst(passwordRecoveryFirstRequestApplicationBean: PasswordRecoveryFirstRequestApplicationBean) {

    // Only these three fields are overwritten; every other field of the bean keeps its value.
    fiscalCode             = passwordRecoveryFirstRequestApplicationBean.fiscalCode
    subscriptionNumber     = passwordRecoveryFirstRequestApplicationBean.subscriptionNumber
    recoveryType           = passwordRecoveryFirstRequestApplicationBean.recoveryType
}

/**
 * copyFromFirst called Java-style as PasswordRecoveryCopier.copyFromFirst(bean, request).
 */
object PasswordRecoveryCopier {
    fun copyFromFirst(bean: PasswordRecoveryFirstApplicationBean, passwordRecoveryFirstRequestApplicationBean: PasswordRecoveryFirstRequestApplicationBean) =
        bean.copyFromFirst(passwordRecoveryFirstRequestApplicationBean)
}
