package it.melvaro.product.ui.basecomponent

/**
 * Format of a displayed value.
 * ChartValueFormatter switches exhaustively on these, so a new constant needs a branch there.
 */
enum class ValueFormat {
    /**
     * Currency and percentage each have a separate _DECIMAL variant.
     */
    CURRENCY,
    CURRENCY_DECIMAL,
    PERCENTAGE,
    PERCENTAGE_DECIMAL,
    NONE
}
