/*
 * Lists the movement kinds, each code matching its constant name.
 */
package it.melvaro.product.alerts

enum class MovementType(val code : String) {
    CONTRIBUTION("CONTRIBUTION"),
    CONTRIBUTION_NOT_INTENDED("CONTRIBUTION_NOT_INTENDED"),
    SWITCH("SWITCH"),
    TRANSFER("TRANSFER")
}
