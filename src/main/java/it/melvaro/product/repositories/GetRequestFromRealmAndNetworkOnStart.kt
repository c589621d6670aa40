/*
 * Consumer of a reactive-streams Subscription that ignores the subscription and only runs the
 * onStart callback.
 */
package it.melvaro.product.repositories

import io.reactivex.functions.Consumer

import org.reactivestreams.Subscription

internal class GetRequestFromRealmAndNetworkOnStart<T>(private val onStart: () -> Unit) : Consumer<Subscription> {

    override fun accept(t: Subscription) {
        onStart.invoke()
    }
}
