package it.melvaro.product.repositories

import io.reactivex.functions.Consumer

// postUploadDocumentation OnError
private val postUploadDocumentation_OnError: Consumer<Throwable> =
    Consumer {
        // Errors are only printed; neither onProgress nor completion is called.
        it.printStackTrace()
    }
