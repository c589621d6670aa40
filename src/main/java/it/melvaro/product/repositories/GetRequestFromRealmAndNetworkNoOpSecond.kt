/*
 * Zero-argument callback with an empty body, so calling it has no effect.
 */
package it.melvaro.product.repositories

internal object GetRequestFromRealmAndNetworkNoOpSecond : () -> Unit {

    override fun invoke() {
    }
}
