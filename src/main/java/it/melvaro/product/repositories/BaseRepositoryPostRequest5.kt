package it.melvaro.product.repositories

import j.b.e0.f_2

// postRequest OnError
private val postRequest_OnError: f_2<Throwable> =
    f_2 {
        // Errors are only printed here; completion is not called for them.
        it.printStackTrace()
    }
