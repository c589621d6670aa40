// Stand-in for Realm (io.realm:realm-android-library): the database handle. The real library needs
// a native core that cannot load on the JVM; this one keeps each Realm file's objects in memory
// (RealmStore) for the life of the process. As in Realm, getInstance returns one reference-counted
// instance per thread and configuration, and writes happen inside a write transaction.
package io.realm

import android.content.Context
import io.realm.exceptions.RealmFileException
import java.io.File
import java.util.IdentityHashMap

class Realm private constructor(private val config: RealmConfiguration, private val store: RealmStore) : java.io.Closeable {

    private var references = 0
    private var closed = false

    fun interface Transaction {
        fun execute(realm: Realm)
    }

    val configuration: RealmConfiguration get() = config

    val path: String get() = config.path

    fun isClosed(): Boolean = closed

    fun isEmpty(): Boolean {
        checkOpen()
        return store.isEmpty()
    }

    fun isInTransaction(): Boolean = !closed && store.transactionOwner === this

    fun beginTransaction() {
        checkOpen()
        if (isInTransaction()) throw IllegalStateException("The Realm is already in a write transaction in $path")
        store.begin(this)
    }

    fun commitTransaction() {
        checkInTransaction()
        store.commit()
    }

    fun cancelTransaction() {
        checkInTransaction()
        store.cancel()
    }

    /** Runs the transaction and commits it; on an exception the changes are cancelled and it is rethrown. */
    fun executeTransaction(transaction: Transaction) {
        beginTransaction()
        try {
            transaction.execute(this)
        } catch (e: Throwable) {
            if (isInTransaction()) cancelTransaction()
            throw e
        }
        if (isInTransaction()) commitTransaction()
    }

    /**
     * Only checks that the instance is open, where Realm would advance it to the latest data and
     * deliver change notifications.
     */
    fun refresh() = checkOpen()

    fun <E : RealmModel> where(clazz: Class<E>): RealmQuery<E> {
        checkOpen()
        @Suppress("UNCHECKED_CAST")
        return RealmQuery(this, clazz) { store.rows(clazz) as List<E> }
    }

    fun <E : RealmModel> createObject(clazz: Class<E>): E {
        checkInTransaction()
        @Suppress("UNCHECKED_CAST")
        return store.createObject(clazz, null, false) as E
    }

    fun <E : RealmModel> createObject(clazz: Class<E>, primaryKeyValue: Any?): E {
        checkInTransaction()
        @Suppress("UNCHECKED_CAST")
        return store.createObject(clazz, primaryKeyValue, true) as E
    }

    fun <E : RealmModel> copyToRealm(`object`: E): E {
        checkInTransaction()
        @Suppress("UNCHECKED_CAST")
        return store.copyIn(`object`, false, IdentityHashMap()) as E
    }

    fun <E : RealmModel> copyToRealm(objects: Iterable<E>): List<E> = objects.map { copyToRealm(it) }

    fun <E : RealmModel> copyToRealmOrUpdate(`object`: E): E {
        checkInTransaction()
        checkHasPrimaryKey(`object`.javaClass)
        @Suppress("UNCHECKED_CAST")
        return store.copyIn(`object`, true, IdentityHashMap()) as E
    }

    fun <E : RealmModel> copyToRealmOrUpdate(objects: Iterable<E>): List<E> = objects.map { copyToRealmOrUpdate(it) }

    /** Stores a copy of the object; the object itself stays unmanaged. */
    fun insert(`object`: RealmModel) {
        checkInTransaction()
        store.copyIn(`object`, false, IdentityHashMap())
    }

    fun insert(objects: Collection<RealmModel>) = objects.forEach { insert(it) }

    fun insertOrUpdate(`object`: RealmModel) {
        checkInTransaction()
        store.copyIn(`object`, true, IdentityHashMap())
    }

    fun insertOrUpdate(objects: Collection<RealmModel>) = objects.forEach { insertOrUpdate(it) }

    /** A detached copy of a stored object, with its links copied too. */
    fun <E : RealmModel> copyFromRealm(realmObject: E): E = copyFromRealm(realmObject, Int.MAX_VALUE)

    fun <E : RealmModel> copyFromRealm(realmObject: E, maxDepth: Int): E {
        checkOpen()
        require(store.contains(realmObject)) { "Only valid managed objects can be copied from Realm." }
        return RealmStore.detach(realmObject, 0, maxDepth, IdentityHashMap())
    }

