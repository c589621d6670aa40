/*
 * Sends an optional messaging token, serialized under the key tokenFCM rather than token.
 */
package it.melvaro.product.bean.network.requests

import com.google.gson.annotations.SerializedName
import it.melvaro.product.bean.network.basebean.NetworkBean

data class FCMTokenRequest(
    @SerializedName("tokenFCM")
    var token: String? = null
) : NetworkBean
