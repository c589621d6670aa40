/*
 * Consumer that hands each item to completion and then runs onTerminate, once per item.
 */
package it.melvaro.product.repositories

import io.reactivex.functions.Consumer

internal class GetRequestFromRealmAndNetworkFirstOnNext<T>(
        private val completion: (Any) -> Unit,
        private val onTerminate: () -> Unit
) : Consumer<Any> {

    override fun accept(t: Any) {
        completion.invoke(t)
        // Runs only after completion returns, so onTerminate is skipped if completion throws.
        onTerminate.invoke()
    }
}
