/*
 * Deletes the stored objects of the given object's runtime class that support cascade deletion,
 * then writes the given object.
 */
package it.melvaro.product.repositories

import io.realm.Realm
import io.realm.RealmModel
import it.melvaro.product.bean.db.basebean.DeleteCascadeRealmModel

// saveInDbWithDeletion Transaction
private class saveInDbWithDeletion_Transaction(private val realmObject: RealmModel) : Realm.Transaction {
    override fun execute(realm: Realm) {
        val find = realm.where(realmObject::class.java).findAll()
        find.forEach {
            if (it is DeleteCascadeRealmModel) {
                it.deleteCascade()
            }
        }

        // Written after the deletions, so the cascade pass cannot remove it.
        realm.insertOrUpdate(realmObject)
    }
}
