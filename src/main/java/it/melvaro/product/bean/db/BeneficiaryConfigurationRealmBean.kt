/*
 * Stores the beneficiary settings as one Realm row; beneficiaryTypes and emptyListMode hold the
 * strings of the two enums below. It links no other Realm objects, and its string lists are kept
 * inside the row, so it has no deleteCascade override.
 */
package it.melvaro.product.bean.db

import io.realm.RealmList
import io.realm.annotations.PrimaryKey
import it.melvaro.product.bean.db.basebean.DeleteCascadeRealmModel
import java.util.UUID

/**
 * Beneficiary settings of the configuration (serviceDescriptorsMap.beneficiary).
 */
open class BeneficiaryConfigurationRealmBean : DeleteCascadeRealmModel {

    @PrimaryKey
    var uuid: String = UUID.randomUUID().toString()

    var enabled: Boolean? = null
    var isIntPercentage: Boolean? = null
    var uploadEnabled: Boolean? = null
    /**
     * Each entry is one BENEFICIARIES_TYPES string, such as "NATURAL".
     */
    var beneficiaryTypes: RealmList<String>? = null
    var uploadTypes: RealmList<String>? = null
    var maxBeneficiaries: Int? = null
    var maxOrder: Int? = null
    /**
     * Expected to hold an EMPTY_LIST_MODE string; as a plain String, Realm does not reject other
     * values.
     */
    var emptyListMode: String? = null
    var isResidenceMandatory: Boolean? = null

    companion object {
        /**
         * Values of emptyListMode: what an empty beneficiary list means.
         */
        enum class EMPTY_LIST_MODE(val mode: String) {
            HEIR("HEIR"),
            EMPTY("EMPTY")
        }

        /**
         * Values held in beneficiaryTypes.
         */
        enum class BENEFICIARIES_TYPES(val type: String) {
            NATURAL("NATURAL"),
            LEGAL("LEGAL"),
            HEIR("HEIR"),
            HEIR_PERCENTAGE("HEIR_PERCENTAGE"),
            EMPTY("EMPTY")
        }
    }
}
