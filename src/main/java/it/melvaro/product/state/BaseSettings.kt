/*
 * Open settings holder: three booleans defaulting false and an integer defaulting to 6.
 */
package it.melvaro.product.state

open class BaseSettings(
    val flagA: Boolean = false ,
    val flagB: Int = 6,
    val flagC: Boolean = false,
    val flagD: Boolean = false
)
