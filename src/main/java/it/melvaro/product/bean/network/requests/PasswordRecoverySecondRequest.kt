/*
 * Holds the fields of a password recovery request, which Gson reads and writes under the JSON keys
 * named in each annotation.
 */
package it.melvaro.product.bean.network.requests

import com.google.gson.annotations.SerializedName

import it.melvaro.product.bean.network.basebean.AddressInfoBean
import it.melvaro.product.bean.network.basebean.NetworkBean

/**
 * Every property is nullable and defaults to null, so a caller can fill only the fields it has;
 * address is nested in the JSON as an AddressInfoBean object.
 */
data class PasswordRecoverySecondRequest(

    @SerializedName("codFiscale")
    var fiscalCode: String? = null,

    @SerializedName("numIscrizione")
    var subscriptionNumber: String? = null,

    @SerializedName("idAderente")
    var subscriberId: String? = null,

    @SerializedName("denEmail")
    var email: String? = null,

    @SerializedName("denSMS")
    var sms: String? = null,

    @SerializedName("datiResidenza")
    var address: AddressInfoBean? = null,

    @SerializedName("tipoNotifica")
    var notificationType: String? = null

): NetworkBean
