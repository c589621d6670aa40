/*
 * Default procedures switch, read from the inherited enabled value.
 */
package it.melvaro.product.state

/**
 * Procedures, when the server configuration does not say.
 */
object ProceduresDefaults : EnabledFlag() {
    val proceduresEnabled: Boolean get() = enabled
}
