package it.melvaro.product.bean.network.responses

import com.google.gson.annotations.SerializedName

import it.melvaro.product.bean.network.basebean.NetworkBean

/**
 *
 * Model della response devia effettuare la request di login
 */
data class SigninResponse(
        @SerializedName("access_token") var token: String? = null, // token
        @SerializedName("user") var username: String? = null, // username
        @SerializedName("refresh_token") var refreshToken: String? = null, // refresh_token
        @SerializedName("isPasswordScaduta") var isPasswordExpired: Boolean? = null, // isPasswordExpired
        @SerializedName("isRegistrazioneRichiesta") var isRegistrationRequired: Boolean? = null, // isRegistrationRequired
        @SerializedName("isPrimoAccesso") var isFirstAccess: Boolean? = null, // isFirstAccess
        @SerializedName("expires_in") var expiresIn: Long? = null // expiresIn
    ) : NetworkBean
