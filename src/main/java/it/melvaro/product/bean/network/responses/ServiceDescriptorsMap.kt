package it.melvaro.product.bean.network.responses

import com.google.gson.annotations.SerializedName

import it.melvaro.product.bean.network.basebean.NetworkBean

/**
 * Configuration of the service's functional areas.
 * Each key holds the configuration for one area.
 */
data class ServiceDescriptorsMap(
    @SerializedName("contributiVolontari")
    var voluntaryContribution: BaseServiceDescriptorsMap? = null,

    @SerializedName("beneficiaries")
    var beneficiary: BeneficiaryConfiguration? = null,

    @SerializedName("procedures")
    var procedures: BaseServiceDescriptorsMap? = null,

    @SerializedName("switch")
    var switchConf: BaseServiceDescriptorsMap? = null,

    @SerializedName("registration")
    var registration: RegistrationConfiguration? = null,

    @SerializedName("operations")
    var operations: OperationsConfiguration? = null,

    @SerializedName("userInfo")
    var userInfo: BaseServiceDescriptorsMap? = null,

    @SerializedName("jobInfo")
    var jobInfo: BaseServiceDescriptorsMap? = null,

    @SerializedName("ancillaryCoverages")
    var ancillaryCoverages: BaseServiceDescriptorsMap? = null,

    @SerializedName("uploadDocumenti")
    var uploadDocuments: UploadDocumentsConfiguration? = null,

    @SerializedName("gameVisible")
    var gameVisible: BaseServiceDescriptorsMap? = null) : NetworkBean
