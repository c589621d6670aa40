// Stand-in for Realm (io.realm:realm-android-library): a query over the stored objects of one
// class. Conditions are joined by AND; or() starts an alternative (AND binds tighter than OR);
// beginGroup()/endGroup() bracket, not() negates the next condition or group. Field names may go
// through links with dots ("a.b"); through a list, a condition holds when it holds for any element.
package io.realm

import java.util.Date

class RealmQuery<E> internal constructor(
    private val realm: Realm,
    private val clazz: Class<E>,
    private val source: () -> List<E>
) {
    private class Group(val negate: Boolean) {
        val terms = mutableListOf(mutableListOf<(Any?) -> Boolean>())
        fun matches(obj: Any?): Boolean {
            val alternatives = if (terms.size > 1) terms.filter { it.isNotEmpty() } else terms
            return alternatives.any { term -> term.all { it(obj) } } != negate
        }
    }

    private val groups = ArrayDeque<Group>().apply { add(Group(false)) }
    private var negateNext = false
    private var sortFields: Array<String>? = null
    private var sortOrders: Array<Sort>? = null
    private var distinctFields: Array<String>? = null
    private var limit = -1L

    private fun condition(fieldName: String, test: (Any?) -> Boolean): RealmQuery<E> {
        checkPath(fieldName)
        val negate = negateNext
        negateNext = false
        groups.last().terms.last().add { obj -> values(obj, fieldName).any(test) != negate }
        return this
    }

    private fun checkPath(path: String) {
        var cls: Class<*> = clazz
        for (name in path.split(".")) {
            val field = RealmStore.field(cls, name)
            cls = if (RealmList::class.java.isAssignableFrom(field.type)) {
                (field.genericType as? java.lang.reflect.ParameterizedType)?.actualTypeArguments?.firstOrNull() as? Class<*> ?: Any::class.java
            } else field.type
        }
    }

    fun isValid(): Boolean = !realm.isClosed()

    fun beginGroup(): RealmQuery<E> = apply {
        groups.addLast(Group(negateNext))
        negateNext = false
    }

    fun endGroup(): RealmQuery<E> = apply {
        check(groups.size > 1) { "There is no open group to end" }
        val group = groups.removeLast()
        groups.last().terms.last().add { group.matches(it) }
    }

    fun or(): RealmQuery<E> = apply { groups.last().terms.add(mutableListOf()) }

    fun and(): RealmQuery<E> = this

    fun not(): RealmQuery<E> = apply { negateNext = !negateNext }

    /**
     * No nullability check: on a field that cannot hold null this simply never matches, while
     * Realm throws IllegalArgumentException for a field that is not nullable.
     */
    fun isNull(fieldName: String) = condition(fieldName) { it == null }
    fun isNotNull(fieldName: String) = condition(fieldName) { it != null }
    /**
     * Fields other than strings, byte arrays and lists count as not empty here, whereas Realm
     * throws IllegalArgumentException for any other field type.
     */
    fun isEmpty(fieldName: String) = condition(fieldName) { isEmptyValue(it) }
    fun isNotEmpty(fieldName: String) = condition(fieldName) { !isEmptyValue(it) }

    fun equalTo(fieldName: String, value: String?) = equalTo(fieldName, value, Case.SENSITIVE)
    /**
     * Case.INSENSITIVE uses Kotlin's ignoreCase over all of Unicode in every string condition,
     * while Realm folds case only for Latin-1 characters.
     */
    fun equalTo(fieldName: String, value: String?, casing: Case) = condition(fieldName) { stringEquals(it, value, casing) }
    /**
     * The field's type is never checked against the value: numbers match by value across types and
     * other types just fail to match, whereas Realm throws IllegalArgumentException when the
     * value's type does not suit the field.
     */
    fun equalTo(fieldName: String, value: Byte?) = condition(fieldName) { same(it, value) }
    fun equalTo(fieldName: String, value: Short?) = condition(fieldName) { same(it, value) }
    fun equalTo(fieldName: String, value: Int?) = condition(fieldName) { same(it, value) }
    fun equalTo(fieldName: String, value: Long?) = condition(fieldName) { same(it, value) }
    fun equalTo(fieldName: String, value: Double?) = condition(fieldName) { same(it, value) }
    fun equalTo(fieldName: String, value: Float?) = condition(fieldName) { same(it, value) }
    fun equalTo(fieldName: String, value: Boolean?) = condition(fieldName) { same(it, value) }
    fun equalTo(fieldName: String, value: Date?) = condition(fieldName) { same(it, value) }

    fun notEqualTo(fieldName: String, value: String?) = notEqualTo(fieldName, value, Case.SENSITIVE)
    fun notEqualTo(fieldName: String, value: String?, casing: Case) = condition(fieldName) { !stringEquals(it, value, casing) }
    fun notEqualTo(fieldName: String, value: Int?) = condition(fieldName) { !same(it, value) }
    fun notEqualTo(fieldName: String, value: Long?) = condition(fieldName) { !same(it, value) }
    fun notEqualTo(fieldName: String, value: Double?) = condition(fieldName) { !same(it, value) }
    fun notEqualTo(fieldName: String, value: Boolean?) = condition(fieldName) { !same(it, value) }
    fun notEqualTo(fieldName: String, value: Date?) = condition(fieldName) { !same(it, value) }

    fun `in`(fieldName: String, values: Array<out String?>) = `in`(fieldName, values, Case.SENSITIVE)
    fun `in`(fieldName: String, values: Array<out String?>, casing: Case) =
        condition(fieldName) { v -> values.any { stringEquals(v, it, casing) } }
    fun `in`(fieldName: String, values: Array<out Int?>) = condition(fieldName) { v -> values.any { same(v, it) } }
    fun `in`(fieldName: String, values: Array<out Long?>) = condition(fieldName) { v -> values.any { same(v, it) } }
    fun `in`(fieldName: String, values: Array<out Boolean?>) = condition(fieldName) { v -> values.any { same(v, it) } }

    fun greaterThan(fieldName: String, value: Int) = condition(fieldName) { compare(it, value)?.let { c -> c > 0 } == true }
    fun greaterThan(fieldName: String, value: Long) = condition(fieldName) { compare(it, value)?.let { c -> c > 0 } == true }
    fun greaterThan(fieldName: String, value: Double) = condition(fieldName) { compare(it, value)?.let { c -> c > 0 } == true }
    fun greaterThan(fieldName: String, value: Date) = condition(fieldName) { compare(it, value)?.let { c -> c > 0 } == true }
    fun greaterThanOrEqualTo(fieldName: String, value: Int) = condition(fieldName) { compare(it, value)?.let { c -> c >= 0 } == true }
    fun greaterThanOrEqualTo(fieldName: String, value: Long) = condition(fieldName) { compare(it, value)?.let { c -> c >= 0 } == true }
    fun greaterThanOrEqualTo(fieldName: String, value: Double) = condition(fieldName) { compare(it, value)?.let { c -> c >= 0 } == true }
    fun greaterThanOrEqualTo(fieldName: String, value: Date) = condition(fieldName) { compare(it, value)?.let { c -> c >= 0 } == true }
    fun lessThan(fieldName: String, value: Int) = condition(fieldName) { compare(it, value)?.let { c -> c < 0 } == true }
    fun lessThan(fieldName: String, value: Long) = condition(fieldName) { compare(it, value)?.let { c -> c < 0 } == true }
    fun lessThan(fieldName: String, value: Double) = condition(fieldName) { compare(it, value)?.let { c -> c < 0 } == true }
    fun lessThan(fieldName: String, value: Date) = condition(fieldName) { compare(it, value)?.let { c -> c < 0 } == true }
    fun lessThanOrEqualTo(fieldName: String, value: Int) = condition(fieldName) { compare(it, value)?.let { c -> c <= 0 } == true }
    fun lessThanOrEqualTo(fieldName: String, value: Long) = condition(fieldName) { compare(it, value)?.let { c -> c <= 0 } == true }
    fun lessThanOrEqualTo(fieldName: String, value: Double) = condition(fieldName) { compare(it, value)?.let { c -> c <= 0 } == true }
    fun lessThanOrEqualTo(fieldName: String, value: Date) = condition(fieldName) { compare(it, value)?.let { c -> c <= 0 } == true }

    /** Both ends included. */
    fun between(fieldName: String, from: Int, to: Int) = betweenValues(fieldName, from, to)
    fun between(fieldName: String, from: Long, to: Long) = betweenValues(fieldName, from, to)
    fun between(fieldName: String, from: Double, to: Double) = betweenValues(fieldName, from, to)
    fun between(fieldName: String, from: Date, to: Date) = betweenValues(fieldName, from, to)

    private fun betweenValues(fieldName: String, from: Any, to: Any) =
        condition(fieldName) { v -> (compare(v, from) ?: -1) >= 0 && (compare(v, to) ?: 1) <= 0 }

    fun contains(fieldName: String, value: String) = contains(fieldName, value, Case.SENSITIVE)
    fun contains(fieldName: String, value: String, casing: Case) =
        condition(fieldName) { it is String && it.contains(value, casing == Case.INSENSITIVE) }
    fun beginsWith(fieldName: String, value: String) = beginsWith(fieldName, value, Case.SENSITIVE)
    fun beginsWith(fieldName: String, value: String, casing: Case) =
        condition(fieldName) { it is String && it.startsWith(value, casing == Case.INSENSITIVE) }
    fun endsWith(fieldName: String, value: String) = endsWith(fieldName, value, Case.SENSITIVE)
    fun endsWith(fieldName: String, value: String, casing: Case) =
        condition(fieldName) { it is String && it.endsWith(value, casing == Case.INSENSITIVE) }

    /** '?' matches one character and '*' any run of characters. */
    fun like(fieldName: String, value: String) = like(fieldName, value, Case.SENSITIVE)
    fun like(fieldName: String, value: String, casing: Case): RealmQuery<E> {
        val pattern = value.map { c -> when (c) { '?' -> "."; '*' -> ".*"; else -> Regex.escape(c.toString()) } }.joinToString("")
        val regex = if (casing == Case.INSENSITIVE) Regex(pattern, RegexOption.IGNORE_CASE) else Regex(pattern)
        return condition(fieldName) { it is String && regex.matches(it) }
    }

    fun sort(fieldName: String): RealmQuery<E> = sort(fieldName, Sort.ASCENDING)
    fun sort(fieldName: String, sortOrder: Sort): RealmQuery<E> = sort(arrayOf(fieldName), arrayOf(sortOrder))
    fun sort(fieldName1: String, sortOrder1: Sort, fieldName2: String, sortOrder2: Sort): RealmQuery<E> =
        sort(arrayOf(fieldName1, fieldName2), arrayOf(sortOrder1, sortOrder2))

    fun sort(fieldNames: Array<String>, sortOrders: Array<Sort>): RealmQuery<E> = apply {
        require(fieldNames.size == sortOrders.size) { "Number of fields and sort orders do not match." }
        fieldNames.forEach { checkPath(it) }
        sortFields = fieldNames
        this.sortOrders = sortOrders
    }

    fun distinct(firstFieldName: String, vararg remainingFieldNames: String): RealmQuery<E> = apply {
        val names = arrayOf(firstFieldName, *remainingFieldNames)
        names.forEach { checkPath(it) }
        distinctFields = names
    }

    fun limit(limit: Long): RealmQuery<E> = apply {
        require(limit >= 1) { "Only positive numbers above 0 are allowed. Yours was: $limit" }
        this.limit = limit
    }

    /** Runs the query now: filter, sort, distinct, limit. */
    internal fun evaluate(): List<E> {
        check(groups.size == 1) { "Missing endGroup()" }
        var rows = source().filter { groups.first().matches(it) }
        val fields = sortFields
        val orders = sortOrders
        if (fields != null && orders != null) {
            rows = rows.sortedWith { a, b ->
                var result = 0
                for (i in fields.indices) {
                    result = compareNullsFirst(values(a, fields[i]).firstOrNull(), values(b, fields[i]).firstOrNull())
                    if (orders[i] == Sort.DESCENDING) result = -result
                    if (result != 0) break
                }
                result
            }
        }
        distinctFields?.let { names ->
            val seen = HashSet<List<Any?>>()
            rows = rows.filter { row -> seen.add(names.map { values(row, it).firstOrNull() }) }
        }
        if (limit > 0) rows = rows.take(limit.coerceAtMost(Int.MAX_VALUE.toLong()).toInt())
        return rows
    }

    fun findAll(): RealmResults<E> {
        check(!realm.isClosed()) { "This Realm instance has already been closed, making it unusable." }
        return RealmResults(realm, clazz, this)
    }

    /**
     * Only whether the Realm is closed is checked. Realm also throws IllegalStateException when a
     * query runs on a thread other than the one that opened its Realm.
     */
    fun findFirst(): E? {
        check(!realm.isClosed()) { "This Realm instance has already been closed, making it unusable." }
        return evaluate().firstOrNull()
    }

    fun count(): Long = evaluate().size.toLong()

    fun max(fieldName: String): Number? = RealmResults.aggregate(evaluate(), fieldName) { it.maxOrNull() }
    fun min(fieldName: String): Number? = RealmResults.aggregate(evaluate(), fieldName) { it.minOrNull() }
    fun sum(fieldName: String): Number = RealmResults.sumOf(evaluate(), fieldName)
    fun average(fieldName: String): Double = RealmResults.averageOf(evaluate(), fieldName)

    internal companion object {
        /** The values a dotted field path reaches from an object (several through lists). */
        fun values(obj: Any?, path: String): List<Any?> {
            var current: List<Any?> = listOf(obj)
            val names = path.split(".")
            names.forEachIndexed { i, name ->
                current = current.flatMap { o ->
                    if (o == null) listOf(null) else {
                        when (val v = RealmStore.field(o.javaClass, name).get(o)) {
                            is RealmList<*> -> if (i == names.size - 1) listOf(v) else v.raw()
                            else -> listOf(v)
                        }
                    }
                }
            }
            return current
        }

        private fun isEmptyValue(v: Any?) = when (v) {
            is String -> v.isEmpty()
            is RealmList<*> -> v.isEmpty()
            is ByteArray -> v.isEmpty()
            else -> false
        }

        private fun stringEquals(v: Any?, value: String?, casing: Case) = when {
            v == null || value == null -> v == value
            v !is String -> false
            else -> v.equals(value, casing == Case.INSENSITIVE)
        }

        fun same(v: Any?, value: Any?): Boolean = when {
            v == null || value == null -> v == value
            v is Number && value is Number -> compare(v, value) == 0
            else -> v == value
        }

        /** Numbers compare by value whatever their type; null when the two cannot be compared. */
        fun compare(v: Any?, value: Any?): Int? = when {
            v == null || value == null -> null
            v is Number && value is Number ->
                if (v is Double || v is Float || value is Double || value is Float) v.toDouble().compareTo(value.toDouble())
                else v.toLong().compareTo(value.toLong())
            v is Date && value is Date -> v.compareTo(value)
            v is String && value is String -> v.compareTo(value)
            v is Boolean && value is Boolean -> v.compareTo(value)
            else -> null
        }

        fun compareNullsFirst(a: Any?, b: Any?): Int = when {
            a == null && b == null -> 0
            a == null -> -1
            b == null -> 1
            else -> compare(a, b) ?: 0
        }
    }
}
