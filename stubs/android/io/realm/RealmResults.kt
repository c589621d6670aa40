// Stand-in for Realm (io.realm:realm-android-library): the live result of a query. Size and
// elements follow the Realm's changes; an iterator walks the results as they were when it began,
// so elements can be deleted while iterating.
package io.realm

import java.util.Date

class RealmResults<E> internal constructor(
    private val realm: Realm,
    private val clazz: Class<E>,
    private val query: RealmQuery<E>
) : java.util.AbstractList<E>() {

    private var rows: List<E> = emptyList()
    private var rowsVersion = -1L
    private fun realmVersion(): Long = RealmStore.get(realm.path)?.version ?: -2L

    /**
     * Re-runs the query whenever the shared store's version moves, so commits from any thread show
     * at once. Realm advances a thread's results only when that thread's Realm refreshes.
     */
    private fun current(): List<E> {
        check(!realm.isClosed()) { "This Realm instance has already been closed, making it unusable." }
        val version = realmVersion()
        if (version != rowsVersion) {
            rows = query.evaluate()
            rowsVersion = version
        }
        return rows
    }

    override val size: Int get() = current().size

    override fun get(index: Int): E = current()[index]

    /**
     * The iterator's remove() only edits this private copy, while Realm's results iterator throws
     * UnsupportedOperationException for remove().
     */
    override fun iterator(): MutableIterator<E> = current().toMutableList().iterator()

    fun isValid(): Boolean = !realm.isClosed()

    /**
     * isLoaded and load give a fixed true because results are computed on demand. Realm's
     * findAllAsync results report false until loaded.
     */
    fun isLoaded(): Boolean = true

    fun isManaged(): Boolean = true

    fun load(): Boolean = true

    fun getRealm(): Realm = realm

    fun where(): RealmQuery<E> {
        val snapshot = { current() }
        return RealmQuery(realm, clazz) { snapshot() }
    }

    fun sort(fieldName: String): RealmResults<E> = where().sort(fieldName).findAll()
    fun sort(fieldName: String, sortOrder: Sort): RealmResults<E> = where().sort(fieldName, sortOrder).findAll()
    fun sort(fieldNames: Array<String>, sortOrders: Array<Sort>): RealmResults<E> = where().sort(fieldNames, sortOrders).findAll()

    fun first(): E = current().firstOrNull() ?: throw IndexOutOfBoundsException("No results were found.")
    fun first(defaultValue: E?): E? = current().firstOrNull() ?: defaultValue
    fun last(): E = current().lastOrNull() ?: throw IndexOutOfBoundsException("No results were found.")
    fun last(defaultValue: E?): E? = current().lastOrNull() ?: defaultValue

    fun deleteFromRealm(location: Int) {
        val element = current()[location]
        if (element is RealmModel) RealmObject.deleteFromRealm(element)
    }

    fun deleteFirstFromRealm(): Boolean {
        val element = current().firstOrNull() ?: return false
        if (element is RealmModel) RealmObject.deleteFromRealm(element)
        return true
    }

    fun deleteLastFromRealm(): Boolean {
        val element = current().lastOrNull() ?: return false
        if (element is RealmModel) RealmObject.deleteFromRealm(element)
        return true
    }

    /** Deletes every object of the results from the Realm; false when there was none. */
    fun deleteAllFromRealm(): Boolean {
        val all = current().toList()
        if (all.isEmpty()) return false
        all.forEach { if (it is RealmModel) RealmObject.deleteFromRealm(it) }
        return true
    }

    fun max(fieldName: String): Number? = aggregate(current(), fieldName) { it.maxOrNull() }
    fun min(fieldName: String): Number? = aggregate(current(), fieldName) { it.minOrNull() }
    fun sum(fieldName: String): Number = sumOf(current(), fieldName)
    fun average(fieldName: String): Double = averageOf(current(), fieldName)
    fun maxDate(fieldName: String): Date? = current().mapNotNull { RealmQuery.values(it, fieldName).firstOrNull() as Date? }.maxOrNull()
    fun minDate(fieldName: String): Date? = current().mapNotNull { RealmQuery.values(it, fieldName).firstOrNull() as Date? }.minOrNull()

    internal companion object {
        private fun numbers(rows: List<*>, fieldName: String): List<Number> =
            rows.mapNotNull { RealmQuery.values(it, fieldName).firstOrNull() as Number? }

        /** Max/min keep the field's own number type (Long for integer fields). */
        fun aggregate(rows: List<*>, fieldName: String, pick: (List<Double>) -> Double?): Number? {
            val values = numbers(rows, fieldName)
            val best = pick(values.map { it.toDouble() }) ?: return null
            val found = values.first { it.toDouble() == best }
            return when (found) {
                is Int, is Short, is Byte -> found.toLong()
                else -> found
            }
        }

        fun sumOf(rows: List<*>, fieldName: String): Number {
            val values = numbers(rows, fieldName)
            return if (values.any { it is Double || it is Float }) values.sumOf { it.toDouble() } else values.sumOf { it.toLong() }
        }

        fun averageOf(rows: List<*>, fieldName: String): Double {
            val values = numbers(rows, fieldName)
            return if (values.isEmpty()) 0.0 else values.sumOf { it.toDouble() } / values.size
        }
    }
}
