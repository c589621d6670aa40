// Stand-in for Realm (io.realm:realm-android-library): base class of models, and the static
// helpers that work on any RealmModel.
package io.realm

abstract class RealmObject : RealmModel {

    fun deleteFromRealm() = deleteFromRealm(this)

    fun isManaged(): Boolean = isManaged(this)

    fun isValid(): Boolean = isValid(this)

    /**
     * Always true, as nothing here loads asynchronously; Realm reports false until an async
     * query's object is loaded.
     */
    fun isLoaded(): Boolean = true

    companion object {
        /** Deletes the object from its Realm; the Realm must be in a write transaction. */
        @JvmStatic
        fun <E : RealmModel> deleteFromRealm(`object`: E) {
            val store = RealmStore.storeOf(`object`)
                ?: throw IllegalArgumentException("Object not managed by Realm, so it cannot be removed.")
            store.checkInTransaction()
            store.delete(`object`)
        }

        @JvmStatic
        fun <E : RealmModel> isManaged(`object`: E): Boolean = RealmStore.storeOf(`object`) != null

        /** Unmanaged objects are always valid; managed ones until they are deleted. */
        @JvmStatic
        fun <E : RealmModel> isValid(`object`: E): Boolean = !RealmStore.isDeleted(`object`)

        @JvmStatic
        fun <E : RealmModel> isLoaded(`object`: E): Boolean = true
    }
}
