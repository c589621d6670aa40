package it.melvaro.product.ui.basecomponent

/**
 * Format of a displayed value.
 */
enum class ValueFormat2 {
    /**
     * Currency and percentage each have a separate _DECIMAL variant.
     */
    CURRENCY,
    CURRENCY_DECIMAL,
    PERCENTAGE,
    PERCENTAGE_DECIMAL,
    NONE
}
