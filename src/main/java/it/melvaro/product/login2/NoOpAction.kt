/*
 * Provides a shared callback that does nothing when invoked.
 */
package it.melvaro.product.login2

object NoOpAction : (() -> Unit) {
    override fun invoke() {}
}
