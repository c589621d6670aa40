package it.melvaro.product.bean.network.responses

import it.melvaro.product.bean.network.basebean.NetworkBean

/**
 * News for the member. No caller reads a field of it yet, so it holds none.
 */
class NewsResponse : NetworkBean
