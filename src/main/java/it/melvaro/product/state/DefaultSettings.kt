package it.melvaro.product.state

/**
 * Passes the same values as BaseSettings defaults: false and six.
 */
object DefaultSettings : BaseSettings(false, 6) {

    /**
     * Two-factor settings used when the server configuration gives none.
     */
    object TwoFaDefaults {
        val twoFaEnabled: Boolean get() = flagA

        /** Digits of the generated device PIN. */
        fun getPinLength(): Int = flagB
    }
}
