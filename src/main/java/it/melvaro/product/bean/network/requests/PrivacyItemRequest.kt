/*
 * Pairs an integer token with a Boolean value, forming one entry of a PrivacyRequest list.
 */
package it.melvaro.product.bean.network.requests

import com.google.gson.annotations.SerializedName

import it.melvaro.product.bean.network.basebean.NetworkBean

data class PrivacyItemRequest(

    @SerializedName("token")
    var token: Int? = null,

    @SerializedName("value")
    var value: Boolean? = null

): NetworkBean
