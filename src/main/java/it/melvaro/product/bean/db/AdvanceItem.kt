/*
 * Stores one advance motivation as its own Realm row, linked from AdvanceRealmBean and deleted by
 * its deleteCascade.
 */
package it.melvaro.product.bean.db

import io.realm.annotations.PrimaryKey
import it.melvaro.product.bean.db.basebean.DeleteCascadeRealmModel
import java.util.UUID

/**
 * One advance motivation: the amounts and the conditions to ask for it.
 */
open class AdvanceItem : DeleteCascadeRealmModel {

    /**
     * Each new instance draws a random UUID, so new items get distinct primary keys.
     */
    @PrimaryKey
    var uuid: String = UUID.randomUUID().toString()

    var anticipationAmount: Float? = null
    var requiredYear: Int? = null
    var maxPercentage: Float? = null
    var maxAmount: String? = null
    var minAmount: String? = null
    var maxForkAmount: String? = null
    var minForkAmount: String? = null
    var timeBetween: Int? = null
    var canAnticipate: Boolean? = null
}
