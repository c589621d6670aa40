package it.melvaro.product.repositories

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

// postRequest OnStart
private fun <T> postRequest_OnStart(onStart: () -> Unit): Consumer<Disposable> =
    Consumer {
            // The subscription value is ignored; only the onStart side effect runs.
            onStart()
        }
