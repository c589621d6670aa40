/*
 * A request body sending a choice id with its investment profile list under Italian JSON keys.
 */
package it.melvaro.product.bean.network.requests

import com.google.gson.annotations.SerializedName

import it.melvaro.product.bean.network.basebean.NetworkBean

data class ChoiceRequest(
        @SerializedName("idScelta")
        var id: String?,
        @SerializedName("profiliInvestimento")
        var investmentProfileList: List<InvestmentProfileRequest>?
) : NetworkBean {

    /**
     * Both fields start null; Gson skips null fields unless it is set to serialize nulls.
     */
    constructor() : this(null, null)

}
