/*
 * Pairs a fiscal code with a subscription number, keyed codFiscale and numIscrizione; both are
 * nullable and default to null.
 */
package it.melvaro.product.bean.network.requests

import com.google.gson.annotations.SerializedName
import it.melvaro.product.bean.network.basebean.NetworkBean

data class PasswordRecoveryFirstRequest(
    @SerializedName("codFiscale")
    var fiscalCode: String? = null,
    @SerializedName("numIscrizione")
    var subscriptionNumber: String? = null
) : NetworkBean
