/*
 * Open holder of two read-only flags named first and second, both default false.
 */
package it.melvaro.product.state

open class VisibilityState(
    val first: Boolean = false,
    val second: Boolean = false
)
