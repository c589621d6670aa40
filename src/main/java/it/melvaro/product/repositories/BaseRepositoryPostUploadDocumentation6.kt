package it.melvaro.product.repositories

import j.b.e0.f_2

// postUploadDocumentation OnError
private val postUploadDocumentation_OnError: f_2<Throwable> =
    f_2 {
        // Errors are only printed; neither onProgress nor completion is called.
        it.printStackTrace()
    }
