// Stand-in for Realm (io.realm:realm-annotations): a field that is not stored.
package io.realm.annotations

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Ignore
