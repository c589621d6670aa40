/*
 * A stored container of yearly non-deducted items with a start and end year; deleteCascade removes
 * every listed item before the container.
 */
package it.melvaro.product.bean.db

import io.realm.RealmList
import io.realm.annotations.PrimaryKey
import it.melvaro.product.bean.db.basebean.DeleteCascadeRealmModel
import it.melvaro.product.extensions.deleteCascadeAll
import java.util.UUID

/**
 * The stored non-deducted contributions and the years that can be declared.
 */
open class NotDeductedRealmBean : DeleteCascadeRealmModel {

    @PrimaryKey
    var uuid: String = UUID.randomUUID().toString()

    var lastUpdate: Long? = null
    /**
     * Both year bounds are nullable and set independently, with no check in this class on their
     * order.
     */
    var startYear: Int? = null
    var endYear: Int? = null
    var list: RealmList<NotDeductedItem>? = null

    // Deletes the owned objects first, while they can still be read, then this object.
    override fun deleteCascade() {
        list?.deleteCascadeAll()
        super<DeleteCascadeRealmModel>.deleteCascade()
    }
}
