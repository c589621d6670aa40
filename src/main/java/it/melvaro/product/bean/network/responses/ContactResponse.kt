/*
 * Models an organisation's contact details as Gson reads them from a JSON response. It covers
 * identity and tax codes, phone, fax and email, a set of web and social-network links, and nested
 * objects for two offices, a call center and a referent. Each JSON key differs from its Kotlin
 * property, so the @SerializedName annotations, not the property names, decide which field gets
 * filled.
 */
package it.melvaro.product.bean.network.responses

import com.google.gson.annotations.SerializedName

import it.melvaro.product.bean.network.basebean.NetworkBean

/**
 * Every parameter defaults to null, so Kotlin generates a no-argument constructor on the JVM and
 * any absent key stays null; callers must null-check each field. Both offices use the
 * RegisteredOffice type and so share one shape.
 */
data class ContactResponse(
    @SerializedName("ragioneSociale")
    var businessName: String? = null,
    @SerializedName("registrationNumber")
    var registrationNumber: String? = null,
    @SerializedName("tipoFondo")
    var foundtype: String? = null,
    @SerializedName("codFiscale")
    var fiscalCode: String? = null,
    @SerializedName("vatNumber")
    var vatNumber: String? = null,
    @SerializedName("denEmail")
    var email: String? = null,
    @SerializedName("numFax")
    var fax: String? = null,
    @SerializedName("numTelefono")
    var phone: String? = null,
    @SerializedName("linkAdesioneOnline")
    var onlineRegistrationLink: String? = null,
    @SerializedName("linkSitoPrincipale")
    var webSiteLink: String? = null,
    @SerializedName("linkEmailForm")
    var emailFormLink: String? = null,
    @SerializedName("linkDocumenti")
    var documentsLink: String? = null,
    @SerializedName("linkPrivacyInfo")
    var privacyLink: String? = null,
    @SerializedName("linkPrivacyInfoWebSite")
    var privacyWebsiteLink: String? = null,
    @SerializedName("linkFAQ")
    var linkFaq: String? = null,
    @SerializedName("linkFacebook")
    var facebookLink: String? = null,
    @SerializedName("linkTwitter")
    var twitterLink: String? = null,
    @SerializedName("linkYoutube")
    var youtubeLink: String? = null,
    @SerializedName("linkLinkedin")
    var linkedinLink: String? = null,
    @SerializedName("linkTelegram")
    var telegramLink: String? = null,
    @SerializedName("linkInstagram")
    var instagramLink: String? = null,
    @SerializedName("sedeLegale")
    var registeredOffice: RegisteredOffice? = null,
    @SerializedName("sedeAmministrativa")
    var administrativeOffice: RegisteredOffice? = null,
    @SerializedName("callCenter")
    var callCenter: CallCenter? = null,
    @SerializedName("referente")
    var referent: Referent? = null
) : NetworkBean
