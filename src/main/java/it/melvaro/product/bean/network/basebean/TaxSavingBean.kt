/*
 * Holds a maximum value and a contributed amount as exact BigDecimals for Gson; both start null by
 * default.
 */
package it.melvaro.product.bean.network.basebean

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

data class TaxSavingBean(
        @SerializedName("valoreMassimo")
        var maxValue: BigDecimal?,
        @SerializedName("importoContributi")
        var saved: BigDecimal?) : NetworkBean {
    constructor() : this(null, null)
}
