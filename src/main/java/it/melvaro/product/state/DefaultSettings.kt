package it.melvaro.product.state

/**
 * Passes the same values as BaseSettings defaults: false and six.
 */
object DefaultSettings : BaseSettings(false, 6)
