// Stand-in for Realm (io.realm:realm-android-library): the in-memory contents of one Realm file,
// shared by every Realm instance opened on that path. Not a Realm class: the real library keeps
// this in its native core. Objects are kept as plain instances of the model classes; their stored
// fields are found by reflection (static, transient and @Ignore fields are not stored).
package io.realm

import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import io.realm.exceptions.RealmPrimaryKeyConstraintException
import java.io.File
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.util.Collections
import java.util.IdentityHashMap
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock

internal class RealmStore(val path: String, var key: ByteArray?) {

    private val tables = LinkedHashMap<Class<*>, MutableList<RealmModel>>()
    private val managed = IdentityHashMap<RealmModel, Boolean>()
    internal val writeLock = ReentrantLock()
    internal var transactionOwner: Realm? = null
    private var snapshot: Snapshot? = null
    internal val instances = ThreadLocal<Realm?>()
    internal var openCount = 0
    /** Grows on every change of the tables, so results know when to query again. */
    @Volatile internal var version = 0L

    fun isEmpty(): Boolean = synchronized(this) { managed.isEmpty() }

    fun contains(obj: Any): Boolean = synchronized(this) { managed.containsKey(obj) }

    fun rows(cls: Class<*>): List<RealmModel> = synchronized(this) { tables[cls]?.toList() ?: emptyList() }

    fun anyOpenInstance(): Realm? = transactionOwner ?: instances.get()

    fun checkInTransaction() {
        if (transactionOwner == null) {
            throw IllegalStateException("Cannot modify managed objects outside of a write transaction.")
        }
    }

    /**
     * Copies an unmanaged object (and the objects it links to) into the store, or returns it if it is
     * already stored. With [update], an object whose primary key is already stored updates that
     * object; without it, that is a primary key violation.
     */
    fun copyIn(obj: RealmModel, update: Boolean, cache: IdentityHashMap<RealmModel, RealmModel>): RealmModel = synchronized(this) {
        if (managed.containsKey(obj)) return obj
        cache[obj]?.let { return it }
        val cls = obj.javaClass
        val pk = primaryKey(cls)
        var target: RealmModel? = null
        if (pk != null) {
            val value = pk.get(obj)
            target = tables[cls]?.firstOrNull { pk.get(it) == value }
            if (target != null && !update) {
                throw RealmPrimaryKeyConstraintException("Primary key value already exists: $value .")
            }
        }
        val isNew = target == null
        val result = target ?: newInstance(cls)
        cache[obj] = result
        for (field in fields(cls)) {
            field.set(result, copyValue(field.get(obj), update, cache))
        }
        if (isNew) {
            tables.getOrPut(cls) { ArrayList() }.add(result)
            managed[result] = true
        }
        version++
        return result
    }

    private fun copyValue(value: Any?, update: Boolean, cache: IdentityHashMap<RealmModel, RealmModel>): Any? = when (value) {
        is RealmModel -> copyIn(value, update, cache)
        is RealmList<*> -> RealmList<Any?>().also { list ->
            list.setManaged(this, value.raw().map { if (it is RealmModel) copyIn(it, update, cache) else it })
        }
        else -> value
    }

    fun createObject(cls: Class<out RealmModel>, primaryKeyValue: Any?, withKey: Boolean): RealmModel = synchronized(this) {
        val pk = primaryKey(cls)
        if (pk == null && withKey) {
            throw IllegalStateException("${cls.simpleName} does not have a primary key defined")
        }
        if (pk != null && !withKey) {
            throw IllegalArgumentException("'${cls.simpleName}' has a primary key, use 'createObject(Class<E>, Object)' instead.")
        }
        val obj = newInstance(cls)
        // Lists start empty and managed, as on a new row.
        for (field in fields(cls)) {
            when {
                field == pk -> field.set(obj, primaryKeyValue)
                RealmList::class.java.isAssignableFrom(field.type) -> field.set(obj, RealmList<Any?>().also { it.setManaged(this, emptyList()) })
            }
        }
        if (pk != null && tables[cls]?.any { pk.get(it) == primaryKeyValue } == true) {
            throw RealmPrimaryKeyConstraintException("Primary key value already exists: $primaryKeyValue .")
        }
        tables.getOrPut(cls) { ArrayList() }.add(obj)
        managed[obj] = true
        version++
        return obj
    }

