/*
 * Holds the old password, the new password and a subscription number, which Gson maps to the
 * annotated JSON keys.
 */
package it.melvaro.product.bean.network.requests

import com.google.gson.annotations.SerializedName

import it.melvaro.product.bean.network.basebean.NetworkBean

data class PasswordRequest(

    @SerializedName("vecchiaPassword")
    var oldPassword: String? = null,

    @SerializedName("nuovaPassword")
    var newPassword: String? = null,

    @SerializedName("numeroIscrizione")
    var subscriptionNumber: String? = null

): NetworkBean
