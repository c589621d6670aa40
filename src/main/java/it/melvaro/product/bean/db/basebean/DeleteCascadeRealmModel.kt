/*
 * Single default method giving every Realm model a common way to be deleted.
 */
package it.melvaro.product.bean.db.basebean

import io.realm.RealmModel
import io.realm.RealmObject

/**
 * Realm model that knows how to delete itself together with the objects it owns. The default
 * deletes only this object; models holding child lists delete the children first and then call
 * this. Like any Realm delete it needs a write transaction.
 */
interface DeleteCascadeRealmModel : RealmModel {

    fun deleteCascade() {
        // Implementers extend RealmModel rather than RealmObject, so the static helper is needed;
        // afterwards the object is invalid and reading its fields fails.
        RealmObject.deleteFromRealm(this)
    }
}