    /** Removes the object, and every link and list entry that points to it. */
    fun delete(obj: RealmModel): Unit = synchronized(this) {
        if (managed.remove(obj) == null) return
        tables[obj.javaClass]?.removeIf { it === obj }
        for ((cls, rows) in tables) {
            for (row in rows) {
                for (field in fields(cls)) {
                    val value = field.get(row)
                    if (value === obj) field.set(row, null)
                    else if (value is RealmList<*>) value.removeIdentity(obj)
                }
            }
        }
        deleted.add(obj)
        version++
    }

    fun deleteAll(cls: Class<*>): Unit = synchronized(this) {
        tables[cls]?.toList()?.forEach { delete(it) }
    }

    fun clear(): Unit = synchronized(this) {
        managed.keys.forEach { deleted.add(it) }
        managed.clear()
        tables.clear()
        version++
    }

    /** Links to unmanaged objects set on stored objects are copied in, as Realm does on assignment. */
    fun adoptLinks(): Unit = synchronized(this) {
        // Runs only at commit, so until then a field set to an unmanaged object still holds that
        // instance itself. Realm copies it in at the moment of assignment.
        for ((cls, rows) in tables.entries.toList().map { it.key to it.value.toList() }) {
            for (row in rows) {
                for (field in fields(cls)) {
                    val value = field.get(row)
                    if (value is RealmModel && !managed.containsKey(value)) {
                        field.set(row, copyIn(value, true, IdentityHashMap()))
                    } else if (value is RealmList<*> && (value.store != this || value.raw().any { it is RealmModel && !managed.containsKey(it) })) {
                        field.set(row, copyValue(value, true, IdentityHashMap()))
                    }
                }
            }
        }
    }

    // Write transactions: the state before the first change, so that a cancel can restore it.
    fun begin(owner: Realm) {
        writeLock.lock()
        synchronized(this) {
            transactionOwner = owner
            snapshot = Snapshot()
        }
    }

    fun commit() {
        try {
            adoptLinks()
        } finally {
            end()
        }
    }

    fun cancel() {
        synchronized(this) { snapshot?.restore() }
        end()
    }

    private fun end() {
        synchronized(this) {
            snapshot = null
            transactionOwner = null
        }
        if (writeLock.isHeldByCurrentThread) writeLock.unlock()
    }

    private inner class Snapshot {
        private val savedTables = tables.mapValues { it.value.toList() }
        private val values = IdentityHashMap<RealmModel, List<Any?>>()
        private val lists = IdentityHashMap<RealmList<*>, List<Any?>>()

        init {
            for ((cls, rows) in tables) for (row in rows) {
                values[row] = fields(cls).map { field ->
                    field.get(row).also { if (it is RealmList<*>) lists[it] = it.raw().toList() }
                }
            }
        }

        @Suppress("UNCHECKED_CAST")
        fun restore() {
            tables.clear()
            savedTables.forEach { (cls, rows) -> tables[cls] = rows.toMutableList() }
            managed.keys.filter { it !in values }.forEach { deleted.add(it) }
            managed.clear()
            for ((row, saved) in values) {
                managed[row] = true
                deleted.remove(row)
                fields(row.javaClass).forEachIndexed { i, field -> field.set(row, saved[i]) }
            }
            for ((list, saved) in lists) (list as RealmList<Any?>).setManaged(this@RealmStore, saved)
            version++
        }
    }

