package it.melvaro.product.state

/**
 * Both flags false, the same values as the VisibilityState defaults.
 */
object DefaultVisibilityState : VisibilityState(false, false) {

    object VoluntaryContributionDefaults {
        /** Voluntary contributions, when the server configuration does not say. */
        val voluntaryContributionEnabled: Boolean get() = first
    }
}
