/*
 * RxJava predicate that keeps only ApplicationBean items and hands each ErrorBean to the onError
 * callback.
 */
package it.melvaro.product.repositories

import it.melvaro.product.bean.application.ErrorBean
import it.melvaro.product.bean.application.basebean.ApplicationBean

import io.reactivex.functions.Predicate

internal class GetRequestFromNetworkAndRealmFilter<T>(private val onError: (Any) -> Unit) : Predicate<Any> {

    override fun test(t: Any): Boolean {
        if (t is ErrorBean) {
            // The callback runs as a side effect and does not decide the result.
            onError(t)
        }
        // The result depends only on type, so an ErrorBean still passes if it is also an
        // ApplicationBean.
        return t is ApplicationBean
    }
}
