/*
 * RxJava Action that runs the onTerminate callback each time it is run.
 */
package it.melvaro.product.repositories

import io.reactivex.functions.Action

internal class GetRequestFromRealmAndNetworkOnTerminate(private val onTerminate: () -> Unit) : Action {

    override fun run() = onTerminate.invoke()
}
