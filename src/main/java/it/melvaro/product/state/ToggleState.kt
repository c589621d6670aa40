/*
 * Open holder of two read-only flags, both false by default.
 */
package it.melvaro.product.state

open class ToggleState(val primary: Boolean = false, val secondary: Boolean = false)
