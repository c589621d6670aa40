package it.melvaro.product.state

/**
 * Passes the same values as BaseSettings defaults: false and six.
 */
object DefaultSettings : BaseSettings(false, 6) {

    /** Digits of the two-factor PIN. */
    val pinLength: Int get() = flagB

    /** Beneficiaries can be added only from a device registered for two-factor authentication. */
    fun isDeviceRegistrationRequired(): Boolean = flagC

    /**
     * Two-factor settings used when the server configuration gives none.
     */
    object TwoFaDefaults {
        val twoFaEnabled: Boolean get() = flagA

        /** Digits of the generated device PIN. */
        fun getPinLength(): Int = flagB
    }
}
