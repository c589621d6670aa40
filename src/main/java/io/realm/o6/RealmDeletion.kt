/*
 * Adds a deleteFromRealm extension that forwards its receiver to RealmObject.deleteFromRealm.
 */
@file:JvmName("a")

package io.realm.o6

import io.realm.RealmModel
import io.realm.RealmObject

fun RealmModel.deleteFromRealm() {
    RealmObject.deleteFromRealm(this)
}
