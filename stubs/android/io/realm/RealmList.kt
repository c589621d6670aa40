// Stand-in for Realm (io.realm:realm-android-library): a list of values or model objects. A list
// held by a stored object is managed: model objects added to it are copied into its Realm, and
// objects deleted from the Realm disappear from it.
package io.realm

open class RealmList<E>() : java.util.AbstractList<E>() {

    private val items = ArrayList<E>()
    internal var store: RealmStore? = null

    constructor(vararg objects: E) : this() {
        items.addAll(objects)
    }

    fun isManaged(): Boolean = store != null

    /**
     * Always true here, while Realm reports false once the list's Realm is closed or its owning
     * object is deleted.
     */
    fun isValid(): Boolean = true

    override val size: Int get() = items.size

    override fun get(index: Int): E = items[index]

    override fun set(index: Int, element: E): E {
        checkWrite()
        return items.set(index, adopt(element))
    }

    override fun add(index: Int, element: E) {
        checkWrite()
        items.add(index, adopt(element))
        modCount++
    }

    override fun removeAt(index: Int): E {
        checkWrite()
        modCount++
        return items.removeAt(index)
    }

    fun move(oldPos: Int, newPos: Int) {
        checkWrite()
        items.add(newPos, items.removeAt(oldPos))
    }

    fun deleteFromRealm(location: Int) {
        val element = items[location]
        if (element is RealmModel) RealmObject.deleteFromRealm(element) else removeAt(location)
    }

    fun deleteAllFromRealm(): Boolean {
        if (items.isEmpty()) return false
        items.toList().forEach { if (it is RealmModel) RealmObject.deleteFromRealm(it) }
        items.clear()
        return true
    }

    /**
     * The class comes from the first non-null element, so an empty list throws even when managed,
     * unlike Realm.
     */
    fun where(): RealmQuery<E> {
        @Suppress("UNCHECKED_CAST")
        val cls = (items.firstOrNull { it != null } as Any?)?.javaClass as Class<E>?
            ?: throw UnsupportedOperationException("This method is only available in managed mode.")
        val realm = store?.anyOpenInstance() ?: throw UnsupportedOperationException("This method is only available in managed mode.")
        return RealmQuery(realm, cls) { items.toList() }
    }

    private fun checkWrite() {
        store?.checkInTransaction()
    }

    @Suppress("UNCHECKED_CAST")
    private fun adopt(element: E): E {
        val s = store ?: return element
        return if (element is RealmModel) s.copyIn(element, true, java.util.IdentityHashMap()) as E else element
    }

    // Used by the store: fills a managed list without copying, and drops deleted objects.
    internal fun setManaged(store: RealmStore, values: List<E>) {
        this.store = store
        items.clear()
        items.addAll(values)
    }

    internal fun removeIdentity(obj: Any): Boolean = items.removeIf { it === obj }

    internal fun raw(): List<E> = items
}
