package it.melvaro.product.state

/**
 * When true, screens skip the fingerprint prompt and go on as if it were not needed.
 */
val isFingerprintBypassed: Boolean get() = DefaultActiveFlag.active.not()
