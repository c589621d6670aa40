package it.melvaro.product.bean.network.responses

import it.melvaro.product.bean.network.basebean.NetworkBean

/**
 * The answer of a call whose body carries nothing the app reads (or no body at all).
 */
class EmptyResponse : NetworkBean
