/*
 * Open base holding one read-only enabled flag, false by default.
 */
package it.melvaro.product.state

open class EnabledFlag(val enabled: Boolean = false)
