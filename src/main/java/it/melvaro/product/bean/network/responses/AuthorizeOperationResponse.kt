/*
 * Carries a Gson-mapped authorization reply; commandId and requestBy stay null when their JSON
 * keys are missing.
 */
package it.melvaro.product.bean.network.responses

import com.google.gson.annotations.SerializedName

import it.melvaro.product.bean.network.basebean.NetworkBean

data class AuthorizeOperationResponse(
    @SerializedName("idDisposizione") var commandId: String? = null,
    @SerializedName("nomeAssociato") var requestBy: String? = null
) : NetworkBean
