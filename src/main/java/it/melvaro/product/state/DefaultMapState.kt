package it.melvaro.product.state

/**
 * Repeats BaseMapState defaults; body fields stay false and defaults empty.
 */
object DefaultMapState : BaseMapState(false, false, true, true) {

    /** Per-row switches of the profile screens, keyed by the row's label string id; empty shows every row. */
    val defaultMap: Map<Int, Boolean> get() = defaults

    /** The Communications tab loads the profile with the privacy data. */
    fun isCommunicationEnabled(): Boolean = true

    /** The e-mail consent flag sits in a separate container; off, the contacts tab fills its own flag card. */
    fun isFlagContainerEnabled(): Boolean = false

    /** The user may change the e-mail consent flag. */
    fun isFlagMailEditable(): Boolean = true

    /**
     * Communication data (contacts and the e-mail consent flag), and the fallbacks used when the
     * server configuration does not say whether a profile section is available.
     */
    object CommunicationFeature {
        fun isEnabled(): Boolean = true

        fun isFlagDisabled(): Boolean = !isEnabled()

        val ancillaryEnabled: Boolean = true
        val userInfoEditable: Boolean = true
        val jobEditable: Boolean = true
        val gameEnabled: Boolean = false
    }
}
