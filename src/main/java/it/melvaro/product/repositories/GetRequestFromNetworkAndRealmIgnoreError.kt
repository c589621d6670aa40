/*
 * ErrorBean callback with an empty body, so every error passed to it is discarded.
 */
package it.melvaro.product.repositories

import it.melvaro.product.bean.application.ErrorBean

internal object GetRequestFromNetworkAndRealmIgnoreError : (ErrorBean) -> Unit {

    override fun invoke(bean: ErrorBean) {
    }
}
