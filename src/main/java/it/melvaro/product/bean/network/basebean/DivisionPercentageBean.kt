/*
 * Carries one product's investment percentage as Gson parses it, along with its list of source
 * strings.
 */
package it.melvaro.product.bean.network.basebean

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

/**
 * Null defaults mean a missing key leaves its property null.
 */
data class DivisionPercentageBean(
        @SerializedName("codProdotto")
        var divisionCode: String? = null,

        @SerializedName("percInvestimento")
        var divisionPercentage: BigDecimal? = null,

        @SerializedName("denProdotto")
        var division: String? = null,

        @SerializedName("fonti")
        var sourceList: List<String>? = null
) : NetworkBean
