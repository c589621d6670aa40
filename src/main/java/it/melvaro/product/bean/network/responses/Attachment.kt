/*
 * Holds one attachment entry that Gson builds, for example inside an Alert's attachmentList;
 * mimeType reads the key mimetype, and absent keys leave properties null.
 */
package it.melvaro.product.bean.network.responses

import com.google.gson.annotations.SerializedName

import it.melvaro.product.bean.network.basebean.NetworkBean

data class Attachment(
    @SerializedName("group")
    var group: String? = null,
    @SerializedName("barcode")
    var barcode: String? = null,
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("mimetype")
    var mimeType: String? = null,
    @SerializedName("linkText")
    var linkText: String? = null) : NetworkBean
