package it.melvaro.product.bean.network.responses

import com.google.gson.annotations.SerializedName
import it.melvaro.product.bean.network.basebean.NetworkBean
import java.math.BigDecimal

/**
 * A voluntary contribution the member can pay: amount limits, the period it covers, its payment
 * slip (barcode) and the documents that go with it.
 */
data class NVoluntaryContribution(
    @SerializedName("dataContributo")
    var date: Long? = null,
    @SerializedName("impContributo")
    var contributionValue: BigDecimal? = null,
    @SerializedName("barcode")
    var barcode: String? = null,
    @SerializedName("dataInizio")
    var dateStart: Long? = null,
    @SerializedName("dataFine")
    var dateEnd: Long? = null,
    @SerializedName("descrizione")
    var description: String? = null,
    @SerializedName("impMinimo")
    var minAmount: BigDecimal? = null,
    @SerializedName("impMassimo")
    var maxAmount: BigDecimal? = null,
    @SerializedName("allegati")
    var attachmentList: List<Attachment>? = null,
    @SerializedName("isPensionato")
    var isRetired: Boolean? = null,
    @SerializedName("dataPensionamento")
    var retirementDate: Long? = null,
    @SerializedName("dataInizioPensionamento")
    var retirementDateStart: Long? = null,
    @SerializedName("dataFinePensionamento")
    var retirementDateEnd: Long? = null
) : NetworkBean