    fun <E : RealmModel> copyFromRealm(realmObjects: Iterable<E>): List<E> {
        val cache = IdentityHashMap<Any, Any>()
        return realmObjects.map {
            checkOpen()
            require(store.contains(it)) { "Only valid managed objects can be copied from Realm." }
            RealmStore.detach(it, 0, Int.MAX_VALUE, cache)
        }
    }

    fun delete(clazz: Class<out RealmModel>) {
        checkInTransaction()
        store.deleteAll(clazz)
    }

    fun deleteAll() {
        checkInTransaction()
        store.clear()
    }

    /** Writes a copy of this Realm to [destination] (which must not exist), encrypted with [key]. */
    fun writeEncryptedCopyTo(destination: File, key: ByteArray?) {
        checkOpen()
        RealmStore.writeCopy(store, destination, key?.copyOf())
    }

    fun writeCopyTo(destination: File) = writeEncryptedCopyTo(destination, null)

    /** Releases this reference; the instance closes when every getInstance on this thread is matched. */
    override fun close() {
        if (closed) return
        references--
        if (references > 0) return
        if (isInTransaction()) store.cancel()
        closed = true
        store.instances.remove()
        synchronized(store) { store.openCount-- }
    }

    private fun checkOpen() {
        if (closed) throw IllegalStateException("This Realm instance has already been closed, making it unusable.")
    }

    private fun checkInTransaction() {
        checkOpen()
        if (!isInTransaction()) throw IllegalStateException("Cannot modify managed objects outside of a write transaction.")
    }

    private fun checkHasPrimaryKey(clazz: Class<*>) {
        if (RealmStore.primaryKey(clazz) == null) {
            throw IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: $clazz")
        }
    }

    companion object {
        @Volatile private var applicationContext: Context? = null
        @Volatile private var defaultConfiguration: RealmConfiguration? = null

        internal fun defaultDirectory(): File = applicationContext?.filesDir
            ?: throw IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration")

        @JvmStatic
        fun init(context: Context) {
            if (applicationContext == null) {
                applicationContext = context.applicationContext ?: context
                defaultConfiguration = RealmConfiguration.Builder().build()
            }
        }

        @JvmStatic
        fun getApplicationContext(): Context? = applicationContext

        @JvmStatic
        fun setDefaultConfiguration(configuration: RealmConfiguration) {
            defaultConfiguration = configuration
        }

        @JvmStatic
        fun getDefaultConfiguration(): RealmConfiguration? = defaultConfiguration

        @JvmStatic
        fun removeDefaultConfiguration() {
            defaultConfiguration = null
        }

        @JvmStatic
        fun getDefaultInstance(): Realm = getInstance(
            defaultConfiguration ?: throw IllegalStateException("Call `Realm.init(Context)` before calling this method.")
        )

        /** Opens the Realm of [configuration]; a stored Realm opened with another key fails as a file error. */
        @JvmStatic
        fun getInstance(configuration: RealmConfiguration): Realm {
            // Only the path and key are compared, so a changed schemaVersion never needs a
            // migration here, whereas Realm throws RealmMigrationNeededException or, with
            // deleteRealmIfMigrationNeeded, deletes the file.
            val existing = RealmStore.get(configuration.path)
            if (existing != null && !(existing.key ?: ByteArray(0)).contentEquals(configuration.encryptionKey ?: ByteArray(0))) {
                throw RealmFileException(RealmFileException.Kind.ACCESS_ERROR,
                    "Unable to open a realm at path '${configuration.path}': Realm file decryption failed.")
            }
            val store = existing ?: RealmStore.open(configuration.path, configuration.encryptionKey)
            if (existing == null && !(store.key ?: ByteArray(0)).contentEquals(configuration.encryptionKey ?: ByteArray(0))) {
                RealmStore.remove(configuration.path)
                throw RealmFileException(RealmFileException.Kind.ACCESS_ERROR,
                    "Unable to open a realm at path '${configuration.path}': Realm file decryption failed.")
            }
            synchronized(store) {
                val realm = store.instances.get()?.takeIf { !it.closed }
                    ?: Realm(configuration, store).also {
                        store.instances.set(it)
                        store.openCount++
                    }
                realm.references++
                return realm
            }
        }

        /** Deletes the Realm file and its contents; no instance of it may be open. */
        @JvmStatic
        fun deleteRealm(configuration: RealmConfiguration): Boolean {
            val store = RealmStore.get(configuration.path)
            if (store != null && store.openCount > 0) {
                throw IllegalStateException("It's not allowed to delete the file associated with an open Realm. Remember to close() all the instances of the Realm before deleting its file: ${configuration.path}")
            }
            return RealmStore.remove(configuration.path)
        }
    }
}
