package it.melvaro.product.state

/**
 * EmptyBase has no members; enabled is the only value, always true.
 */
object DefaultEmptyState : EmptyBase() {
    val enabled : Boolean = true

    /** Fingerprint login is offered after sign-in. */
    val isEnabled: Boolean get() = enabled
}
