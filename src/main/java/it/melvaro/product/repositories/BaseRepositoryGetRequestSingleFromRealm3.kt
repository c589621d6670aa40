package it.melvaro.product.repositories

import j.b.c0.b
import j.b.e0.f_2

// getRequestSingleFromRealm OnStart
private fun <T> getRequestSingleFromRealm_OnStart(onStart: () -> Unit): f_2<b> =
    f_2 {
            // The subscription value is ignored; only the onStart side effect runs.
            onStart()
        }
