package it.melvaro.product.event

/**
 * The name the posters use for the FingerprintDismiss event.
 */
typealias FingerprintDismissEvent = FingerprintDismiss
