/*
 * Carries one movement record as JSON; Gson maps Italian keys onto nullable properties, with
 * BigDecimal keeping quota values exact.
 */
package it.melvaro.product.bean.network.basebean

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

/**
 * A plain class rather than a data class, so equality is by identity, not by field values.
 */
class MovementBean(
        @SerializedName("idMovimento")
        var idMoviments: Long?,
        @SerializedName("codProdotto")
        var divisionCode: String?,
        @SerializedName("denProdotto")
        var divisionName: String?,
        @SerializedName("impValoreQuota")
        var equityValue: BigDecimal?,
        @SerializedName("numeroQuote")
        var equity: BigDecimal?,
        @SerializedName("dataValoreQuota")
        var equityValueDate: Long?,
        @SerializedName("impValorizzato")
        var investmentValue: BigDecimal?,
        @SerializedName("segno")
        var sign: Int?,
        @SerializedName("movimentsType")
        var movimentsType: String?) : NetworkBean {

    /**
     * The no-arg constructor gives Gson an all-null instance to fill.
     */
    constructor() : this(null, null, null, null, null, null, null, null, null)
}
