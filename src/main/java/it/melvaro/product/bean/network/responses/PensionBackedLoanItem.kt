package it.melvaro.product.bean.network.responses

import com.google.gson.annotations.SerializedName
import it.melvaro.product.bean.network.basebean.NetworkBean

/**
 * One pension-backed loan as the summary sends it.
 */
data class PensionBackedLoanItem(
    @SerializedName("dataNotifica")
    var date: Long? = null,
    @SerializedName("denSocietaFinanziaria")
    var holdingCompanyDesc: String? = null,
    @SerializedName("dataUltimoAggiornamento")
    var lastUpdate: Long? = null
) : NetworkBean
