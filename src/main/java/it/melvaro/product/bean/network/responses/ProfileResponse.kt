/*
 * Holds a profile read from JSON: @SerializedName binds each property to an Italian key, and
 * nested objects such as personal, subscription, contact, job and access data are parsed into
 * their own beans.
 */
package it.melvaro.product.bean.network.responses

import com.google.gson.annotations.SerializedName

import it.melvaro.product.bean.network.basebean.AddressInfoBean
import it.melvaro.product.bean.network.basebean.NetworkBean

/**
 * Residence and mailing addresses share AddressInfoBean, and every property defaults to null, so
 * an absent flag stays null rather than false.
 */
data class ProfileResponse(
    @SerializedName("datiPersonali")
    var personalInfo: PersonalInfo? = null,

    @SerializedName("datiIscrizione")
    var subscriptionInfo: SubscriptionInfo? = null,

    @SerializedName("datiResidenza")
    var addressInfo: AddressInfoBean? = null,

    @SerializedName("datiRecapito")
    var mailingAddressInfo: AddressInfoBean? = null,

    @SerializedName("datiContatto")
    var contactInfo: ContactInfo? = null,

    @SerializedName("datiLavoro")
    var jobInfo: JobInfo? = null,

    @SerializedName("flagCertificatiMail")
    var flagMail: Boolean? = null,

    @SerializedName("flagNewsletter")
    var flagNewsletter: Boolean? = null,

    @SerializedName("flagComunicazioniPosizione")
    var flagPosition: Boolean? = null,

    @SerializedName("datiDiAccesso")
    var credential: Credential? = null
): NetworkBean
