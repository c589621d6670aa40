/*
 * One entry of OmissionResponse's omissionList. It holds a start and an end date as Long, a
 * businessName, and two nullable flags read from the inSospeso and isVersato keys.
 */
package it.melvaro.product.bean.network.responses

import com.google.gson.annotations.SerializedName
import it.melvaro.product.bean.network.basebean.NetworkBean

data class OmissionItemResponse(
    @SerializedName("dataInizio")
    var startedDate: Long? = null,
    @SerializedName("dataFine")
    var endedDate: Long? = null,
    @SerializedName("ragioneSociale")
    var businessName: String? = null,
    @SerializedName("inSospeso")
    var onHold: Boolean? = null,
    @SerializedName("isVersato")
    var isDeposit: Boolean? = null
) : NetworkBean
