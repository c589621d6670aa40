/*
 * Event carrying a single loading flag, compared by value.
 */
package it.melvaro.product.event

data class LoadingEvent(val isLoading: Boolean)
