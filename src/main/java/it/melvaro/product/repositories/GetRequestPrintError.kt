/*
 * Error consumer that prints each Throwable's stack trace to standard error.
 */
package it.melvaro.product.repositories

import io.reactivex.functions.Consumer

internal object GetRequestPrintError : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}
