/*
 * Carries a mail flag as text, a Long lastUpdate value and a barcode, each mapped by Gson from its
 * annotated JSON key.
 */
package it.melvaro.product.bean.network.responses

import com.google.gson.annotations.SerializedName

import it.melvaro.product.bean.network.basebean.NetworkBean

data class FlagMailResponse(
    @SerializedName("flagMail")
    var flagMail: String? = null,
    @SerializedName("dataUltimoAggiornamento")
    var lastUpdate: Long? = null,
    @SerializedName("barcode")
    var barcode: String? = null
) : NetworkBean
