/*
 * Describes a position's advance data: an amount, several timestamps held as Long values, and one
 * AdvanceItem per motivation, so the same limit fields repeat for each of the four cases.
 */
package it.melvaro.product.bean.network.responses

import com.google.gson.annotations.SerializedName
import it.melvaro.product.bean.network.basebean.NetworkBean
import java.math.BigDecimal

/**
 * Each motivation field can be null on its own, so callers must check it before reading its limits
 * or flag.
 */
data class AdvanceResponse(
    @SerializedName("impPosizione")
    var positionAmount: BigDecimal?= null,
    @SerializedName("subscriptionDate")
    var subscriptionDate: Long?= null,
    @SerializedName("dataPrimaIscrizione")
    var firstSubscriptionDate : Long?= null,
    @SerializedName("numAnticPrecIncompleti")
    var numAdvanceIncomplete : Int?= null,
    @SerializedName("acquistoPrimaCasa")
    var homeMotivation: AdvanceItem?= null,
    @SerializedName("ristrutturazioneCasa")
    var renovationMotivation : AdvanceItem ?= null,
    @SerializedName("speseMediche")
    var medicalMotivation : AdvanceItem?= null,
    @SerializedName("ulterioriEsigenze")
    var otherMotivation : AdvanceItem?= null,
    @SerializedName("dataUltimoAggiornamento")
    var lastUpdate: Long?= null
): NetworkBean
