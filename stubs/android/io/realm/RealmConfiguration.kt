// Stand-in for Realm (io.realm:realm-android-library): where a Realm lives and how it is opened.
package io.realm

import java.io.File

class RealmConfiguration private constructor(
    val realmDirectory: File,
    val realmFileName: String,
    val schemaVersion: Long,
    private val key: ByteArray?,
    private val deleteIfMigrationNeeded: Boolean
) {
    val path: String get() = File(realmDirectory, realmFileName).absolutePath

    val encryptionKey: ByteArray? get() = key?.copyOf()

    fun shouldDeleteRealmIfMigrationNeeded(): Boolean = deleteIfMigrationNeeded

    override fun equals(other: Any?): Boolean = other is RealmConfiguration && other.path == path &&
        other.schemaVersion == schemaVersion && (other.key ?: ByteArray(0)).contentEquals(key ?: ByteArray(0))

    override fun hashCode(): Int = path.hashCode()

    /**
     * Lacks the library's migration, module, in-memory and read-only settings.
     */
    class Builder() {
        private var directory: File = Realm.defaultDirectory()
        private var fileName = "default.realm"
        private var schemaVersion = 0L
        private var key: ByteArray? = null
        private var deleteIfMigrationNeeded = false

        fun name(filename: String): Builder = apply {
            require(filename.isNotEmpty()) { "A non-empty filename must be provided" }
            fileName = filename
        }

        fun directory(directory: File): Builder = apply { this.directory = directory }

        fun schemaVersion(schemaVersion: Long): Builder = apply {
            require(schemaVersion >= 0) { "Realm schema version numbers must be 0 (zero) or higher. Yours was: $schemaVersion" }
            this.schemaVersion = schemaVersion
        }

        fun encryptionKey(key: ByteArray): Builder = apply { this.key = key.copyOf() }

        fun deleteRealmIfMigrationNeeded(): Builder = apply { deleteIfMigrationNeeded = true }

        fun build(): RealmConfiguration =
            RealmConfiguration(directory, fileName, schemaVersion, key, deleteIfMigrationNeeded)
    }
}
