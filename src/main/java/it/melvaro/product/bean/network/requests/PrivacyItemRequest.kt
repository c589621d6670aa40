package it.melvaro.product.bean.network.requests

import com.google.gson.u.c

import it.melvaro.product.bean.network.basebean.NetworkBean

/**
 * token is an Int? here, unlike the String tokens in other requests.
 */
data class PrivacyItemRequest(

    @c("token")
    var token: Int? = null,

    @c("value")
    var value: Boolean? = null

): NetworkBean
