/*
 * Event carrying one security error string, compared by value.
 */
package it.melvaro.product.event

data class SecurityEvent(val securityError: String)
