/*
 * Picks the server base address anew on every read: a non-blank server.url system property wins,
 * while an empty or spaces-only one falls back to DEFAULT_URL.
 */
package it.melvaro.product.utils.environment

/**
 * The address of the app's server. Set with the Java system property `server.url` (a blank value
 * counts as unset); otherwise the address the app was built with.
 */
object ServerSettings {

    const val DEFAULT_URL = "https://mobile.api.example/welfare/portal/api/v1/"

    /** Read on each access, so a value set before the network objects are built is the one used. */
    @JvmStatic
    val url: String
        get() = System.getProperty("server.url")?.takeIf { it.isNotBlank() } ?: DEFAULT_URL
}
