package it.melvaro.product.state

/**
 * Passes false for both, same as ToggleState's own defaults.
 */
object DefaultToggleState : ToggleState(false, false) {

    /** Advances list the consumptive advances still missing documents. */
    val ff_advance_missing_consumptive: Boolean get() = primary

    object FeatureFlags {
        /** Advances offer the fork (split) block. */
        fun isForkEnabled(): Boolean = secondary
    }
}
