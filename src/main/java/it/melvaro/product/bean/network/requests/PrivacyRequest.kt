/*
 * Bundles a list of PrivacyItemRequest entries with one Communication object, which Gson writes
 * under the keys listaPrivacy and comunicazioni.
 */
package it.melvaro.product.bean.network.requests

import com.google.gson.annotations.SerializedName

import it.melvaro.product.bean.network.basebean.NetworkBean
import it.melvaro.product.bean.network.responses.Communication

data class PrivacyRequest(

    @SerializedName("listaPrivacy")
    var privacyList: List<PrivacyItemRequest>? = null,

    @SerializedName("comunicazioni")
    var communication: Communication? = null

): NetworkBean
