/*
 * Open base whose active flag is always false; subclasses cannot change it.
 */
package it.melvaro.product.state

open class BaseFlag {
    val active: Boolean = false
}
