/*
 * Parses one code and description pair from an enumeration.
 */
package it.melvaro.product.bean.network.basebean

import com.google.gson.annotations.SerializedName

data class EnumItemResponse(
        @SerializedName("code") var code: String? = null,
        @SerializedName("desc") var description: String? = null
) : NetworkBean {
    companion object {
        var CODE = "code"
            private set
        var DESCRIPTION = "desc"
            private set
    }
}
