package it.melvaro.product.state

/**
 * Named arguments repeat defaults; flagB, maps and flagH keep constructor values.
 */
object DefaultDocumentUploadState : DocumentUploadState(
   flagA = true,
   flagC = false,
   flagD = false
) {
    val defaultOff: Boolean = false
    val defaultOn: Boolean = true

    /**
     * Switches read through this object: enabled shows the theme setting (it follows dark-mode
     * support); isEnabled() opens the landing screen after login instead of home and offers the
     * subscription-number recovery; isMockModeEnabled() serves local JSON instead of the server.
     */
    object ConfigFlags {
        val enabled: Boolean get() = it.melvaro.product.state.ConfigFlags.isDarkModeSupported()

        fun isEnabled(): Boolean = defaultOff

        fun isMockModeEnabled(): Boolean = defaultOff
    }
}
