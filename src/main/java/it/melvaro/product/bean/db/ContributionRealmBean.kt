/*
 * Stores the contributions as one Realm row that owns a percentage row and a tax saving row, both
 * deleted with it by deleteCascade.
 */
package it.melvaro.product.bean.db

import io.realm.annotations.PrimaryKey
import it.melvaro.product.bean.db.basebean.DeleteCascadeRealmModel
import it.melvaro.product.bean.db.basebean.TaxSavingBean
import java.util.UUID

/**
 * Stored contributions: percentages and tax saving.
 */
open class ContributionRealmBean : DeleteCascadeRealmModel {

    @PrimaryKey
    var uuid: String = UUID.randomUUID().toString()

    var contributionPercentage: ContributionPercentage? = null
    var taxSaving: TaxSavingBean? = null
    /**
     * lastUpdate is a String here, while the other stored beans keep it as a Long; parse it before
     * comparing it with them.
     */
    var lastUpdate: String? = null

    // Deletes the owned objects first, while they can still be read, then this object.
    override fun deleteCascade() {
        contributionPercentage?.deleteCascade()
        taxSaving?.deleteCascade()
        super<DeleteCascadeRealmModel>.deleteCascade()
    }
}
