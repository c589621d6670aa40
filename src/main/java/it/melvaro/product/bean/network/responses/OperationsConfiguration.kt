package it.melvaro.product.bean.network.responses

import com.google.gson.annotations.SerializedName

/**
 * Operations section of the service descriptors map; hasSubType stays null when the key is absent.
 */
data class OperationsConfiguration(
    @SerializedName("hasSubType")
    var hasSubType: Boolean? = null
) : BaseServiceDescriptorsMap()
