/*
 * RxJava predicate that passes every item except the exact DefaultBean.NULL instance; `!==`
 * compares by reference, not by equality.
 */
package it.melvaro.product.repositories

import it.melvaro.product.bean.DefaultBean

import io.reactivex.functions.Predicate

internal object GetRequestFromDbAndNetworkFirstFilter : Predicate<Any> {

    override fun test(t: Any): Boolean = t !== DefaultBean.NULL
}
