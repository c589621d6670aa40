package it.melvaro.product.event

/**
 * The name the posters and subscribers use for the AuthorizationRequired event.
 */
typealias AuthorizationRequiredEvent = AuthorizationRequired
