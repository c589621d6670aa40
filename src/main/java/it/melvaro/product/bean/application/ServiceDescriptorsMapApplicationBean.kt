/*
 * Groups configuration sections into one ApplicationBean data class whose mutable fields all
 * default to null, so it can be built empty and filled section by section.
 */
package it.melvaro.product.bean.application

import it.melvaro.product.bean.application.basebean.ApplicationBean

/**
 * Most sections share the ABBaseServiceDescriptorsMap type, while beneficiary, registration,
 * operations and uploadDocuments each use their own configuration bean.
 */
data class ServiceDescriptorsMapApplicationBean (
    var voluntaryContribution: ABBaseServiceDescriptorsMap? = null,
    var procedures: ABBaseServiceDescriptorsMap? = null,
    var beneficiary: BeneficiaryConfigurationApplicationBean? = null,
    var registration: RegistrationConfigurationApplicationBean? = null,
    var operations: OperationsConfigurationApplicationBean? = null,
    var switchConf: ABBaseServiceDescriptorsMap? = null,
    var userInfo: ABBaseServiceDescriptorsMap? = null,
    var jobInfo: ABBaseServiceDescriptorsMap? = null,
    var ancillaryCoverages: ABBaseServiceDescriptorsMap? = null,
    var uploadDocuments: UploadDocumentsConfigurationApplicationBean? = null,
    var gameVisible: ABBaseServiceDescriptorsMap? = null
) : ApplicationBean
