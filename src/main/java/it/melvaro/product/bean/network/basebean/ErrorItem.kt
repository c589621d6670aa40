/*
 * Maps one error entry to and from JSON with Gson; each key lands on a nullable field, so absent
 * keys stay null.
 */
package it.melvaro.product.bean.network.basebean

import com.google.gson.annotations.SerializedName

data class ErrorItem(

        @field:SerializedName("code")
        var code: String?,

        @field:SerializedName("description")
        var description: String?,

        @field:SerializedName("data")
        var data: Int?,

        @field:SerializedName("responseStatus")
        var responseStatus: String?,

        @field:SerializedName("errorLogId")
        var errorLogId: String?)
