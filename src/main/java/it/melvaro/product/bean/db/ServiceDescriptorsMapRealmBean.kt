/*
 * The stored feature settings, one linked object per feature; seven features share the
 * BaseServiceDescriptorsMapRealmBean type while four have their own types, and deleteCascade
 * removes every linked setting before this record.
 */
package it.melvaro.product.bean.db

import io.realm.annotations.PrimaryKey
import it.melvaro.product.bean.db.basebean.DeleteCascadeRealmModel
import java.util.UUID

/**
 * The feature settings of the configuration.
 */
open class ServiceDescriptorsMapRealmBean : DeleteCascadeRealmModel {

    @PrimaryKey
    var uuid: String = UUID.randomUUID().toString()

    /**
     * Each field needs its own object even when types match, since deleteCascade deletes every one
     * and a shared object would be deleted twice.
     */
    var voluntaryContribution: BaseServiceDescriptorsMapRealmBean? = null
    var procedures: BaseServiceDescriptorsMapRealmBean? = null
    var beneficiary: BeneficiaryConfigurationRealmBean? = null
    var registration: RegistrationConfigurationRealmBean? = null
    var operations: OperationsConfigurationRealmBean? = null
    var switchConf: BaseServiceDescriptorsMapRealmBean? = null
    var userInfo: BaseServiceDescriptorsMapRealmBean? = null
    var jobInfo: BaseServiceDescriptorsMapRealmBean? = null
    var ancillaryCoverages: BaseServiceDescriptorsMapRealmBean? = null
    var uploadDocuments: UploadDocumentsConfigurationRealmBean? = null
    var gameVisible: BaseServiceDescriptorsMapRealmBean? = null

    // Deletes the owned objects first, while they can still be read, then this object.
    override fun deleteCascade() {
        // A new feature field must also be added to this list, or its object stays in the database
        // after this record is deleted.
        voluntaryContribution?.deleteCascade()
        procedures?.deleteCascade()
        beneficiary?.deleteCascade()
        registration?.deleteCascade()
        operations?.deleteCascade()
        switchConf?.deleteCascade()
        userInfo?.deleteCascade()
        jobInfo?.deleteCascade()
        ancillaryCoverages?.deleteCascade()
        uploadDocuments?.deleteCascade()
        gameVisible?.deleteCascade()
        super<DeleteCascadeRealmModel>.deleteCascade()
    }
}
