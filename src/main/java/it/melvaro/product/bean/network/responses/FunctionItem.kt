/*
 * Pairs an id with a nullable enabled flag, both defaulting to null.
 */
package it.melvaro.product.bean.network.responses

import it.melvaro.product.bean.network.basebean.NetworkBean

data class FunctionItem(
    var id: String? = null,
    var enabled: Boolean? = null
) : NetworkBean
