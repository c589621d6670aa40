/*
 * Holds one division entry of a position as Gson parses it. Each @SerializedName maps a JSON key
 * onto an English property name. Every property is nullable and defaults to null, so a key missing
 * from the payload leaves its property null. Because every parameter has a default, the class also
 * gets a no-argument constructor.
 */
package it.melvaro.product.bean.network.basebean

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

/**
 * Amounts and percentages are BigDecimal, so decimal values parse without binary rounding.
 * quoteValueDate is the only numeric field kept as a Long. realEstateSecurity reads the key
 * realEstateSecurityPercentage.
 */
data class DivisionBean(
        @SerializedName("comparto")
        var division: String? = null,

        @SerializedName("codTipoProdotto")
        var divisionTypeCode: String? = null,

        @SerializedName("codProdotto")
        var divisionCode: String? = null,

        @SerializedName("controvalore")
        var positionAmount: BigDecimal? = null,

        @SerializedName("controvaloreGarantito")
        var guaranteedAmount: BigDecimal? = null,

        @SerializedName("controvaloreConsolidato")
        var consolidatedAmount: BigDecimal? = null,

        @SerializedName("percRipartizioneQuote")
        var divisionPercentage: BigDecimal? = null,

        @SerializedName("debtSecurityPercentage")
        var debtSecurityPercentage: BigDecimal? = null,

        @SerializedName("equitySecurityPercentage")
        var equitySecurityPercentage: BigDecimal? = null,

        @SerializedName("realEstateSecurityPercentage")
        var realEstateSecurity: BigDecimal? = null,

        @SerializedName("dataValoreQuota")
        var quoteValueDate: Long? = null,

        @SerializedName("quote")
        var numberOfShares: BigDecimal? = null,

        @SerializedName("percRipartizioneControvalore")
        var percentageOfShares: BigDecimal? = null,

        @SerializedName("tipoPosizione")
        var positionType: String? = null,

        @SerializedName("valoreQuota")
        var quoteValue: BigDecimal? = null
) : NetworkBean
