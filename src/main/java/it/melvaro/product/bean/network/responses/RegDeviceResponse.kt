/*
 * Holds a device-registration reply: a device id, access and refresh tokens, expiry and status
 * flags, mixing Italian keys with snake_case token keys.
 */
package it.melvaro.product.bean.network.responses

import com.google.gson.annotations.SerializedName

import it.melvaro.product.bean.network.basebean.NetworkBean

/**
 * Missing Boolean flags stay null, not false, so readers face three states.
 */
data class RegDeviceResponse(
        @SerializedName("idDispositivo")
        var deviceId: String? = null,

        @SerializedName("access_token")
        var token: String? = null,

        @SerializedName("refresh_token")
        var refreshToken: String? = null,

        @SerializedName("isPasswordScaduta")
        var isPasswordExpired: Boolean? = null,

        @SerializedName("isPrimoAccesso")
        var isFirstAccess: Boolean? = null,

        @SerializedName("expires_in")
        var expiresIn: Long? = null

): NetworkBean
