/*
 * Holds a subscription number, a new password, a token and a subject, which Gson maps to the JSON
 * keys named in the annotations.
 */
package it.melvaro.product.bean.network.requests

import com.google.gson.annotations.SerializedName

import it.melvaro.product.bean.network.basebean.NetworkBean

/**
 * checkExpiredToken is a nullable Boolean, so it can be true, false or left unset as null.
 */
data class PasswordRestoreRequest(

    @SerializedName("numIscrizione")
    var subscriptionNumber: String? = null,

    @SerializedName("password")
    var newPassword: String? = null,

    @SerializedName("token")
    var token: String? = null,

    @SerializedName("subject")
    var subject: String? = null,

    @SerializedName("checkExpiredToken")
    var checkExpiredToken: Boolean? = null

): NetworkBean
