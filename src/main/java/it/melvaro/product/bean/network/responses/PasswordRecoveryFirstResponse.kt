package it.melvaro.product.bean.network.responses

import com.google.gson.annotations.SerializedName
import it.melvaro.product.bean.network.basebean.AddressInfoBean
import it.melvaro.product.bean.network.basebean.NetworkBean

/**
 * Answer to the first recovery step: where the new credentials can be sent (e-mail, SMS) and
 * whether the member may change those contacts, or which documents to upload instead.
 */
data class PasswordRecoveryFirstResponse(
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
    @SerializedName("tipiNotifica")
    var notificationTypes: List<String>? = null,
    @SerializedName("tipiDocumento")
    var documentTypes: List<String>? = null,
    @SerializedName("emailModificabile")
    var emailEditable: Boolean? = null,
    @SerializedName("smsModificabile")
    var smsEditable: Boolean? = null
) : NetworkBean
