package it.melvaro.product.repositories

import io.reactivex.functions.Consumer

// postRequest OnError
private val postRequest_OnError: Consumer<Throwable> =
    Consumer {
        // Errors are only printed here; completion is not called for them.
        it.printStackTrace()
    }
