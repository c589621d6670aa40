package it.melvaro.product.bean.network.requests

import com.google.gson.u.c

import it.melvaro.product.bean.network.basebean.AddressInfoBean
import it.melvaro.product.bean.network.basebean.NetworkBean

/**
 * All fields default to null, so callers set only the ones they need; address nests an
 * AddressInfoBean rather than flat strings.
 */
data class PasswordRecoverySecondRequest(

    @c("codFiscale")
    var fiscalCode: String? = null,

    @c("numIscrizione")
    var subscriptionNumber: String? = null,

    @c("idAderente")
    var subscriberId: String? = null,

    @c("denEmail")
    var email: String? = null,

    @c("denSMS")
    var sms: String? = null,

    @c("datiResidenza")
    var address: AddressInfoBean? = null,

    @c("tipoNotifica")
    var notificationType: String? = null

): NetworkBean
