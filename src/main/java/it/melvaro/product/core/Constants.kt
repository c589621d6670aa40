package it.melvaro.product.core

/**
 * Keys of the beneficiary item screens; the values are those NavigationDestinations uses.
 */
object Constants {
    /** The beneficiary handed to the item screen (NavigationDestinations.beneficiaryEditKey). */
    const val beneficiaryArgumentKey = "navigation_beneficiary_edit"

    /** The edited beneficiary in the result (NavigationDestinations.beneficiaryEditItemResultKey). */
    const val beneficiaryResultKey = AppContainer.EXTRA_BENEFICIARY

    /** NavigationDestinations.beneficiaryEditRequestCode. */
    const val editBeneficiaryRequestCode = AppContainer.REQUEST_BENEFICIARY_EDIT
}
