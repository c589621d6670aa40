/*
 * Holds upload settings read by Gson: the allowed docTypes, an email with subject and message
 * text, and a flag; each field stays null when its key is missing.
 */
package it.melvaro.product.bean.network.responses

import com.google.gson.annotations.SerializedName

data class UploadDocumentsConfiguration(
    @SerializedName("isLoggedEnabled") var isLoggedEnabled: Boolean? = null,
    @SerializedName("docTypes") var docTypes: List<String>? = null,
    @SerializedName("email") var email: String? = null,
    @SerializedName("subject") var subject: String? = null,
    @SerializedName("message") var message: String? = null
) : BaseServiceDescriptorsMap()
