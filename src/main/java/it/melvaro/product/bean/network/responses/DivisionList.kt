/*
 * Holds one division entry parsed by Gson, with a code, name, description, an investment
 * percentage and a nullable list of source strings.
 */
package it.melvaro.product.bean.network.responses

import com.google.gson.annotations.SerializedName

import it.melvaro.product.bean.network.basebean.NetworkBean

import java.math.BigDecimal

/**
 * BigDecimal keeps the percentage's decimal digits exactly as sent, unlike the Float fields in
 * ContributionPercentage.
 */
data class DivisionList(
    @SerializedName("codProdotto") var divisionCode: String? = null,
    @SerializedName("denProdotto") var divisionName: String? = null,
    @SerializedName("descProdotto") var divisionDesc: String? = null,
    @SerializedName("percInvestimento") var divisionPercentage: BigDecimal? = null,
    @SerializedName("fonti") var sourceList: List<String>? = null
) : NetworkBean
