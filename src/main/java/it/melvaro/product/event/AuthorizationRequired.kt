/*
 * Event carrying one boolean saying whether authorization is required.
 */
package it.melvaro.product.event

data class AuthorizationRequired(val required: Boolean)
