package it.melvaro.product.bean.network.responses

import com.google.gson.annotations.SerializedName
import it.melvaro.product.bean.network.basebean.NetworkBean

/**
 * The link that opens the game for the member.
 */
data class LinkGameUrlResponse(
    @SerializedName("url")
    var url: String? = null
) : NetworkBean
