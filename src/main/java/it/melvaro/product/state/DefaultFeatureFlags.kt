package it.melvaro.product.state

/**
 * Uses every FeatureFlags default; no flag value is overridden here.
 */
object DefaultFeatureFlags : FeatureFlags()
