/*
 * Maps a username and a password expiry value, kept as a nullable Long, from their JSON keys.
 */
package it.melvaro.product.bean.network.responses

import com.google.gson.annotations.SerializedName

import it.melvaro.product.bean.network.basebean.NetworkBean

data class Credential(
    @SerializedName("denUsername") var username: String? = null,
    @SerializedName("dataScadenzaPassword") var passwordExpiredDate: Long? = null
) : NetworkBean
