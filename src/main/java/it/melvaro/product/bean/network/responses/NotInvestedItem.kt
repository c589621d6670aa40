/*
 * Gson-mapped record of one operation read from JSON, with idOperazione landing in token. It
 * carries type, subtype and state codes, several Long dates, gross, net, paid-in and expense
 * totals split into member, company, tfr and indef shares, a nested MovementBean list, the
 * currency code, company name and quoteValue. Every field is nullable, so a key absent from the
 * payload leaves it null and readers must handle that.
 */
package it.melvaro.product.bean.network.responses

import com.google.gson.annotations.SerializedName

import it.melvaro.product.bean.network.basebean.MovementBean
import it.melvaro.product.bean.network.basebean.NetworkBean

import java.math.BigDecimal

data class NotInvestedItem(
        @SerializedName(value = "idOperazione")
        var token: Long?,
        @SerializedName(value = "tipoOperazione")
        var type: String?,
        @SerializedName(value = "sottoTipoOperazione")
        var subtype: String?,
        @SerializedName(value = "codStatoOperazione")
        var state: String?,
        @SerializedName(value = "dataRiconcEff")
        var date: Long?,
        @SerializedName(value = "dataOperazioneComp")
        var dateCompetence: Long?,
        @SerializedName(value = "dataInizioCompetenza")
        var dateCompetenceStart: Long?,
        @SerializedName(value = "dataValuta")
        var valueDate: Long?,
        @SerializedName(value = "totaleVersato")
        var transferAmount: BigDecimal?,
        @SerializedName(value = "totaleSpese")
        var outgoAmount: BigDecimal?,
        @SerializedName(value = "impNetto")
        var netAmount: BigDecimal?,
        @SerializedName(value = "impLordo")
        var amount: BigDecimal?,
        @SerializedName(value = "impAderente")
        var memberAmount: BigDecimal?,
        @SerializedName(value = "impAzienda")
        var companyAmount: BigDecimal?,
        @SerializedName(value = "impTfr")
        var tfrAmount: BigDecimal?,
        @SerializedName(value = "impIndefinito")
        var indefAmount: BigDecimal?,
        @SerializedName(value = "impNettoAderente")
        var memberNetAmount: BigDecimal?,
        @SerializedName(value = "impNettoAzienda")
        var companyNetAmount: BigDecimal?,
        @SerializedName(value = "impNettoTfr")
        var tfrNetAmount: BigDecimal?,
        @SerializedName(value = "impNettoIndefinito")
        var indefNetAmount: BigDecimal?,
        @SerializedName(value = "listaMovimenti")
        var movements: List<MovementBean>?,
        @SerializedName(value = "dataUltimoAggiornamento")
        var lastUpdate: Long?,
        @SerializedName(value = "codDivisa")
        var currency: String?,
        @SerializedName(value = "denAzienda")
        var companyName: String?,
        @SerializedName(value = "quotaAssociativa")
        var quoteValue: BigDecimal?) : NetworkBean
{
    // Passes null to all 25 primary-constructor parameters in order, so adding or removing a field
    // means changing this list to match; Gson uses this no-argument constructor when it builds the
    // object.
    constructor() : this(
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null
    )
}
