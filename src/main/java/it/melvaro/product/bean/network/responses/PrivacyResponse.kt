/*
 * Maps a privacy JSON payload through Gson @SerializedName keys into flags, text, attachments, a
 * FlagPrivacy list and a Communication object.
 */
package it.melvaro.product.bean.network.responses

import com.google.gson.annotations.SerializedName

import it.melvaro.product.bean.network.basebean.NetworkBean

/**
 * Every property defaults to null, so any absent key stays null.
 */
data class PrivacyResponse(
        @SerializedName("flagPrivacy")
        var flagPrivacy: Boolean? = null,
        @SerializedName("required")
        var required: Boolean? = null,
        @SerializedName("text")
        var text: String? = null,
        @SerializedName("attachments")
        var attachmentList: List<Attachment>? = null,
        @SerializedName("listaPrivacy")
        var privacyList: List<FlagPrivacy>? = null,
        @SerializedName("comunicazioni")
        var communication: Communication? = null
) : NetworkBean
