/*
 * Opens the app's encrypted Realm database and keeps its 64-character encryption key in
 * SecurePreferences, so later launches reuse the same key. initRealm first calls Realm.init. Only
 * when hasRealmKey finds no stored value does it re-encrypt a file left under the old
 * configuration key. It then builds the configuration, makes it the default and opens it.
 * getRealmKey creates and saves a key whenever no 64-character value is stored, so any
 * default-argument configuration persists its key. On a RealmFileException the default database is
 * deleted and initRealm runs again.
 */
package it.melvaro.product.repositories

import android.content.Context
import android.util.Base64
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.exceptions.RealmFileException
import io.realm.log.LogLevel
import io.realm.log.RealmLog
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.core.AnalyticsEvent
import it.melvaro.product.core.SecurePreferences
import it.melvaro.product.utils.CryptoErrorType
import java.io.File
import java.security.SecureRandom
import timber.log.Timber
import javax.inject.Inject

class RealmRepository : BaseRepository() {

    @Inject lateinit var sharedPreferenceManager: SecurePreferences

    // Metodi privati per la gestione del database realm.

    private fun generateKey(): String {
        // 48 random bytes make 64 Base64 characters, so the key is 64 characters and 64 bytes.
        val key = ByteArray(48)
        SecureRandom().nextBytes(key)
        return Base64.encodeToString(key, Base64.NO_WRAP)
    }

    /**
     * Every call uses the same file name and schema version. With deleteRealmIfMigrationNeeded, a
     * schema change wipes the stored data instead of migrating it. The default key argument is
     * evaluated at call time, so each default call reads the stored key and may create it.
     */
    private fun getRealmConfiguration(
        dbName: String = "healthfund.realm",
        schemaVersion: Long = 104,
        key: ByteArray = getRealmKey().toByteArray()
    ): RealmConfiguration {
        val builder = RealmConfiguration.Builder()
        builder.name(dbName)
        builder.schemaVersion(schemaVersion)
        builder.deleteRealmIfMigrationNeeded()
        builder.encryptionKey(key)
        return builder.build()
    }

    private fun getRealmKey(): String {
        val key = sharedPreferenceManager.retrieveData("realmKey", true)
        // A missing value, or one of any other length, is replaced by a freshly generated key.
        val realmKey = if (key != null && key.length == 64) key else generateKey()

        // Saving on every call, even when the value is unchanged, makes sure the key used to open
        // the database is persisted for the next launch.
        sharedPreferenceManager.save("realmKey", realmKey)
        return realmKey
    }

    private fun hasRealmKey() = sharedPreferenceManager.retrieveData("realmKey") != null

    // Re-encrypts a database created with the old all-zero key using the stored key.
    private fun manageOldEncRealm() {
        val oldConfiguration = getRealmConfiguration(key = ByteArray(64))
        val oldRealm = File(oldConfiguration.path)

        if (oldRealm.exists()) {
            try {
                val newRealm = Realm.getInstance(oldConfiguration)

                // The copy is written beside the open file with a .temp suffix and encrypted with
                // the stored key. The original is then deleted and the copy is renamed onto its
                // path.
                val realmPath = "${newRealm.path}.temp"
                val realmFile = File(realmPath)
                newRealm.writeEncryptedCopyTo(realmFile, getRealmKey().toByteArray())
                // The instance must be closed first, because deleteRealm refuses to delete a Realm
                // that is still open.
                newRealm.close()

                Realm.deleteRealm(oldConfiguration)
                realmFile.renameTo(File(newRealm.path))

                analyticsManager.logEvent(AnalyticsEvent.APP_DB_ENCRYPT_MIGRATION)
            } catch (exception: Exception) {
                // Any failure drops the old file, so the app starts with an empty database rather
                // than one it cannot read.
                analyticsManager.logEvent(AnalyticsEvent.APP_DB_ENCRYPT_MIGRATION_ERROR)
                oldRealm.delete()
            }
        }
    }

    // Metodo di init del database realm.
    fun initRealm(context: Context): Realm {
        return try {
            Realm.init(context)

            // This runs only on a launch with no stored key. Afterwards getRealmKey has saved one,
            // so later launches skip it.
            if (!hasRealmKey()) {
                manageOldEncRealm()
            }

            val realmConfiguration = getRealmConfiguration()

            Realm.setDefaultConfiguration(realmConfiguration)

            RealmLog.setLevel(LogLevel.WARN)
            Realm.getInstance(realmConfiguration)
        } catch (exception: RealmFileException) {
            // A default configuration exists only if the failure came after
            // setDefaultConfiguration; otherwise nothing is deleted before the retry.
            val realmConfig = Realm.getDefaultConfiguration()
            if (realmConfig != null) {
                try {
                    Realm.deleteRealm(realmConfig)
                } catch (stateException: IllegalStateException) {
                    // Fall back to deleting the database file directly.
                    File(realmConfig.path).delete()
                }

                Timber.tag(RealmRepository::class.simpleName)
                    .e("${CryptoErrorType.SHAREDREALM.value} Fatal Exception: java.lang.RuntimeException")
            }
            // Retries the whole initialization, which opens a fresh empty database once the file
            // has been deleted.
            initRealm(context)
        }
    }

    override fun inject() {
        ProductAppApplication.instance.component.inject(this)
    }
}
