// Stand-in for Realm (io.realm:realm-android-library): a Realm file cannot be opened (for example
// with a key other than the one it was written with).
package io.realm.exceptions

class RealmFileException(private val kind: Kind, message: String) : RuntimeException(message) {
    enum class Kind { ACCESS_ERROR, BAD_HISTORY, PERMISSION_DENIED, EXISTS, NOT_FOUND, INCOMPATIBLE_LOCK_FILE, FORMAT_UPGRADE_REQUIRED }

    fun getKind(): Kind = kind
}
