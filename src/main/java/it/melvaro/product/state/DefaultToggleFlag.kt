package it.melvaro.product.state

/**
 * Keeps the ToggleFlag default, so flag is false.
 */
object DefaultToggleFlag : ToggleFlag()
