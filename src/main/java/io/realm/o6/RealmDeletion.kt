@file:JvmName("a")

package io.realm.o6

import io.realm.a0
import io.realm.c0

fun a0.deleteFromRealm() {
    // Extension wrapper so callers can write value.deleteFromRealm() instead of calling c0.c
    // directly.
    c0.c(this)
}
