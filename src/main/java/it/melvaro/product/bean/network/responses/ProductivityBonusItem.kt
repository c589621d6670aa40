package it.melvaro.product.bean.network.responses

import com.google.gson.annotations.SerializedName

import it.melvaro.product.bean.network.basebean.NetworkBean

import java.math.BigDecimal

/**
 * Represent a single productivity bonus
 */
data class ProductivityBonusItem(
    @SerializedName("dataUltimoAggiornamento")
    var lastUpdate: Long? = null,
    @SerializedName("annoCompetenza")
    var year: Int? = null,
    @SerializedName("impPremio")
    var bonusValue: BigDecimal? = null,
    @SerializedName("barcode")
    var barcode: String? = null

) : NetworkBean
