package it.melvaro.product.ui.basecomponent

/**
 * Enum class representing the available states for a panel.
 * */
enum class PanelState {
    /**
     * SHRINKED_TO_HIDDEN is its own state, apart from both SHRINKED and HIDDEN.
     */
    HIDDEN,
    SHRINKED,
    SHRINKED_TO_HIDDEN,
    EXTENDED
}
