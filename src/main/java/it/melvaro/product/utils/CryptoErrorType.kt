/*
 * Substrings that CrashReportingTree looks for in error messages to label reported exceptions.
 */
package it.melvaro.product.utils

enum class CryptoErrorType(val value: String) {
    SHAREDREALM("SHARED-REALM"),
    CRYPTOR("Cryptor<23"),
    CRYPTOR23("Cryptor23")
}
