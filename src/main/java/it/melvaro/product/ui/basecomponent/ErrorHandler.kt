/*
 * Turns a failed request's ErrorBean into a UI reaction chosen by its response code: a session
 * token refresh or logout, an OTP or two-factor prompt, an offline retry snackbar, or a plain
 * message snackbar. handleErrorBean passes the implementer to the companion's handle, which finds
 * the content view and dispatches to handleAuthError, handleOtpError or handleOfflineError;
 * handleAuthError falls back to handleAction for anything it does not recognise. Refresh state is
 * kept in the shared DeferredActionQueue object, whose ready flag and generation counter decide
 * whether a retry runs directly or a refresh starts first. The data source's appCompatDelegate
 * field holds the current dialog and is read by both the OTP and offline handlers.
 */
package it.melvaro.product.ui.basecomponent

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.biometric.BiometricPrompt
import com.google.android.material.snackbar.Snackbar
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.ViewIds
import it.melvaro.product.bean.application.ErrorBean
import it.melvaro.product.bean.application.ErrorBean.Companion.ACTION
import it.melvaro.product.bean.application.ErrorBean.Companion.ERRORCODEMESSAGE.DEVICE_NOT_REGISTERED
import it.melvaro.product.bean.application.ErrorBean.Companion.ERRORCODEMESSAGE.DEVICE_NOT_REGISTRABLE
import it.melvaro.product.bean.application.ErrorBean.Companion.ERRORCODEMESSAGE.OTP_2FA_ALREADY_UNREG
import it.melvaro.product.bean.application.ErrorBean.Companion.ERRORCODEMESSAGE.OTP_2FA_UNREG_DEVICE
import it.melvaro.product.bean.application.ErrorBean.Companion.ERRORCODEMESSAGE.OTP_AUTH_REQUIRED_EMAIL
import it.melvaro.product.bean.application.ErrorBean.Companion.ERRORCODEMESSAGE.OTP_AUTH_REQUIRED_SMS
import it.melvaro.product.bean.application.ErrorBean.Companion.ERRORCODEMESSAGE.OTP_EXPIRED
import it.melvaro.product.bean.application.ErrorBean.Companion.ERRORCODEMESSAGE.REG_REQUIRED
import it.melvaro.product.bean.application.ErrorBean.Companion.ERRORCODEMESSAGE.SUSPENDED_DEVICE
import it.melvaro.product.bean.application.ErrorBean.Companion.ERRORCODEMESSAGE.USER_SUSPENDED
import it.melvaro.product.bean.application.SignInApplicationBean
import it.melvaro.product.bean.application.request.OtpRegistrationRequestApplicationBean.Companion.OtpChannel
import it.melvaro.product.core.AnalyticsEvent
import it.melvaro.product.core.NavigationDestinations.ScreenKey
import it.melvaro.product.core.TabConfigs
import it.melvaro.product.extensions.getOtpError
import it.melvaro.product.extensions.getTwoFactorAuthError
import it.melvaro.product.extensions.isPasswordExpired
import it.melvaro.product.extensions.isPasswordUpdateRequired
import it.melvaro.product.extensions.showKeyboard
import it.melvaro.product.extensions.TextHelper
import it.melvaro.product.login.Endpoint
import it.melvaro.product.retrofit.ApiService
import it.melvaro.product.ui.activities.main.MainActivity
import it.melvaro.product.ui.activities.main.MainViewModel
import it.melvaro.product.utils.DeferredActionQueue
import it.melvaro.product.utils.ResponseCode
import it.melvaro.product.utils.SnackbarUtils
import it.melvaro.product.utils.TimeUtils
import it.melvaro.product.utils.get2FADialog
import it.melvaro.product.utils.showConfirmDialog
import it.melvaro.product.utils.showMessageDialog
import it.melvaro.product.utils.showOtpDialog
import it.melvaro.product.R
import timber.log.Timber

/**
 * Implementers only need to supply dataSource; every string, view, repository and dialog used
 * below is reached through it.
 */
