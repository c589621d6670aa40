/*
 * Event carrying a single dismiss flag, compared by value as a data class.
 */
package it.melvaro.product.event

data class FingerprintDismiss(val dismiss: Boolean)
