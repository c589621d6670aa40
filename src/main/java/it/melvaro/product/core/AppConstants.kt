/*
 * Gathers the request codes MainActivity matches results against and the extra keys that travel
 * with them. Each code is pinned to the value NavigationDestinations assigns its screen, so sender
 * and receiver agree. Some values are taken from AppContainer rather than repeated. SHORTCUTS
 * reads NavigationManager.navigationMap on every access, so all callers share the one table and
 * never hold a copy.
 */
package it.melvaro.product.core

import it.melvaro.product.core.NavigationDestinations.Destination
import it.melvaro.product.core.NavigationDestinations.ScreenKey

/**
 * Request codes MainActivity receives results for, the extras it reads, and the navigation table.
 * Each request code is the one NavigationDestinations gives the screen that returns it.
 */
object AppConstants {
    /** EDIT_PASSWORD (editPasswordRequestCode). */
    const val EDIT_PASSWORD_REQUEST_CODE = 1000

    /** LOGIN_EDIT_PASSWORD (loginEditPasswordRequestCode): first access or expired password at login. */
    const val LOGIN_REQUEST_CODE = 1002

    /** EDIT_CONTACTS (editContactsRequestCode). */
    const val EDIT_CONTACTS_REQUEST_CODE = 1003

    /** OTP_REGISTRATION (otpRegistrationRequestCode), which returns a message to show. */
    const val RESULT_MESSAGE_REQUEST_CODE = 1007

    /** QRSCAN and PIN_REGISTRATION (deviceRegistrationRequestCode). */
    const val REGISTER_DEVICE_REQUEST_CODE = 1033

    /** TWOFA_ONBOARDING_FIRST (twofaOnboardingRequestCode), offered by the login flow. */
    const val REGISTER_DEVICE_AT_LOGIN_REQUEST_CODE = 1034

    /** TWOFA_ONBOARDING_FIRST_OP (twofaOnboardingOperationRequestCode), registration asked for by an operation. */
    const val CONFIRM_DEVICE_REQUEST_CODE = 1036

    /** ONLINE_EDIT_PASSWORD (onlineEditPasswordRequestCode): the password expired during a session. */
    const val LOGIN_RETRY_REQUEST_CODE = 1039

    /** Logout from the options menu; no destination uses this code. */
    const val LOGOUT_REQUEST_CODE = 1040

    /** EDIT_PASSWORD_RECOVERY (editPasswordRecoveryRequestCode): reset by e-mailed link. */
    const val PASSWORD_RECOVERY_REQUEST_CODE = 1041

    const val EXTRA_MESSAGE = "extra_message"
    /**
     * LoginFragment reads this key from the logout bundle and acts when it holds
     * PASSWORD_RECOVERY_REQUEST_CODE.
     */
    const val EXTRA_REQUEST_CODE = "extra_request_code"
    /**
     * Holds the reset link as a Uri in that same bundle.
     */
    const val EXTRA_URI = "extra_uri"

    /** The reset link on the EDIT_PASSWORD_RECOVERY intent, read there as AppContainer.uriKey. */
    const val EXTRA_PASSWORD_RECOVERY_URI = AppContainer.uriKey

    /** The navigation table (the same instance NavigationManager.navigationMap returns). */
    val SHORTCUTS: HashMap<ScreenKey, Destination> get() = NavigationManager.navigationMap
}
