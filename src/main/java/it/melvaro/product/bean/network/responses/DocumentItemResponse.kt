/*
 * Holds the metadata of one document as Gson reads it from JSON: identifiers, barcode,
 * description, size, page count, state, MIME type and three timestamps.
 */
package it.melvaro.product.bean.network.responses

import com.google.gson.annotations.SerializedName

import it.melvaro.product.bean.network.basebean.NetworkBean

/**
 * The document id from the JSON is exposed as token, and the three date fields stay nullable
 * Longs, so this class converts no dates.
 */
data class DocumentItemResponse(
    @SerializedName("tipoDocumento") var type: String? = null,
    @SerializedName("idDocumento") var token: String? = null,
    @SerializedName("barcode") var barcode: String? = null,
    @SerializedName("descrizione") var description: String? = null,
    @SerializedName("contentSize") var size: Long? = null,
    @SerializedName("contentPages") var pages: Int? = null,
    @SerializedName("dataProtocollo") var date: Long? = null,
    @SerializedName("dataRicezione") var receiptDate: Long? = null,
    @SerializedName("dataUltimoAggiornamento") var lastUpdate: Long? = null,
    @SerializedName("codStatoDocumento") var state: String? = null,
    @SerializedName("mimeType") var mimeType: String? = null
) : NetworkBean
