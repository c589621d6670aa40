package it.melvaro.product.state

/**
 * Inherits active = false from BaseFlag; enabled here is always true.
 */
object EnabledState : BaseFlag() {
    val enabled = true
}
