/*
 * Wraps a nullable list of FunctionItem entries, which stays null when none is given.
 */
package it.melvaro.product.bean.network.responses

import it.melvaro.product.bean.network.basebean.NetworkBean

data class FunctionsResponse(
    var list: List<FunctionItem>? = null
) : NetworkBean
