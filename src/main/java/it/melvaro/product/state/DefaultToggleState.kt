package it.melvaro.product.state

/**
 * Passes false for both, same as ToggleState's own defaults.
 */
object DefaultToggleState : ToggleState(false, false)
