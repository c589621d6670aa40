// Stand-in for Realm (io.realm:realm-android-library): the marker interface of stored model classes.
package io.realm

interface RealmModel