    companion object {
        private val stores = ConcurrentHashMap<String, RealmStore>()
        private val deleted: MutableSet<Any> = Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap()))
        private val fieldCache = ConcurrentHashMap<Class<*>, List<Field>>()

        // Files written for a Realm name an in-memory copy by a token; copies live for the process.
        private const val FILE_MARK = "in-memory-realm:"
        private val copies = ConcurrentHashMap<String, RealmStore>()

        fun get(path: String): RealmStore? = stores[path]

        /**
         * Contents live only in this process: the file at the path holds just a token naming an
         * in-memory copy, so nothing survives a restart as a Realm file would. The key is only
         * kept and nothing is encrypted. A path already open is returned whatever key is passed,
         * while Realm refuses to open a file with the wrong key.
         */
        fun open(path: String, key: ByteArray?): RealmStore = stores.getOrPut(path) {
            val file = File(path)
            val token = if (file.isFile) file.readText().removePrefix(FILE_MARK).trim() else null
            val store = token?.let { copies[it] }?.let { copy -> RealmStore(path, copy.key).also { it.absorb(copy) } }
                ?: RealmStore(path, key)
            file.parentFile?.mkdirs()
            val newToken = UUID.randomUUID().toString()
            copies[newToken] = store
            file.writeText(FILE_MARK + newToken)
            store
        }

        fun remove(path: String): Boolean {
            val store = stores.remove(path)
            store?.clear()
            val file = File(path)
            return (file.exists() && file.delete()) || store != null
        }

        /** Writes a file standing for a copy of [source], opened later under whatever path it gets. */
        fun writeCopy(source: RealmStore, destination: File, key: ByteArray?) {
            if (destination.exists()) throw IllegalArgumentException("The destination file must not exist")
            val copy = RealmStore(destination.path, key).also { it.absorb(source) }
            val token = UUID.randomUUID().toString()
            copies[token] = copy
            destination.writeText(FILE_MARK + token)
        }

        fun storeOf(obj: Any): RealmStore? = stores.values.firstOrNull { it.contains(obj) }

        fun isDeleted(obj: Any): Boolean = deleted.contains(obj)

        fun fields(cls: Class<*>): List<Field> = fieldCache.getOrPut(cls) {
            generateSequence(cls) { it.superclass }
                .takeWhile { it != Any::class.java && it != RealmObject::class.java }
                .flatMap { it.declaredFields.asSequence() }
                .filter {
                    !Modifier.isStatic(it.modifiers) && !Modifier.isTransient(it.modifiers) && !it.isSynthetic &&
                        !it.isAnnotationPresent(Ignore::class.java)
                }
                .onEach { it.isAccessible = true }
                .toList()
        }

        fun field(cls: Class<*>, name: String): Field = fields(cls).firstOrNull { it.name == name }
            ?: throw IllegalArgumentException("Invalid query: field '$name' not found in class '${cls.simpleName}'.")

        fun primaryKey(cls: Class<*>): Field? = fields(cls).firstOrNull { it.isAnnotationPresent(PrimaryKey::class.java) }

        fun <T> newInstance(cls: Class<T>): T = cls.getDeclaredConstructor().let {
            it.isAccessible = true
            it.newInstance()
        }

        /** A detached deep copy of a stored object, down to [maxDepth] levels of links. */
        @Suppress("UNCHECKED_CAST")
        fun <E> detach(obj: E, depth: Int, maxDepth: Int, cache: IdentityHashMap<Any, Any>): E {
            if (obj !is RealmModel) return obj
            cache[obj]?.let { return it as E }
            val copy = newInstance(obj.javaClass)
            cache[obj] = copy
            for (field in fields(obj.javaClass)) {
                val value = field.get(obj)
                field.set(copy, when {
                    value is RealmModel -> if (depth < maxDepth) detach(value, depth + 1, maxDepth, cache) else null
                    value is RealmList<*> -> if (depth < maxDepth) RealmList<Any?>().also { l -> value.raw().forEach { l.add(detach(it, depth + 1, maxDepth, cache)) } } else null
                    else -> value
                })
            }
            return copy as E
        }
    }

    private fun absorb(other: RealmStore) {
        val cache = IdentityHashMap<Any, Any>()
        for ((cls, rows) in other.tables) for (row in rows) {
            val copy = detach(row, 0, Int.MAX_VALUE, cache)
            tables.getOrPut(cls) { ArrayList() }.add(copy)
            managed[copy] = true
        }
        // Lists of the copies become managed by this store.
        for ((cls, rows) in tables) for (row in rows) for (field in fields(cls)) {
            val value = field.get(row)
            if (value is RealmList<*>) @Suppress("UNCHECKED_CAST") (value as RealmList<Any?>).setManaged(this, value.raw().toList())
        }
    }
}
