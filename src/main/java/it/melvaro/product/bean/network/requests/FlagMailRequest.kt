/*
 * Carries one required, non-null enabled flag.
 */
package it.melvaro.product.bean.network.requests

import it.melvaro.product.bean.network.basebean.NetworkBean

data class FlagMailRequest(
    var enabled: Boolean
) : NetworkBean {
    companion object {
        /**
         * Same text as the property name, kept as a constant.
         */
        const val enabledParam = "enabled"
    }
}
