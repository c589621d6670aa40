/*
 * Holds beneficiary configuration values as nullable, mutable properties, each defaulting to null,
 * so a caller can construct it with any subset set.
 */
package it.melvaro.product.bean.application

data class BeneficiaryConfigurationApplicationBean(

    var isIntPercentage: Boolean? = null,
    var uploadEnabled: Boolean? = null,
    var beneficiaryTypes: List<String>? = null,
    var uploadTypes: List<String>? = null,
    var maxBeneficiaries: Int? = null,
    var maxOrder: Int? = null,
    var emptyListMode: String? = null,
    var isResidenceMandatory: Boolean? = null
) : ABBaseServiceDescriptorsMap()
