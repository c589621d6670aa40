package it.melvaro.product.state

/**
 * Uses every FeatureFlags default; no flag value is overridden here.
 */
object DefaultFeatureFlags : FeatureFlags() {

    /** Beneficiary tabs show the subtype as a second title line. */
    val featureJ: Boolean get() = flagJ

    /**
     * Beneficiary rules used when the server configuration gives none.
     */
    object BeneficiaryDefaults {
        val beneficiaryEditable: Boolean get() = flagA
        val residenceMandatory: Boolean get() = flagB
        val legalBeneficiaryAllowed: Boolean get() = flagE
        val naturalBeneficiaryAllowed: Boolean get() = flagF
        val heirBeneficiaryAllowed: Boolean get() = flagG
        val heirPercentageBeneficiaryAllowed: Boolean get() = flagC
        val emptyBeneficiaryAllowed: Boolean get() = flagD
        val uploadEnabled: Boolean get() = flagH
        val legitimateHeirShown: Boolean get() = flagI
    }
}
