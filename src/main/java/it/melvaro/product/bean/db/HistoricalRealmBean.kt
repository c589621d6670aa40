/*
 * Realm container holding a list of HistoricalItem records. Its deleteCascade runs
 * deleteCascadeAll on that list before calling the interface's default.
 */
package it.melvaro.product.bean.db

import io.realm.annotations.PrimaryKey
import io.realm.RealmList
import it.melvaro.product.bean.db.basebean.DeleteCascadeRealmModel
import it.melvaro.product.extensions.deleteCascadeAll
import java.util.UUID

open class HistoricalRealmBean: DeleteCascadeRealmModel {

    @PrimaryKey
    var uuid = UUID.randomUUID().toString()
    var list: RealmList<HistoricalItem>? = null

    override fun deleteCascade() {
        // A null list skips the child step, and only the default runs.
        list?.let {
            deleteCascadeAll(it)
        }
        super<DeleteCascadeRealmModel>.deleteCascade()
    }
}
