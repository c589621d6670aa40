/*
 * Open holder of four flags; only the first defaults to true.
 */
package it.melvaro.product.state

open class ScreenState(
    val flagA: Boolean = true,
    val flagB: Boolean = false,
    val flagC: Boolean = false,
    val flagD: Boolean = false
)
