/*
 * RxJava consumer that passes each emitted item unchanged to the completion callback.
 */
package it.melvaro.product.repositories

import io.reactivex.functions.Consumer

internal class GetRequestFromRealmAndNetworkOnNext<T>(private val completion: (Any) -> Unit) : Consumer<Any> {

    override fun accept(t: Any) {
        completion.invoke(t)
    }
}
