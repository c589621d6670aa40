// Stand-in for Realm (io.realm:realm-android-library): case sensitivity of string conditions.
package io.realm

enum class Case(val value: Boolean) {
    SENSITIVE(true),
    INSENSITIVE(false)
}
