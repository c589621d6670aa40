package it.melvaro.product.repositories

import j.b.e0.f_2
import n.b.c

// postUploadDocumentation OnStart
private fun <T> postUploadDocumentation_OnStart(onStart: () -> Unit): f_2<c> =
    f_2 {
        // The c value is ignored; only the onStart side effect runs.
        onStart()
    }
