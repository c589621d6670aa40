package it.melvaro.product.bean.network.responses

import com.google.gson.annotations.SerializedName

import it.melvaro.product.bean.network.basebean.NetworkBean

/**
 * It represents a single province
 */
data class ProvinceItemResponse(
    @SerializedName("codProvincia")
    var provinceCode: String? = null,

    @SerializedName("codProvinciaIstat")
    var provinceCodeIstat: String? = null,

    @SerializedName("denProvincia")
    var province: String? = null
): NetworkBean
