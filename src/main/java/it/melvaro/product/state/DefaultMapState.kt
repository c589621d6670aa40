package it.melvaro.product.state

/**
 * Repeats BaseMapState defaults; body fields stay false and defaults empty.
 */
object DefaultMapState : BaseMapState(false, false, true, true)
