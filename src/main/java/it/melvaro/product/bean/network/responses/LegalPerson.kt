/*
 * Models one legal-person beneficiary as Gson reads it from a network response. Each
 * @SerializedName maps an Italian JSON key onto a property, and most properties fill the
 * IBeneficiary contract so callers can treat this type like other beneficiaries.
 */
package it.melvaro.product.bean.network.responses

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Every parameter defaults to null, so Kotlin also emits a no-argument constructor, and any key
 * absent from the JSON leaves its property null. Only businessName, fiscalCode and vatNumber sit
 * outside IBeneficiary; percentage uses BigDecimal so the share keeps its exact decimal digits.
 */
data class LegalPerson (
    @SerializedName("token")
    override var token : String? = null,

    @SerializedName("ragioneSociale")
    var businessName : String? = null,

    @SerializedName("numOrdine")
    override var order : Int? = null,

    @SerializedName("percQuota")
    override var percentage : BigDecimal? = null,

    @SerializedName("codFiscale")
    var fiscalCode : String? = null,

    @SerializedName("denIndirizzo")
    override var address : String? = null,

    @SerializedName("denComune")
    override var city : String? = null,

    @SerializedName("codProvincia")
    override var provinceCode : String? = null,

    @SerializedName("denProvincia")
    override var province : String? = null,

    @SerializedName("codCap")
    override var zipCode : String? = null,

    @SerializedName("codNazione")
    override var countryCode : String? = null,

    @SerializedName("denNazione")
    override var country : String? = null,

    @SerializedName("numTelefono")
    override var phoneNumber : String? = null,

    @SerializedName("numCellulare")
    override var mobilePhoneNumber : String? = null,

    @SerializedName("numFax")
    override var faxNumber : String? = null,

    @SerializedName("denEmail")
    override var email : String? = null,

    @SerializedName("isErediLegittimi")
    override var isLegitimateHeir : Boolean? = null,

    @SerializedName("vatNumber")
    var vatNumber : String? = null,

    @SerializedName("tipoBeneficiario")
    override var subtype: String? = null,

    @SerializedName("dataUltimoAggiornamento")
    override var lastUpdate: Long? = null

): IBeneficiary
