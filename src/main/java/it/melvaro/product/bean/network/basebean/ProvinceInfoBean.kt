/*
 * Pairs a province code with its name under Gson-mapped keys; the no-arg constructor leaves both
 * null.
 */
package it.melvaro.product.bean.network.basebean

import com.google.gson.annotations.SerializedName

data class ProvinceInfoBean(
        @SerializedName("codProvincia")
        var provinceCode: String?,
        @SerializedName("denProvincia")
        var province: String?) : NetworkBean {

    constructor() : this(null, null)

}
