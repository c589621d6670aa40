package it.melvaro.product.state

/**
 * Inherits active = false from BaseFlag; enabled here is always true.
 */
object EnabledState : BaseFlag() {
    val enabled = true

    /** The investment profile is compared with the current position. */
    fun isEnabled(): Boolean = enabled

    /**
     * Fund switches, when the server configuration does not say.
     */
    object SwitchDefaults {
        val enabled: Boolean get() = active
    }
}
