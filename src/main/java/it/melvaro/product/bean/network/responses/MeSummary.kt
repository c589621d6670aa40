/*
 * Holds a name, surname and subscription number, each null until set.
 */
package it.melvaro.product.bean.network.responses

import it.melvaro.product.bean.network.basebean.NetworkBean

data class MeSummary (
    var name : String? = null,
    var surname : String? = null,
    var subscriptionNumber : String? = null
): NetworkBean
