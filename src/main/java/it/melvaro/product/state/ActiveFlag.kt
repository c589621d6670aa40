/*
 * Open base holding one read-only active flag that defaults to true.
 */
package it.melvaro.product.state

open class ActiveFlag(val active: Boolean = true)
