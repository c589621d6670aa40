package it.melvaro.product.ui.basecomponent

/**
 * ChartValueFormatter switches exhaustively on these, so a new constant needs a branch there.
 */
enum class ValueFormat {
    CURRENCY,
    PERCENTAGE,
}
