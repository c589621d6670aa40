/*
 * One privacy flag made of an Int token, the required and value Booleans and a text, all nullable
 * and read by Gson from same-named keys.
 */
package it.melvaro.product.bean.network.responses

import com.google.gson.annotations.SerializedName

import it.melvaro.product.bean.network.basebean.NetworkBean

data class FlagPrivacy(
    @SerializedName("token")
    var token: Int? = null,
    @SerializedName("required")
    var required: Boolean? = null,
    @SerializedName("text")
    var text: String? = null,
    @SerializedName("value")
    var value: Boolean? = null
) : NetworkBean
