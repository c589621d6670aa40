package it.melvaro.product.repositories

import io.reactivex.functions.Consumer

// postRequest OnNext
private fun <T> postRequest_OnNext(completion: (Any) -> Unit): Consumer<Any> =
    Consumer {
        // Every emitted value is forwarded unchanged to completion.
        completion(it)
    }
