package it.melvaro.product.bean.network.responses

import com.google.gson.annotations.SerializedName
import it.melvaro.product.bean.network.basebean.AddressInfoBean
import it.melvaro.product.bean.network.basebean.EnumItemResponse
import it.melvaro.product.bean.network.basebean.NetworkBean

/**
 * Job data of the member: worker type and sector are coded enum items, the address is where the
 * job is.
 */
data class JobInfo(
    @SerializedName("tipoLavoratore")
    var worker: EnumItemResponse? = null,
    @SerializedName("settore")
    var sector: EnumItemResponse? = null,
    @SerializedName("datiSedeLavoro")
    var addressInfoBean: AddressInfoBean? = null
) : NetworkBean
