/*
 * Consumer of the Disposable given on subscribe that ignores the Disposable and only runs onStart.
 */
package it.melvaro.product.repositories

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal class GetRequestFromRealmOnStart<T>(private val onStart: () -> Unit) : Consumer<Disposable> {

    override fun accept(t: Disposable) {
        onStart.invoke()
    }
}
