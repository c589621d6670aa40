package it.melvaro.product.repositories

import j.b.e0.f_2

// postRequest OnNext
private fun <T> postRequest_OnNext(completion: (Any) -> Unit): f_2<Any> =
    f_2 {
        // Every emitted value is forwarded unchanged to completion.
        completion(it)
    }
