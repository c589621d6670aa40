// Stand-in for Realm (io.realm:realm-android-library): a second object with a primary key value
// that is already stored.
package io.realm.exceptions

class RealmPrimaryKeyConstraintException(message: String) : RuntimeException(message)
