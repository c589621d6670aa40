/*
 * Holds an optional token and, unlike its neighbours, implements no NetworkBean.
 */
package it.melvaro.product.bean.network.requests

data class FCMSubscriptionRequest(var token: String? = null)
