/*
 * Keeps the stored advances as one Realm row that owns four AdvanceItem rows, one per motivation;
 * deleteCascade removes them together with it.
 */
package it.melvaro.product.bean.db

import io.realm.annotations.PrimaryKey
import it.melvaro.product.bean.db.basebean.DeleteCascadeRealmModel
import java.util.UUID

/**
 * Stored advances information: the position and one AdvanceItem per motivation.
 */
open class AdvanceRealmBean : DeleteCascadeRealmModel {

    @PrimaryKey
    var uuid: String = UUID.randomUUID().toString()

    /**
     * positionAmount is a string, not a number; parse it before computing with it.
     */
    var positionAmount: String? = null
    var subscriptionDate: Long? = null
    var firstSubscriptionDate: Long? = null
    var numAdvanceIncomplete: Int? = null
    /**
     * Realm does not delete linked objects with their owner, so every motivation set here must
     * also be deleted in deleteCascade.
     */
    var homeMotivation: AdvanceItem? = null
    var renovationMotivation: AdvanceItem? = null
    var medicalMotivation: AdvanceItem? = null
    var otherMotivation: AdvanceItem? = null
    var lastUpdate: Long? = null

    // Deletes the owned objects first, while they can still be read, then this object.
    override fun deleteCascade() {
        homeMotivation?.deleteCascade()
        renovationMotivation?.deleteCascade()
        medicalMotivation?.deleteCascade()
        otherMotivation?.deleteCascade()
        super<DeleteCascadeRealmModel>.deleteCascade()
    }
}
