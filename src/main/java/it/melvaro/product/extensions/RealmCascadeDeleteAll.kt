package it.melvaro.product.extensions

import io.realm.RealmList
import it.melvaro.product.bean.db.basebean.DeleteCascadeRealmModel

/**
 * Cascade-deletes every element of a list held by a stored object, from the end. Deleting an
 * element from Realm also removes it from the list, so the list is left empty.
 */
fun RealmList<out DeleteCascadeRealmModel>.deleteCascadeAll() {
    while (size > 0) {
        get(size - 1)?.deleteCascade()
    }
}

/**
 * Same as [deleteCascadeAll] on the list, for callers that pass the list as an argument.
 */
@JvmName("deleteCascadeAllOf")
fun deleteCascadeAll(list: RealmList<out DeleteCascadeRealmModel>) = list.deleteCascadeAll()
