/*
 * One entry of NationsResponse's list: codNazione maps to nationCode and denNazione to nation, and
 * either may be null.
 */
package it.melvaro.product.bean.network.responses

import com.google.gson.annotations.SerializedName
import it.melvaro.product.bean.network.basebean.NetworkBean

data class NationItemResponse(
    @SerializedName("codNazione")
    var nationCode: String? = null,
    @SerializedName("denNazione")
    var nation: String? = null
) : NetworkBean
