package it.melvaro.product.bean.network.requests

import com.google.gson.annotations.SerializedName

import it.melvaro.product.bean.network.basebean.NetworkBean

/**
 * The percentage is an Int, so only whole percentages are sent, paired with a division code,
 * description and source code.
 */
data class DivisionListRequest(
        @SerializedName("codProdotto")
        var divisionCode: String?,
        @SerializedName("denProdotto")
        var divisionDesc: String?,
        @SerializedName("percInvestimento")
        var divisionPercentage: Int?,
        @SerializedName("codFonte")
        var sourceCode: String?) : NetworkBean {

    constructor() : this(null, null, null, null)

}
