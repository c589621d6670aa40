package it.melvaro.product.core

/**
 * Request codes and extra keys shared between a screen and the one it returns to. The values are
 * those of the matching destinations in NavigationDestinations.
 */
object AppContainer {
    /** LANDING_EDIT_PASSWORD: the password change started from the landing screen. */
    const val requestCode = 1038

    /** The beneficiary item screens (NavigationDestinations.beneficiaryEditRequestCode). */
    const val REQUEST_BENEFICIARY_EDIT = 1022

    /** The edited beneficiary in the result intent (NavigationDestinations.beneficiaryEditItemResultKey). */
    const val EXTRA_BENEFICIARY = "beneficiary_edit_item_result"

    /** The password-reset link handed to EDIT_PASSWORD_RECOVERY. */
    const val uriKey = "password_recovery_uri"
}
