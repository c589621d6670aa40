package it.melvaro.product.bean.network.responses

import com.google.gson.annotations.SerializedName
import it.melvaro.product.bean.network.basebean.NetworkBean

/**
 * When the member's data last changed on the server (epoch millis).
 */
data class LastUpdateResponse(
    @SerializedName("dataUltimoAggiornamento")
    var date: Long? = null
) : NetworkBean
