/*
 * Holds contact channels that Gson reads from JSON, filling each property from the key named in
 * its annotation.
 */
package it.melvaro.product.bean.network.responses

import com.google.gson.annotations.SerializedName

import it.melvaro.product.bean.network.basebean.NetworkBean

/**
 * Every property defaults to null, so a key missing from the JSON stays null.
 */
data class ContactInfo(
    @SerializedName("canaleOTP")
    var otpChannel: String? = null,
    @SerializedName("numCellulare")
    var mobilePhone: String? = null,
    @SerializedName("numTelefono")
    var phone: String? = null,
    @SerializedName("denEmail")
    var email: String? = null
) : NetworkBean
