// Stand-in for Realm (io.realm:realm-android-library): sort order of queries and results.
package io.realm

enum class Sort(private val value: Boolean) {
    ASCENDING(true),
    DESCENDING(false);

    fun getValue(): Boolean = value
}
