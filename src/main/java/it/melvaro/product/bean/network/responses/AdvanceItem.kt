/*
 * Holds the amount limits, timing rules and eligibility flag for one kind of advance, read through
 * Gson, whose SerializedName annotations map each wire key onto the property below it.
 */
package it.melvaro.product.bean.network.responses

import com.google.gson.annotations.SerializedName
import it.melvaro.product.bean.network.basebean.NetworkBean
import java.math.BigDecimal

/**
 * Every property is nullable and defaults to null, so a key missing from the payload leaves that
 * value null rather than failing the parse.
 */
data class AdvanceItem(
    @SerializedName("impAnticipato")
    var anticipationAmount : BigDecimal?= null,
    @SerializedName("anniIscrizioneRichiesti")
    var requiredYear : Int?= null,
    @SerializedName("percLimiteErogabile")
    var maxPercentage : Float ?= null,
    @SerializedName("impMaxAnticipabile")
    var maxAmount : BigDecimal ?= null,
    @SerializedName("impMinAnticipabile")
    var minAmount : BigDecimal ?= null,
    @SerializedName("impForchettaUp")
    var maxForkAmount : BigDecimal ?= null,
    @SerializedName("impForchettaDown")
    var minForkAmount : BigDecimal ?= null,
    @SerializedName("numMinMesiTraAnticipi")
    var timeBetween : Int?= null,
    @SerializedName("flagPuoAnticipare")
    var canAnticipate : Boolean?= null
): NetworkBean
