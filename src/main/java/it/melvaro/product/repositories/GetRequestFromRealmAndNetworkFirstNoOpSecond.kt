/*
 * Zero-argument callback with an empty body, so calling it has no effect.
 */
package it.melvaro.product.repositories

internal object GetRequestFromRealmAndNetworkFirstNoOpSecond : () -> Unit {

    override fun invoke() {
    }
}
