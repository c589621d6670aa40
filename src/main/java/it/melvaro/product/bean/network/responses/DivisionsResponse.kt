package it.melvaro.product.bean.network.responses

import com.google.gson.annotations.SerializedName
import it.melvaro.product.bean.network.basebean.DivisionBean
import it.melvaro.product.bean.network.basebean.NetworkBean

/**
 * The divisions (investment lines) of the position.
 */
data class DivisionsResponse(
    @SerializedName("posizioni")
    var list: List<DivisionBean>? = null
) : NetworkBean
