package it.melvaro.product.bean.network.responses

import com.google.gson.annotations.SerializedName
import it.melvaro.product.bean.network.basebean.MovementBean
import it.melvaro.product.bean.network.basebean.NetworkBean
import java.math.BigDecimal

/**
 * One operation on the position (contribution, switch, advance...), with its dates, gross and net
 * amounts per source and its movements.
 */
data class OperationItemResponse(
    @SerializedName("idOperazione")
    var token: String? = null,
    @SerializedName("tipoOperazione")
    var type: String? = null,
    @SerializedName("sottoTipoOperazione")
    var subtype: String? = null,
    @SerializedName("codStatoOperazione")
    var state: String? = null,
    @SerializedName("dataRiconcEff")
    var date: Long? = null,
    @SerializedName("dataOperazioneComp")
    var dateCompetence: Long? = null,
    @SerializedName("dataInizioCompetenza")
    var dateCompetenceStart: Long? = null,
    @SerializedName("dataValuta")
    var valueDate: Long? = null,
    @SerializedName("dataOrdine")
    var orderDate: Long? = null,
    @SerializedName("totaleVersato")
    var transferAmount: BigDecimal? = null,
    @SerializedName("totaleSpese")
    var outgoAmount: BigDecimal? = null,
    @SerializedName("impNetto")
    var netAmount: BigDecimal? = null,
    @SerializedName("impLordo")
    var amount: BigDecimal? = null,
    @SerializedName("impAderente")
    var memberAmount: BigDecimal? = null,
    @SerializedName("impAzienda")
    var companyAmount: BigDecimal? = null,
    @SerializedName("impTfr")
    var tfrAmount: BigDecimal? = null,
    @SerializedName("impIndefinito")
    var indefAmount: BigDecimal? = null,
    @SerializedName("impNettoAderente")
    var memberNetAmount: BigDecimal? = null,
    @SerializedName("impNettoAzienda")
    var companyNetAmount: BigDecimal? = null,
    @SerializedName("impNettoTfr")
    var tfrNetAmount: BigDecimal? = null,
    @SerializedName("impNettoIndefinito")
    var indefNetAmount: BigDecimal? = null,
    @SerializedName("listaMovimenti")
    var movements: List<MovementBean>? = null,
    @SerializedName("dataUltimoAggiornamento")
    var lastUpdate: Long? = null,
    @SerializedName("codDivisa")
    var currency: String? = null,
    @SerializedName("denAzienda")
    var companyName: String? = null,
    @SerializedName("quotaAssociativa")
    var quoteValue: BigDecimal? = null
) : NetworkBean
