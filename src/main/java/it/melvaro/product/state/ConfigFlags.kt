package it.melvaro.product.state

/**
 * Build-time feature switches. A server configuration, where one is stored, takes precedence over
 * the registration and OTP values (see LoginRepository).
 */
object ConfigFlags {

    /**
     * When false the light theme is forced and the theme setting is hidden.
     */
    fun isDarkModeSupported(): Boolean = true

    /**
     * Saving credentials with Smart Lock after sign-in.
     */
    fun isSmartLockEnabled(): Boolean = true

    /**
     * Self-registration, used when no server configuration says otherwise.
     */
    fun isRegistrationEnabled(): Boolean = true

    /**
     * OTP-based registration, used when no server configuration says otherwise.
     */
    fun isOtpEnabled(): Boolean = true
}
