package it.melvaro.product.bean.network.responses

import com.google.gson.annotations.SerializedName
import it.melvaro.product.bean.network.basebean.NetworkBean

/**
 * Class have this structure:
 * {
 * "codProdotto": "1",
 * "colore": "#048cd4"
 * }
 */
data class ColorDivision(
    @SerializedName("codProdotto")
    var division: String? = null,

    @SerializedName("colore")
    var color: String? = null

  )  : NetworkBean
