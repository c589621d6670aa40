/*
 * Carries a profile code, a lifecycle code and an optional list of DivisionListRequest, keyed
 * codProfilo, codLifecycle and prodottiInvestimento.
 */
package it.melvaro.product.bean.network.requests

import com.google.gson.annotations.SerializedName
import it.melvaro.product.bean.network.basebean.NetworkBean

data class InvestmentProfileRequest(
    @SerializedName("codProfilo")
    var id: String? = null,
    @SerializedName("codLifecycle")
    var lifecycleCode: String? = null,
    @SerializedName("prodottiInvestimento")
    var divisionList: List<DivisionListRequest>? = null
) : NetworkBean
