/*
 * Holds a productivity bonus response: a last-update timestamp, a year range and its bonus items.
 */
package it.melvaro.product.bean.network.responses

import com.google.gson.annotations.SerializedName

import it.melvaro.product.bean.network.basebean.NetworkBean

/**
 * All four properties are nullable with null defaults.
 */
data class ProductivityBonusResponse(
    @SerializedName("dataUltimoAggiornamento")
    var lastUpdate: Long? = null,
    @SerializedName("annoInizio")
    var startYear: Int? = null,
    @SerializedName("annoFine")
    var endYear: Int? = null,
    @SerializedName("listaPremi")
    var list: List<ProductivityBonusItem>? = null
) : NetworkBean