interface ErrorHandler : DataSourceProvider {

    /**
     * Default method, so any implementer can report an error without overriding anything; it
     * simply hands itself to the shared handler.
     */
    fun handleErrorBean(errorBean: ErrorBean){
        ErrorHandler.handle(this, errorBean)
    }

    companion object {
        /**
         * Last resort for UNAUTHORIZED errors that are not password-expiry, two-factor or
         * device-suspension cases; it acts on the bean's action first and otherwise picks a
         * snackbar by message code.
         */
        private fun handleAction(
            errorHandler: ErrorHandler,
            parentLayout: View,
            errorBean: ErrorBean
        ) {
            val context = errorHandler.dataSource
            when (errorBean.action) {
                ACTION.REFRESH_TOKEN -> {
                    // When the queue is not ready, a refresh is started; once a refresh has
                    // succeeded and set ready, later unauthorized errors just hand their retry to
                    // the queue.
                    if (!DeferredActionQueue.ready) {
                        // A failing logged-in configuration call while a password update is
                        // pending is dropped here: no refresh, no retry and no generation
                        // increment.
                        if (errorBean.endpoint == Endpoint.CONFIGURATION_LOGGED_IN &&
                            context.dataSource.isPasswordUpdateRequired()
                        ) {
                            return
                        }

                        // The token refresh is attempted at most twice before logging out
                        if (DeferredActionQueue.generation < 2) {
                            // The generation counter is bumped before the request, so a failing
                            // refresh still counts toward the limit.
                            DeferredActionQueue.generation = DeferredActionQueue.generation + 1
                            context.viewModel.loginRepository.postRefreshToken(
                                {
                                    // On success the queue is marked ready before the retry is
                                    // handed over, so the first caller's request and any later
                                    // ones go through runOrQueue without another refresh.
                                    DeferredActionQueue.ready = true
                                    DeferredActionQueue.runOrQueue(errorBean.retryCallback)
                                },
                                { error: Any ->
                                    if (error is SignInApplicationBean && error.isPasswordExpired == true) {
                                        val title =
                                            context.getString(R.string.login_password_expired)
                                        showMessageDialog(
                                            context,
                                            title,
                                            context.getString(R.string.login_password_expired_description),
                                            R.string.first_access_action_continue,
                                            { dialogInterface: DialogInterface, _: Int ->
                                                dialogInterface.dismiss()
                                                context.viewModel
                                                    .goToPasswordEdit(context)
                                            },
                                            false
                                        ).show()
                                    } else if (error is SignInApplicationBean && error.isFirstAccess == true) {
                                        // A first-access sign-in result logs out with withLogout
                                        // set to false.
                                        context.viewModel
                                            .logout(context, withLogout = false)
                                    } else if (error is ErrorBean) {
                                        // An ErrorBean from the refresh call is fed back into the
                                        // error handling path again, which may reach this method
                                        // again.
                                        context.handleError(error)
                                    } else {
                                        // Any other failure value releases the calls waiting in
                                        // the queue.
                                        DeferredActionQueue.runPendingCalls()
                                    }
                                })
                        } else {
                            // Reached when generation is already 2 or more, for example after two
                            // failed refreshes in a row.
                            context.viewModel.logout(context, withLogout = false)
                        }
                    } else {
                        // The queue is ready, so this error only needs its original request handed
                        // over.
                        DeferredActionQueue.runOrQueue(errorBean.retryCallback)
                    }
                }

                ACTION.LOGOUT -> {
                    // Logout is requested only for a logged-in user; otherwise the queue is reset
                    // so stale refresh state does not carry over.
                    if (context.viewModel.loginRepository.isLoggedIn()) {
                        context.viewModel.logout(
                            context,
                            TabConfigs.logoutRequestCode(),
                            false
                        )
                    } else {
                        DeferredActionQueue.reset()
                    }
                }

                else -> if (errorBean.messageCodeList.contains(USER_SUSPENDED.code)) {
                    // The message-code checks run in order, so when several codes are present
                    // USER_SUSPENDED wins, then SUSPENDED_DEVICE, DEVICE_NOT_REGISTRABLE and
                    // DEVICE_NOT_REGISTERED.
                    SnackbarUtils.makeTextSnackbarAtTop(
                        parentLayout,
                        context.getString(R.string.account_suspended_error)
                    )
                } else if (errorBean.messageCodeList.contains(SUSPENDED_DEVICE.code)) {
                    // data is passed to TimeUtils.secondsToMinutes, and one is added to the
                    // result, which serves as both plural quantity and format argument; if the
                    // conversion yields 1, the text is built with 2.
                    val data = errorBean.data
                    if (data != null) {
                        SnackbarUtils.makeTextSnackbarAtTop(
                            parentLayout,
                            context.resources.getQuantityString(
                                R.plurals.error_suspended_device,
                                TimeUtils.secondsToMinutes(data) + 1,
                                TimeUtils.secondsToMinutes(data) + 1
                            )
                        )
                    } else {
                        SnackbarUtils.makeTextSnackbarAtTop(
                            parentLayout,
                            context.getString(R.string.device_suspended_error)
                        )
                    }
                } else if (errorBean.messageCodeList.contains(DEVICE_NOT_REGISTRABLE.code)) {
                    // The positive action switches to the contacts tab only when the data source
                    // is a MainActivity whose view model is a MainViewModel; otherwise pressing it
                    // does nothing further.
                    showConfirmDialog(
                        parentLayout.context,
                        context.getString(R.string.error_deviceNotRegistrable_title),
                        errorBean.message ?: "",
                        { _, _ ->
                            val activity = context.dataSource
                            (activity as? MainActivity)?.apply {
                                (viewModel as MainViewModel?)
                                    ?.setSelectedNavigationItem(R.id.nav_contacts)
                            }
                        },
                        R.string.contact
                    ).show()
                } else if (errorBean.messageCodeList.contains(DEVICE_NOT_REGISTERED.code)) {
                    SnackbarUtils.makeTextSnackbarAtTop(
                        parentLayout,
                        errorBean.message ?: "",
                        length = Snackbar.LENGTH_LONG
                    )
                } else {
                    // Shown for unauthorized errors whose action and message codes match none of
                    // the cases above.
                    SnackbarUtils.makeTextSnackbarAtTop(
                        parentLayout,
                        context.getString(R.string.error_unauthorized)
                    )
                }
            }
        }

        /**
         * Handles SERVER_ERROR responses: an OTP prompt when OTP is enabled, then two-factor
         * cases, and finally the bean's own message.
         */
        private fun handleOtpError(
            errorHandler: ErrorHandler,
            parentLayout: View,
            errorBean: ErrorBean
        ) {
            val context = errorHandler.dataSource
            // Both conditions are needed; an OTP error with OTP disabled falls through to the
            // two-factor and message checks below.
            if (context.viewModel.loginRepository.isOtpEnabled() &&
                errorBean.getOtpError() != null
            ) {
                // The OTP error is read again into a local so the when below can match on it.
                val otpError = errorBean.getOtpError()
                if (otpError != null) {
                    when (otpError) {
                        // Only SMS and e-mail requests record a channel and log an analytics
                        // event; other OTP errors go straight to the dialog.
                        OTP_AUTH_REQUIRED_SMS -> {
                            context.viewModel.loginRepository.analyticsManager
                                .logEvent(AnalyticsEvent.OTP_SMS)
                            context.viewModel.loginRepository
                                .storeOtpChannel(OtpChannel.SMS.channel)
                        }

                        OTP_AUTH_REQUIRED_EMAIL -> {
                            context.viewModel.loginRepository.analyticsManager
                                .logEvent(AnalyticsEvent.OTP_EMAIL)
                            context.viewModel.loginRepository
                                .storeOtpChannel(OtpChannel.EMAIL.channel)
                        }

                        else -> {}
                    }

                    // The stored OTP is cleared before the dialog opens, whether or not the dialog
                    // ends up shown.
                    context.viewModel.loginRepository.clearOtp()
                    // The dialog is only shown while the activity is not finishing. The dialog is
                    // not stacked when one is already showing.
                    if ((context.appCompatDelegate == null || !context.appCompatDelegate!!
                            .isShowing) && !context.isFinishing
                    ) {
                        // The new dialog is kept in appCompatDelegate so the guard above and
                        // handleOfflineError can find it later.
                        context.appCompatDelegate = showOtpDialog(
                            context, otpError,
                            errorBean.retryCallback
                        )
                        context.appCompatDelegate?.show()
                        // The keyboard is raised right after showing, presumably for entering the
                        // code.
                        context.showKeyboard()
                    }
                }
            } else if (getTwoFactorAuthError(errorBean) != null) {
                // Either unregistration code clears the stored credential and logs out with the
                // login request code.
                if (errorBean.messageCodeList.contains(OTP_2FA_UNREG_DEVICE.code) ||
                    errorBean.messageCodeList.contains(OTP_2FA_ALREADY_UNREG.code)
                ) {
                    context.viewModel.twoFARepository.clearAuthCredential()
                    context.viewModel.logout(context, TabConfigs.loginRequestCode(), false)

                } else if (getTwoFactorAuthError(errorBean)
                    == OTP_EXPIRED
                ) {
                    // An expired two-factor code only shows the server message; no retry is
                    // offered.
                    SnackbarUtils.makeTextSnackbarAtTop(
                        parentLayout,
                        errorBean.message ?: "",
                        length = Snackbar.LENGTH_LONG
                    )
                } else if (context.viewModel.twoFARepository.isDeviceRegistered()) {
                    // With a registered device the OTP is cleared, then biometric confirmation is
                    // asked for if it is needed.
                    context.viewModel.twoFARepository.clearOtp()
                    // A successful biometric check generates a TOTP before retrying; an
                    // authentication error is ignored and leaves the request unretried.
                    context.showAuthFingerprintIfNeeded(
                        onAuthenticationSucceeded = { _: BiometricPrompt.AuthenticationResult, _: Int ->
                            context.viewModel.twoFARepository.generateTotpAuth()
                            errorBean.retryCallback()
                        },
                        onAuthenticationError = { _: Int -> },
                        noNeededFunction = {
                            if ((context.appCompatDelegate == null || !context.appCompatDelegate!!
                                    .isShowing) && !context.isFinishing
                            ) {
                                // Without biometrics a 2FA dialog is shown under the same
                                // single-dialog guard; its callback ignores the entered string and
                                // just reruns the request.
                                context.appCompatDelegate = context.get2FADialog(
                                    getTwoFactorAuthError(errorBean),
                                    { _: String -> errorBean.retryCallback() }
                                )
                                context.appCompatDelegate?.show()
                            }
                        }
                    )
                } else if (errorBean.messageCodeList.contains(REG_REQUIRED.code) &&
                    context.viewModel.loginRepository.isLoggedIn()
                ) {
                    // The onboarding action is offered only on Lollipop and later; older versions
                    // get a not-supported message instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        SnackbarUtils.makeActionSnackbar(
                            parentLayout,
                            R.string.twofa_registration_required_snackbar,
                            R.string.twofa_registration_required_button,
                            { _: View? ->
                                context.viewModel.goTo(
                                    context,
                                    ScreenKey.TWOFA_ONBOARDING_FIRST_OP
                                )
                            },
                            Snackbar.LENGTH_LONG
                        )
                    } else {
                        SnackbarUtils.makeStyledSnackbar(
                            parentLayout,
                            R.string.twofa_operation_not_supported
                        )
                    }
                } else {
                    // Falls back to the string resource when the server message is null or empty,
                    // so a blank server text never produces an empty snackbar.
                    var message = errorBean.message
                    if (message.isNullOrEmpty()) {
                        message = context.getString(errorBean.messageResId)
                    }
                    SnackbarUtils.makeTextSnackbarAtTop(parentLayout, message ?: "")
                }
            } else {
                // Same message fallback as above, for server errors that carry neither an OTP nor
                // a two-factor error.
                var message = errorBean.message
                if (message.isNullOrEmpty()) {
                    message = context.getString(errorBean.messageResId)
                }
                SnackbarUtils.makeTextSnackbarAtTop(parentLayout, message ?: "")
            }
        }

        /**
         * Used for no-connection, timeout and not-found codes; GET requests get a retry offer,
         * other methods update the open OTP dialog or show a generic error.
         */
        private fun handleOfflineError(
            errorHandler: ErrorHandler,
            parentLayout: View,
            errorBean: ErrorBean
        ) {
            val context = errorHandler.dataSource
            // Only GET requests are offered an automatic retry.
            if (errorBean.requestMethod == ApiService.HttpMethod.GET) {
                // The indefinite snackbar stays until the user acts; its Retry reruns the request
                // and sets the application's stateLiveData to false.
                val snackbar = SnackbarUtils.makeIndefiniteActionSnackbar(
                    parentLayout,
                    R.string.offline_mode,
                    R.string.retry
                ) { _: View? ->
                    errorBean.retryCallback()
                    ProductAppApplication.getInstance().viewModel.stateLiveData.value = false
                }

                // Tapping the snackbar body outside the action dismisses it without retrying.
                snackbar.view.setOnClickListener { _: View? -> snackbar.dismiss() }
            } else {
                // With an OTP dialog open, the failure is shown inside it: the generate container
                // and its error become visible while the success and not-received texts are
                // hidden.
                if (context.appCompatDelegate != null && context.appCompatDelegate!!.isShowing) {
                    if (context.appCompatDelegate != null) {
                        val otpGenerateContainer =
                            context.appCompatDelegate!!
                                .findViewById<LinearLayout?>(ViewIds.otp_generate_container)
                        if (otpGenerateContainer != null) {
                            otpGenerateContainer.visibility = View.VISIBLE
                        }
                    }

                    if (context.appCompatDelegate != null) {
                        val otpGenerateError =
                            context.appCompatDelegate!!
                                .findViewById<TextView?>(ViewIds.otp_generate_error)
                        if (otpGenerateError != null) {
                            otpGenerateError.visibility = View.VISIBLE
                        }
                    }

                    if (context.appCompatDelegate != null) {
                        val otpGenerateOk =
                            context.appCompatDelegate!!
                                .findViewById<TextView?>(ViewIds.otp_generate_ok)
                        if (otpGenerateOk != null) {
                            otpGenerateOk.visibility = View.GONE
                        }
                    }

                    if (context.appCompatDelegate != null) {
                        val otpNotReceived =
                            context.appCompatDelegate!!.findViewById<TextView?>(ViewIds.otp_not_received)
                        if (otpNotReceived != null) {
                            otpNotReceived.visibility = View.GONE
                        }
                    }
                } else {
                    // Non-GET requests without an open dialog just get a generic error.
                    SnackbarUtils.makeTextSnackbarAtTop(
                        parentLayout,
                        context.getString(R.string.error_generic)
                    )
                }
            }
        }

        /**
         * Handles UNAUTHORIZED responses, checking password expiry, then two-factor errors, then
         * device suspension, before delegating to handleAction.
         */
        private fun handleAuthError(
            errorHandler: ErrorHandler,
            parentLayout: View,
            errorBean: ErrorBean
        ) {
            val context = errorHandler.dataSource
            // Expiry is acted on unless the failing call is the logged-in configuration while a
            // password update is already required.
            if (errorBean.isPasswordExpired() &&
                (errorBean.endpoint != Endpoint.CONFIGURATION_LOGGED_IN ||
                        !context.dataSource.isPasswordUpdateRequired())
            ) {
                // Only the first expired-password error while the queue is not ready shows the
                // dialog; it also sets ready, so later ones just pass on their retry.
                if (!DeferredActionQueue.ready) {
                    DeferredActionQueue.ready = true
                    DeferredActionQueue.runOrQueue(errorBean.retryCallback)
                    val title = context.getString(R.string.login_password_expired)
                    showMessageDialog(
                        context,
                        title,
                        context.getString(R.string.login_password_expired_description),
                        R.string.first_access_action_continue,
                        { dialogInterface: DialogInterface, _: Int ->
                            dialogInterface.dismiss()
                            context.viewModel.goToPasswordEdit(context)
                        },
                        false
                    ).show()
                } else {
                    DeferredActionQueue.runOrQueue(errorBean.retryCallback)
                }
            } else if (getTwoFactorAuthError(errorBean) != null) {
                // Any two-factor error on an unauthorized response drops the stored credential and
                // logs out to the login screen.
                context.viewModel.twoFARepository.clearAuthCredential()
                context.viewModel.logout(context, TabConfigs.loginRequestCode(), false)

            } else if (errorBean.messageCodeList.contains(SUSPENDED_DEVICE.code)) {
                if (context.viewModel.loginRepository.isLoggedIn()) {
                    // For a logged-in user the suspension code, and the data value when present,
                    // travel in the logout bundle.
                    val bundle = Bundle()
                    bundle.putInt(TabConfigs.suspendedCodeKey(), TabConfigs.suspendedDeviceCode())
                    val data = errorBean.data
                    if (data != null) {
                        bundle.putInt(TabConfigs.suspendedDataKey(), data)
                    }
                    context.viewModel.logout(context, bundle, false)
                } else {
                    // Signed-out users see a short suspension text; missing data is passed as 0
                    // along with a fallback string resource.
                    SnackbarUtils.makeTextSnackbarAtTop(
                        parentLayout,
                        TextHelper.getTimeQuantityString(
                            R.plurals.error_suspended_device_short,
                            errorBean.data ?: 0,
                            R.string.device_suspended_short_error
                        )
                    )
                }
            } else {
                handleAction(errorHandler, parentLayout, errorBean)
            }
        }

        /**
         * Entry point; needs dataSource to expose the android.R.id.content view, otherwise the
         * error is logged but nothing is shown.
         */
        fun handle(errorHandler: ErrorHandler, errorBean: ErrorBean) {
            // Logged under the implementer's simple class name before any checks, so errors are
            // recorded even when no view is found.
            Timber.tag(errorHandler::class.simpleName).e(errorBean.toString())
            val context = errorHandler.dataSource
            val parentLayout: View? = context.findViewById(android.R.id.content)
            if (parentLayout != null) {
                // Codes with no matching branch get a snackbar with the bean's messageResId;
                // timeout and not-found are routed to handleOfflineError like a missing
                // connection.
                when (errorBean.code) {
                    ResponseCode.UNAUTHORIZED.code -> handleAuthError(errorHandler, parentLayout, errorBean)
                    ResponseCode.SERVER_ERROR.code -> handleOtpError(errorHandler, parentLayout, errorBean)
                    ResponseCode.NO_INTERNET_CONNECTION.code -> handleOfflineError(
                        errorHandler, parentLayout,
                        errorBean
                    )

                    else -> {
                        if (errorBean.code == ResponseCode.TIMEOUT_EXCEPTION.code
                            || errorBean.code == ResponseCode.NOT_FOUND.code
                        ) {
                            handleOfflineError(errorHandler, parentLayout, errorBean)
                        } else {
                            // Unlike the OTP path, this uses only the resource string and ignores
                            // any server-provided message.
                            SnackbarUtils.makeTextSnackbarAtTop(
                                parentLayout, context.getString(
                                    errorBean.messageResId
                                )
                            )
                        }
                    }
                }

            }
        }
    }
}
