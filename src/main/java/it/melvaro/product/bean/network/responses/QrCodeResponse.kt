/*
 * Carries one string from the JSON key "seed" into the qrcode property.
 */
package it.melvaro.product.bean.network.responses

import com.google.gson.annotations.SerializedName

import it.melvaro.product.bean.network.basebean.NetworkBean

data class QrCodeResponse(
        @SerializedName("seed")
        var qrcode: String? = null
): NetworkBean
