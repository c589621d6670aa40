// Stand-in for Realm (io.realm:realm-annotations): marks the primary key field of a model. Kept at
// run time here because the in-memory stand-in reads it by reflection (no annotation processor).
package io.realm.annotations

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class PrimaryKey
