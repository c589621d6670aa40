package it.melvaro.product.repositories

import io.reactivex.functions.Consumer

// getRequestSingleFromRealm OnTerminate
private fun <T> getRequestSingleFromRealm_OnTerminate(onTerminate: () -> Unit): Consumer<Any> =
    Consumer {
            // The emitted value is ignored; only the onTerminate side effect runs.
            onTerminate()
        }
