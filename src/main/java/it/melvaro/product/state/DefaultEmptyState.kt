package it.melvaro.product.state

/**
 * EmptyBase has no members; enabled is the only value, always true.
 */
object DefaultEmptyState : EmptyBase() {
    val enabled : Boolean = true
}
