/*
 * Holds optional user and password strings, with no explicit serialized names.
 */
package it.melvaro.product.bean.network.requests

import it.melvaro.product.bean.network.basebean.NetworkBean

data class LoginRequest(
    var user: String? = null,
    var password: String? = null
) : NetworkBean
