// Stand-in for Realm (io.realm:realm-android-library): log levels of RealmLog.
package io.realm.log

object LogLevel {
    const val ALL = 1
    const val TRACE = 2
    const val DEBUG = 3
    const val INFO = 4
    const val WARN = 5
    const val ERROR = 6
    const val FATAL = 7
    const val OFF = 8
}
