package it.melvaro.product.state

/**
 * Both flags false, the same values as the VisibilityState defaults.
 */
object DefaultVisibilityState : VisibilityState(false, false)
