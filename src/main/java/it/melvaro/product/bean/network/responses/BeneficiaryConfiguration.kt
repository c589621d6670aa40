/*
 * Describes how beneficiary entry is configured, adding upload, type, count and address settings
 * on top of the inherited enabled flag.
 */
package it.melvaro.product.bean.network.responses

import com.google.gson.annotations.SerializedName

/**
 * As a data class, equals, hashCode and toString cover only these constructor properties, not the
 * inherited enabled flag; each value is null when its JSON key is absent.
 */
data class BeneficiaryConfiguration(
    @SerializedName("isIntPercentage") var isIntPercentage: Boolean? = null,
    @SerializedName("uploadEnabled") var uploadEnabled: Boolean? = null,
    @SerializedName("docUploadTypes") var uploadTypes: List<String>? = null,
    @SerializedName("types") var beneficiaryTypes: List<String>? = null,
    @SerializedName("maxBeneficiaries") var maxBeneficiaries: Int? = null,
    @SerializedName("maxOrder") var maxOrder: Int? = null,
    @SerializedName("emptyListMode") var emptyListMode: String? = null,
    @SerializedName("isAddressMandatory") var isResidenceMandatory: Boolean? = null
) : BaseServiceDescriptorsMap()
