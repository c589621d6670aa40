/*
 * Holds a position response that Gson builds from JSON, mapping each serialized key onto a Kotlin
 * property. Monetary amounts and percentages arrive as nullable BigDecimal values, the two dates
 * as nullable Long values, and the lifecycle code and its description as strings. The two lists
 * hold nested DivisionPercentageBean and DivisionBean entries. Implementing NetworkBean lets the
 * type be used wherever that interface is expected.
 */
package it.melvaro.product.bean.network.responses

import com.google.gson.annotations.SerializedName

import it.melvaro.product.bean.network.basebean.DivisionBean
import it.melvaro.product.bean.network.basebean.DivisionPercentageBean
import it.melvaro.product.bean.network.basebean.NetworkBean

import java.math.BigDecimal

/**
 * Every property has a default, so Kotlin generates a no-argument constructor and any key missing
 * from the JSON leaves its property null. Callers must therefore null-check each amount, date and
 * list before using it. All properties are mutable vars, and the data class equality compares
 * every one of them, including both lists.
 */
data class PositionResponse(
        @SerializedName("impAderente") var memberAmount: BigDecimal? = null,
        @SerializedName("impAderenteNetto") var memberNetAmount: BigDecimal? = null,
        @SerializedName("impAzienda") var companyAmount: BigDecimal? = null,
        @SerializedName("impAziendaNetto") var companyNetAmount: BigDecimal? = null,
        @SerializedName("impTfr") var tfrAmount: BigDecimal? = null,
        @SerializedName("impTfrNetto") var tfrNetAmount: BigDecimal? = null,
        @SerializedName("impRiscatto") var surrenderAmount: BigDecimal? = null,
        @SerializedName("impIndefinito") var indefAmount: BigDecimal? = null,
        @SerializedName("impRendimento") var profitAmount: BigDecimal? = null,
        @SerializedName("impRendimentoNetto") var profitNetAmount: BigDecimal? = null,
        @SerializedName("impAnticipato") var anticipationAmount: BigDecimal? = null,
        @SerializedName("impTrasferimento") var transferAmount: BigDecimal? = null,
        @SerializedName("impTotVersamenti") var depositAmount: BigDecimal? = null,
        @SerializedName("impTotVersamentiNetti") var depositNetAmount: BigDecimal? = null,
        @SerializedName("impRita") var ritaAmount: BigDecimal? = null,
        @SerializedName("impTotPosizione") var positionAmount: BigDecimal? = null,
        @SerializedName("dataValoreQuota") var equityValueDate: Long? = null,
        @SerializedName("dataUltimoAggiornamento") var lastUpdate: Long? = null,
        @SerializedName("percTitoliDebito") var debtSecurityPercentage: BigDecimal? = null,
        @SerializedName("percTitoliCapitale") var equitySecurityPercentage: BigDecimal? = null,
        @SerializedName("percTitoliImmobiliari") var realEstateSecurity: BigDecimal? = null,
        @SerializedName("codLifecycle") var codLifecycle: String? = null,
        @SerializedName("denLifecycle") var denLifecycle: String? = null,
        @SerializedName("prodottiInvestimento") var listInvestment: List<DivisionPercentageBean>? = null,
        @SerializedName("posizioni") var list: List<DivisionBean>? = null) : NetworkBean
