/*
 * Event carrying one error message string, compared by value.
 */
package it.melvaro.product.event

data class CoreErrorEvent(val error: String)
