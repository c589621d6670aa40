package it.melvaro.product.repositories

import io.reactivex.functions.Consumer
import org.reactivestreams.Subscription

// postUploadDocumentation OnStart
private fun <T> postUploadDocumentation_OnStart(onStart: () -> Unit): Consumer<Subscription> =
    Consumer {
        // The c value is ignored; only the onStart side effect runs.
        onStart()
    }
