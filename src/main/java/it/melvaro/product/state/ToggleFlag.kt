/*
 * Open base holding one read-only flag, false unless a subclass passes one.
 */
package it.melvaro.product.state

open class ToggleFlag(val flag: Boolean = false)
