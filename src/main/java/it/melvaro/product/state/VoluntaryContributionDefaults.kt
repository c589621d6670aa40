package it.melvaro.product.state

/**
 * Productivity-bonus declarations.
 */
object VoluntaryContributionDefaults {
    /** A declared bonus must be authorized first: the amount cannot be entered in the app. */
    val bonusToBeAuthorized: Boolean get() = DefaultVisibilityState.second
}
