// Stand-in for Realm (io.realm:realm-android-library): Realm's logger; the level filters what the
// stand-in reports through android.util.Log.
package io.realm.log

import android.util.Log

object RealmLog {
    private var level = LogLevel.WARN

    @JvmStatic
    fun setLevel(level: Int) {
        require(level in LogLevel.ALL..LogLevel.OFF) { "Invalid log level: $level" }
        this.level = level
    }

    @JvmStatic
    fun getLevel(): Int = level

    @JvmStatic
    fun warn(message: String) {
        if (level <= LogLevel.WARN) Log.w("REALM_JAVA", message)
    }
}
