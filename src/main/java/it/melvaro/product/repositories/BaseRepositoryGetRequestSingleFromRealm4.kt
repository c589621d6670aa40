package it.melvaro.product.repositories

import j.b.e0.f_2

// getRequestSingleFromRealm OnTerminate
private fun <T> getRequestSingleFromRealm_OnTerminate(onTerminate: () -> Unit): f_2<Any> =
    f_2 {
            // The emitted value is ignored; only the onTerminate side effect runs.
            onTerminate()
        }
