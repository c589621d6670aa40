/*
 * Decides what happens after a successful sign-in and runs the dialogs and screen changes that
 * follow. chooseActionAfterLogin reads the sign-in flags in a fixed order: 2FA registration, then
 * first access, then expired password. The first flag that is set opens a blocking dialog; if none
 * is set, the login is finished for the hosting activity. Each dialog's action button opens the
 * next screen through goTo. Dismissing it any other way clears stored login data, so the user must
 * sign in again. The class is also a HeaderUpdater, so subclasses can update a documents header.
 */
package it.melvaro.product.address.form

import android.app.Activity
import android.app.Application
import android.os.Build
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.google.android.gms.auth.api.credentials.CredentialsClient
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.bean.application.SignInApplicationBean
import it.melvaro.product.core.NavigationDestinations.ScreenKey
import it.melvaro.product.core.TabConfigs
import it.melvaro.product.extensions.hideKeyboard
import it.melvaro.product.ui.activities.firstLevel.FirstLevelActivity
import it.melvaro.product.ui.activities.main.MainActivity
import it.melvaro.product.ui.activities.main.MainViewModel
import it.melvaro.product.utils.showActionDialog
import it.melvaro.product.R

/**
 * Helper for the login flow after a successful sign-in.
 */
abstract class LoginFlowHelper(application: Application = Application()) :
    AddressViewModel(application), HeaderUpdater {

    lateinit var credentialsClient: CredentialsClient

    /**
     * Chooses which dialogue to show based on the [signInApplicationBean] and navigates to home
     * when appropriate.
     */
    fun chooseActionAfterLogin(
        activity: BaseActivity<*>,
        signInApplicationBean: SignInApplicationBean,
        @StringRes loginFirstAccessTitle: Int = R.string.login_first_access,
        @StringRes loginFirstAccessDescription: Int = R.string.login_first_access_description
    ) {
        // Only the first matching branch runs. For example, a bean with isFirstAccess and
        // isPasswordExpired both true shows only the first-access dialog. If no flag is set and
        // the activity is neither MainActivity nor FirstLevelActivity, nothing happens.
        when {
            // The flags are nullable, so comparing with true treats null as false.
            signInApplicationBean.isRegistrationRequired == true ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // LOLLIPOP is API 21. Below that level the user only gets a dialog that ends
                    // the login.
                    showTwofaOnboardingDialog(activity)
                } else {
                    showTwofaNotAllowedDialog(activity)
                }

            signInApplicationBean.isFirstAccess == true ->
                showFirstAccessDialog(
                    activity,
                    loginFirstAccessTitle,
                    loginFirstAccessDescription
                )

            signInApplicationBean.isPasswordExpired == true ->
                showPasswordExpiredDialog(activity)

            // A normal login inside the main activity. The token upload is async and is started
            // first; the app-wide onLoginCompleted runs last, after the home screen has been
            // selected.
            activity is MainActivity -> {
                sendTokenToServer()
                activity.hideKeyboard()
                (activity.viewModel as MainViewModel).getLoggedIn()
                navigateToHome(activity)
                ProductAppApplication.instance.viewModel.onLoginCompleted()
            }

            // A login opened from a first-level activity. RESULT_OK is set before finish() so the
            // caller receives success, then the activity closes.
            activity is FirstLevelActivity -> {
                sendTokenToServer()
                activity.hideKeyboard()
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
                ProductAppApplication.instance.viewModel.onLoginCompleted()
            }
        }
    }

    /**
     * Navigates to the home screen.
     */
    fun navigateToHome(activity: BaseActivity<*>) {
        // The activity must be a MainActivity, or this cast throws. The chooseActionAfterLogin
        // path only calls it from the MainActivity branch.
        if ((activity as MainActivity).viewModel.loginRepository.isUsingCollaudoServer) {
            // The extra is put on the activity intent before the home item is selected, so it is
            // already there when home is shown.
            activity.intent.putExtra(TabConfigs.collaudoServerExtraKey, true)
        }
        activity.viewModel.setSelectedNavigationItem(R.id.nav_home, true)
    }

    /**
     * Shows the dialogue asking the user to change password.
     */
    open fun showFirstAccessDialog(
        activity: BaseActivity<*>,
        @StringRes titleResource: Int,
        @StringRes messageResource: Int
    ): AlertDialog {
        with(activity) {
            // Starts true and is set false only by the action button's listener. That listener
            // runs before the dialog dismisses, so the dismiss listener can tell "continue" apart
            // from any other way of closing.
            var doNotDeletePreferences = true
            val dialog =
                showActionDialog(
                    activity = activity,
                    title = getString(titleResource),
                    message = getString(messageResource),
                    actionLabel = R.string.first_access_action_continue,
                    listener = { _, _ ->
                        openEditPasswordScreen(this)
                        doNotDeletePreferences = false
                    }
                )

            // Back and outside touches can't close the dialog, so the user has to use its buttons.
            dialog.setCancelable(false)
            dialog.setOnDismissListener {
                if (doNotDeletePreferences) {
                    // switchBooleanPreference flips the value. The check ensures it only runs
                    // while fingerprint is enabled, so the flip turns it off and never on.
                    if (settingsRepository.isFingerprintEnabled()) {
                        settingsRepository.switchBooleanPreference(
                            "fingerprint"
                        )
                    }
                    // Clears stored credentials when the user leaves without changing the
                    // password.
                    loginRepository.clearCredential()
                }
            }
            dialog.show()
            return dialog
        }
    }

    /**
     * Shows the dialogue informing the user that the password is expired.
     */
    fun showPasswordExpiredDialog(activity: BaseActivity<*>): AlertDialog {
        with(activity) {
            // Same flag scheme as the first-access dialog. Only the action button avoids clearing
            // credentials and the fingerprint setting.
            var doNotDeletePreferences = true
            val dialog =
                showActionDialog(
                    activity = activity,
                    title = getString(R.string.login_password_expired),
                    message = getString(R.string.login_password_expired_description),
                    actionLabel = R.string.first_access_action_continue,
                    listener = { _, _ ->
                        openEditPasswordScreen(this)
                        doNotDeletePreferences = false
                    }
                )

            dialog.setCancelable(false)
            dialog.setOnDismissListener {
                if (doNotDeletePreferences) {
                    if (settingsRepository.isFingerprintEnabled()) {
                        settingsRepository.switchBooleanPreference(
                            "fingerprint"
                        )
                    }
                    loginRepository.clearCredential()
                }
            }
            dialog.show()
            return dialog
        }
    }

    /**
     * Shows the dialogue informing the user that OTP registration is required.
     */
    fun showOtpRegistrationDialog(activity: BaseActivity<*>, fragment: BaseFragment<*>): AlertDialog {
        with(activity) {
            // This dialog is not made non-cancelable, so back or an outside touch also takes the
            // clearing path.
            var doNotDeletePreferences = true
            val dialog =
                showActionDialog(
                    activity = activity,
                    title = getString(R.string.fragment_otp_registration),
                    message = getString(R.string.otp_registration_description),
                    actionLabel = R.string.first_access_action_continue,
                    listener = { _, _ ->
                        openOtpRegistrationScreen(fragment)
                        doNotDeletePreferences = false
                    }
                )

            dialog.setOnDismissListener {
                if (doNotDeletePreferences) {
                    // Unlike the other dialogs, only the password is cleared and the fingerprint
                    // setting is left alone.
                    loginRepository.clearPassword()
                }
            }
            dialog.show()
            return dialog
        }
    }

    /**
     * Shows the dialogue informing the user that the new authentication is required.
     */
    fun showTwofaOnboardingDialog(activity: BaseActivity<*>): AlertDialog {
        with(activity) {
            // Same flag scheme: continuing to 2FA onboarding keeps credentials, and any other
            // dismissal clears them and turns off fingerprint.
            var doNotDeletePreferences = true
            val dialog =
                showActionDialog(
                    activity = activity,
                    title = getString(R.string.login_twofa_dialog_title),
                    message = getString(R.string.login_twofa_dialog_description),
                    actionLabel = R.string.first_access_action_continue,
                    listener = { _, _ ->
                        openTwofaOnboarding(this)
                        doNotDeletePreferences = false
                    }
                )

            dialog.setCancelable(false)
            dialog.setOnDismissListener {
                if (doNotDeletePreferences) {
                    if (settingsRepository.isFingerprintEnabled()) {
                        settingsRepository.switchBooleanPreference(
                            "fingerprint"
                        )
                    }
                    loginRepository.clearCredential()
                }
            }
            dialog.show()
            return dialog
        }
    }

    /**
     * Shows the dialogue informing the user that the new authentication is not allowed.
     */
    fun showTwofaNotAllowedDialog(activity: BaseActivity<*>): AlertDialog {
        with(activity) {
            // There is no way forward here. Both the button and every dismissal call
            // clearCredential, so the user always ends up signed out of stored credentials.
            val dialog =
                showActionDialog(
                    activity = activity,
                    title = getString(R.string.login_twofa_dialog_title),
                    message = getString(R.string.login_twofa_not_allowed_dialog_description),
                    actionLabel = R.string.undo,
                    listener = { _, _ ->
                        loginRepository.clearCredential()
                    }
                )

            dialog.setCancelable(false)
            dialog.setOnDismissListener { loginRepository.clearCredential() }
            dialog.show()
            return dialog
        }
    }

    /**
     * Opens the edit password screen.
     */
    open fun openEditPasswordScreen(activity: BaseActivity<*>) {
        // Navigates relative to the activity, while openOtpRegistrationScreen navigates relative
        // to a fragment.
        goTo(activity, ScreenKey.LOGIN_EDIT_PASSWORD)
    }

    /**
     * Open the OTP registration screen.
     */
    fun openOtpRegistrationScreen(fragment: BaseFragment<*>) {
        goTo(fragment, ScreenKey.OTP_REGISTRATION)
    }

    /**
     * Opens the two-factor authentication onboarding screen.
     */
    fun openTwofaOnboarding(activity: BaseActivity<*>) {
        goTo(activity, ScreenKey.TWOFA_ONBOARDING_FIRST)
    }

    /**
     * Fetches the push token asynchronously and uploads it when it arrives. The empty failure
     * callback means a failed token fetch does nothing and does not affect the login flow.
     */
    private fun sendTokenToServer() {
        fcmRepository.getToken({ token ->
            fcmRepository.sendTokenToServer(token)
        }, { })
    }

}
