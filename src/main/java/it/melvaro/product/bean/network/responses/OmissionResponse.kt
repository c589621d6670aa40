package it.melvaro.product.bean.network.responses

import com.google.gson.annotations.SerializedName
import it.melvaro.product.bean.network.basebean.NetworkBean

/**
 * The member's contribution omissions.
 */
data class OmissionResponse(
    @SerializedName("omissioni")
    var omissionList: List<OmissionItemResponse>? = null
) : NetworkBean
