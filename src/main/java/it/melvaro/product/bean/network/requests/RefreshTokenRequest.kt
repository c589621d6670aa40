/*
 * Holds a single grant type, which Gson writes under the JSON key grant_type.
 */
package it.melvaro.product.bean.network.requests

import com.google.gson.annotations.SerializedName

import it.melvaro.product.bean.network.basebean.NetworkBean

data class RefreshTokenRequest(
    @SerializedName("grant_type")
    var grantType: String? = null
) : NetworkBean
