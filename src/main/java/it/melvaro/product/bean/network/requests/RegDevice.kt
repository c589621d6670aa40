/*
 * Carries two string identifiers, commandId and deviceId, which Gson writes under the JSON keys
 * given in their annotations.
 */
package it.melvaro.product.bean.network.requests

import com.google.gson.annotations.SerializedName

import it.melvaro.product.bean.network.basebean.NetworkBean

data class RegDevice(
    @SerializedName("idDisposizione")
    var commandId: String? = null,

    @SerializedName("nomeDispositivo")
    var deviceId: String? = null

) : NetworkBean
