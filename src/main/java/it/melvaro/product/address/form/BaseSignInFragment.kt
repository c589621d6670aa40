/*
 * Base sign-in screen logic that sends a sign-in result either into a Smart Lock credential save
 * or into error handling, and then on to the post-login step. handleSignInResult is the entry
 * point: a success goes through saveToSmartLock, whose async callbacks or onActivityResult call
 * proceedAfterLogin. proceedAfterLogin may offer fingerprint enrolment before
 * viewModel.chooseActionAfterLogin runs. Fingerprint and 2FA prompts come back through
 * handleFlowAction, keyed by request code. Two fields are shared state: smartLockAttempted stops
 * repeated credential reads, and pendingQrcode carries the 2FA dialog's value until the
 * enable-fingerprint flow stores it.
 */
package it.melvaro.product.address.form

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import androidx.lifecycle.Lifecycle
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialRequest
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.material.button.MaterialButton
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.ViewIds
import it.melvaro.product.bean.application.ErrorBean
import it.melvaro.product.bean.application.SignInApplicationBean
import it.melvaro.product.core.AnalyticsEvent
import it.melvaro.product.core.TabConfigs
import it.melvaro.product.extensions.getTwoFactorAuthError
import it.melvaro.product.repositories.LoginRepository
import it.melvaro.product.state.DefaultEmptyState
import it.melvaro.product.ui.activities.main.MainActivity
import it.melvaro.product.ui.activities.main.MainViewModel
import it.melvaro.product.utils.ResponseCode
import it.melvaro.product.utils.ScreenResolver
import it.melvaro.product.utils.get2FADialog
import it.melvaro.product.utils.showConfirmDialog
import it.melvaro.product.utils.showMessageDialog
import it.melvaro.product.R

/**
 * Subclasses supply the binding type T, bounded by LoginFlowHelper, and may override
 * onCredentialRetrieved to act on a credential read from Smart Lock.
 */
abstract class BaseSignInFragment<T : LoginFlowHelper> : BindingFragment<T>(), HeaderSyncTarget {

    /**
     * Becomes true only once a password credential has been read; after that
     * requestSmartLockCredentials does nothing until setSmartLockAttempted resets it.
     */
    private var smartLockAttempted = false
    /**
     * Written by the 2FA dialog's positive button via setPendingQrcode, and cleared in
     * handleFlowAction only after the repository returns a payload for it.
     */
    private var pendingQrcode: String? = null

    /**
     * bean is untyped: only SignInApplicationBean and ErrorBean are handled and anything else is
     * ignored, while migrated selects the migrated-login analytics events and save request code.
     */
    fun handleSignInResult(bean: Any, password: String, migrated: Boolean) {
        if (bean is SignInApplicationBean) {
            // saveToSmartLock returns true when an async save has started and its callback will
            // continue the flow, so proceeding here only on false keeps the post-login step from
            // running twice.
            if (!saveToSmartLock(bean, password, migrated)) {
                proceedAfterLogin(bean)
            }
        } else if (bean is ErrorBean) {
            // A failed migrated login with UNAUTHORIZED or SERVER_ERROR only logs the failure
            // event and shows nothing; an ErrorBean that matches none of the three branches gets
            // no dialog or event at all.
            if (migrated &&
                  (bean.code == ResponseCode.UNAUTHORIZED.code || bean.code == ResponseCode.SERVER_ERROR.code)) {
                viewModel.loginRepository.analyticsManager.logEvent(AnalyticsEvent.APP_MIGRATED_LOGIN_FAILURE)
            } else if (bean.messageCodeList.contains(ErrorBean.Companion.ERRORCODEMESSAGE.REG_REQUIRED.code)) {
                (activity as? BaseActivity<*>)?.let {
                    // Checked before any 2FA error, so a registration-required error always opens
                    // OTP registration, and nothing is shown if the host is not a BaseActivity.
                    viewModel.showOtpRegistrationDialog(it, this)
                }
            } else if (bean.getTwoFactorAuthError() != null) {
                when (bean.getTwoFactorAuthError()) {
                    // An unregistered-device error first deletes the device, then explains it in a
                    // dialog whose button retries the Smart Lock credential read, which still
                    // obeys the smartLockAttempted gate.
                    ErrorBean.Companion.ERRORCODEMESSAGE.OTP_2FA_UNREG_DEVICE -> {
                        viewModel.deleteDevice {
                            // post is skipped if the fragment has no view when deleteDevice calls
                            // back, and the inner let covers the view going away before the posted
                            // block runs on the UI thread.
                            view?.post {
                                view?.let {
                                    showMessageDialog(
                                        it.context,
                                        getString(R.string.device_removed_alert_title),
                                        getString(R.string.device_removed_alert_description),
                                        onClickListener = { _, _ ->
                                            requestSmartLockCredentials()
                                        }
                                    ).show()
                                }
                            }
                        }
                    }
                    else -> {
                        // Any other 2FA error opens the 2FA input dialog, whose answer re-triggers
                        // login.
                        showErrorDialog(bean)
                    }
                }
            }
        }
    }

    fun requestSmartLockCredentials() {
        // Reads credentials only when Smart Lock is on, fingerprint login is off and no credential
        // has been read yet in this fragment.
        if (viewModel.loginRepository.isSmartLockEnabled && !viewModel.settingsRepository.isFingerprintEnabled() && !smartLockAttempted) {
            CredentialRequest.Builder().apply {
                setPasswordLoginSupported(true)
            }.build().also {
                // request Credentials from smartlock
                viewModel.credentialsClient.request(it).addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        // Credentials with a non-null account type come from an identity provider
                        // rather than a password; they are skipped and leave the flag unset, so a
                        // later call may request again.
                        task.result?.credential?.let { credential ->
                            if (credential.accountType == null) {
                                setSmartLockAttempted(true)
                                onCredentialRetrieved(credential)
                            }
                        }
                    } else {
                        // A failure that cannot be resolved, or any exception thrown while
                        // starting the resolution, is dropped silently and the user signs in
                        // manually.
                        val exception = task.exception
                        if (exception is ResolvableApiException) {
                            try {
                                // The resolution chooser is launched only while getFragment() is
                                // at least RESUMED, with its result returned under
                                // smartLockReadRequestCode; otherwise the request is abandoned.
                                if (exception.statusCode == CommonStatusCodes.RESOLUTION_REQUIRED) {
                                    // if using fragment instead of activity, call fragment's startIntentSenderForResult(...)
                                    if (getFragment().lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                                        startIntentSenderForResult(
                                            exception.resolution.intentSender,
                                            TabConfigs.smartLockReadRequestCode,
                                            null,
                                            0,
                                            0,
                                            0,
                                            null
                                        )
                                    }
                                }
                            } catch (e: Exception) {
                                // Could not resolve the request
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Continues the login after a fingerprint or 2FA prompt, dispatching on the request code that
     * started it; every branch needs the host activity to be a BaseActivity.
     */
    fun handleFlowAction(requestCode: Int) {
        super.onFlowAction(requestCode)
        (activity as? BaseActivity<*>)?.let {
            when (requestCode) {
                // After the optional QR-code step, login continues with the current
                // SignInApplicationBean, or stops if the LiveData holds anything else.
                TabConfigs.enableFingerprintTwofaRequestCode -> {
                    // With a pending QR code, marks the app logged in and stores the payload
                    // looked up for it; if getQrcode returns null, the pending value stays and the
                    // fingerprint preference is not switched.
                    pendingQrcode?.let { qrcode ->
                        ProductAppApplication.instance.loginStatus = LoginRepository.Companion.LOGIN_STATUS.LOGGED_IN
                        val qrcodeRepository = viewModel.twoFARepository
                        qrcodeRepository.getQrcode(qrcode)?.let { qrcodePayload ->
                            qrcodeRepository.storeQrcodeAuth(qrcodePayload)
                            pendingQrcode = null
                            viewModel.settingsRepository.switchBooleanPreference("fingerprint")
                        }
                    }
                    (viewModel.applicationBeanLiveData.value as? SignInApplicationBean)?.let { bean -> viewModel.chooseActionAfterLogin(it, bean) }
                }
                // Only a MainActivity host gets the logged-in status and the deep-link handling
                // below.
                TabConfigs.fingerprintLoginRequestCode -> {
                    (it as? MainActivity)?.let { mainActivity ->
                        ProductAppApplication.instance.loginStatus = LoginRepository.Companion.LOGIN_STATUS.LOGGED_IN
                        // The fragmentToOpen extra is read and removed so it is honoured once;
                        // when present, the screen resolved by ScreenResolver is posted to
                        // MainViewModel and the return skips chooseActionAfterLogin.
                        val fragment = mainActivity.intent?.extras?.getString("fragmentToOpen")
                        mainActivity.intent?.removeExtra("fragmentToOpen")
                        if (fragment != null) {
                            (mainActivity.viewModel as MainViewModel).getNavigationIdLiveData().value =
                                ScreenResolver.getNavigationId(it, fragment)
                            return
                        }
                    }
                    (viewModel.applicationBeanLiveData.value as? SignInApplicationBean)?.let { bean ->
                        viewModel.chooseActionAfterLogin(it, bean)
                    } ?: kotlin.run {
                        // With no stored sign-in bean, an empty SignInApplicationBean is passed so
                        // the post-login choice still runs.
                        viewModel.chooseActionAfterLogin(it, SignInApplicationBean())
                    }
                }
                // Only continues the login, with no preference or status change, and does nothing
                // if no SignInApplicationBean is held.
                TabConfigs.requestCode1018 -> {
                    (viewModel.applicationBeanLiveData.value as? SignInApplicationBean)?.let { bean -> viewModel.chooseActionAfterLogin(it, bean) }
                }
                else -> {
                    // Any code not matched above, including enableFingerprintRequestCode from
                    // proceedAfterLogin unless it shares a value with one of them, switches the
                    // fingerprint preference before continuing.
                    viewModel.settingsRepository.switchBooleanPreference("fingerprint")
                    (viewModel.applicationBeanLiveData.value as? SignInApplicationBean)?.let { bean ->
                        viewModel.chooseActionAfterLogin(it, bean)
                    }
                }
            }
        }
    }

    /**
     * Returns true only when an asynchronous Smart Lock save was started, leaving
     * proceedAfterLogin to the callback or onActivityResult; returns false with no side effect
     * when Smart Lock is off or the stored user is null or blank.
     */
    fun saveToSmartLock(signInApplicationBean: SignInApplicationBean, password: String, migrated: Boolean=false): Boolean {
        if (viewModel.loginRepository.isSmartLockEnabled) {
            val username = viewModel.loginRepository.user
            if (username != null && username.isNotBlank()) {
                // The credential id is loginRepository.user, not a parameter, paired with the
                // password passed in.
                Credential.Builder(viewModel.loginRepository.user).apply {
                    setPassword(password)
                }.build().also { credential ->
                    // Save credentials to Smartlock
                    viewModel.credentialsClient.save(credential)
                        .addOnCompleteListener { task ->
                            if (task.isSuccessful) {
                                // Credentials saved using the Credentials API Save API.
                                if (migrated) {
                                    // In each branch that continues the login, a migrated save
                                    // logs the success event once, here or in onActivityResult
                                    // under smartLockSaveMigratedRequestCode.
                                    viewModel.loginRepository.analyticsManager.logEvent(AnalyticsEvent.APP_MIGRATED_LOGIN_SUCCESS)
                                }
                                proceedAfterLogin(signInApplicationBean)
                                // The early return keeps a successful save from also reaching the
                                // failure handling below.
                                return@addOnCompleteListener
                            }
                            val exception = task.exception
                            // ResolvableApiException is a subclass of ApiException, so it must be
                            // tested first or the no-resolution branch would take it; a failure
                            // with neither type does not continue the login.
                            if (exception is ResolvableApiException) {
                                try {
                                    // Try to resolve the save request. This will prompt the user if
                                    // the credential is new.
                                    // if using fragment instead of activity, call fragment's startIntentSenderForResult(...)
                                    if (getFragment().lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                                        // Migrated logins use smartLockSaveMigratedRequestCode so that
                                        // onActivityResult can also log the migrated success
                                        // event.
                                        startIntentSenderForResult(
                                            exception.resolution.intentSender,
                                            if (migrated) TabConfigs.smartLockSaveMigratedRequestCode else TabConfigs.smartLockSaveRequestCode,
                                            null,
                                            0,
                                            0,
                                            0,
                                            null
                                        )
                                    } else {
                                        // If the fragment is not resumed, the save prompt is
                                        // skipped and login continues as if the save had no
                                        // resolution.
                                        if (migrated) {
                                            viewModel.loginRepository.analyticsManager.logEvent(AnalyticsEvent.APP_MIGRATED_LOGIN_SUCCESS)
                                        }
                                        proceedAfterLogin(signInApplicationBean)
                                    }
                                } catch (e: IntentSender.SendIntentException) {
                                    // Could not resolve the request
                                    if (migrated) {
                                        viewModel.loginRepository.analyticsManager.logEvent(AnalyticsEvent.APP_MIGRATED_LOGIN_SUCCESS)
                                    }
                                    proceedAfterLogin(signInApplicationBean)
                                }
                            } else if (exception is ApiException) {
                                // Request has no resolution
                                if (migrated) {
                                    viewModel.loginRepository.analyticsManager.logEvent(AnalyticsEvent.APP_MIGRATED_LOGIN_SUCCESS)
                                }
                                proceedAfterLogin(signInApplicationBean)
                            }
                        }
                }
                // Returned as soon as the save is queued, before its outcome is known.
                return true
            }
        }
        return false
    }

    /**
     * Resetting to false lets requestSmartLockCredentials read credentials again.
     */
    fun setSmartLockAttempted(attempted: Boolean) {
        smartLockAttempted = attempted
    }

    /**
     * Receives a password credential from requestSmartLockCredentials; the default does nothing.
     */
    open fun onCredentialRetrieved(credential: Credential) {}

    /**
     * A registered device keeps its 2FA seed under the biometric key: the prompt unlocks the
     * cipher, and handleFlowAction(enableFingerprintTwofaRequestCode) stores the pending QR code with it.
     */
    private fun authenticateWithFingerprint() = showAuthFingerprint(TabConfigs.enableFingerprintTwofaRequestCode, null)

    fun setPendingQrcode(qrcode: String?) {
        pendingQrcode = qrcode
    }

    /** The PIN confirmed in the 2FA dialog, until it has been used. */
    fun getPendingQrcode(): String? = pendingQrcode

    /**
     * Shows the fingerprint prompt for requestCode only when fingerprint is enabled and the user
     * is already logged in; otherwise noNeededFunction runs at once.
     */
    override fun showFingerprintIfNeeded(requestCode: Int, noNeededFunction: () -> Unit) {
        if (viewModel.settingsRepository.isFingerprintEnabled() && viewModel.loginRepository.isLoggedIn()) {
            showFingerprint(requestCode)
        } else {
            noNeededFunction()
        }
    }

    /**
     * Marks the app logged in first, so the status is set even if the fingerprint offer is
     * declined or there is no BaseActivity host.
     */
    fun proceedAfterLogin(signInApplicationBean: SignInApplicationBean) {
        ProductAppApplication.instance.loginStatus = LoginRepository.Companion.LOGIN_STATUS.LOGGED_IN
        // The enrolment offer needs fingerprint support, DefaultEmptyState.isEnabled and a bean
        // not flagged as needing registration; a null isRegistrationRequired counts as not
        // required.
        if (viewModel.settingsRepository.isFingerprintSupported() && DefaultEmptyState.isEnabled && signInApplicationBean.isRegistrationRequired != true) {
            (activity as? BaseActivity<*>)?.let {
                showConfirmDialog(
                    it.context,
                    getString(R.string.fingerprint_enable_title),
                    getString(R.string.fingerprint_enable_description),
                    { _, _ ->
                        if (viewModel.twoFARepository.isDeviceRegistered()) {
                            // A registered 2FA device goes through
                            // enableFingerprintTwofaRequestCode so handleFlowAction can store the
                            // pending QR code; otherwise plain enrolment uses
                            // enableFingerprintRequestCode.
                            authenticateWithFingerprint()
                        } else {
                            showFingerprint(TabConfigs.enableFingerprintRequestCode)
                        }
                    },
                    negativeClickListener = { _, _ ->
                        viewModel.chooseActionAfterLogin(it, signInApplicationBean)
                    }
                ).show()
            }
        } else {
            (activity as? BaseActivity<*>)?.let {
                viewModel.chooseActionAfterLogin(it, signInApplicationBean)
            }
        }
    }

    /**
     * Shows the 2FA dialog for the error's 2FA code, or nothing if get2FADialog returns null;
     * confirming saves the entered value as pendingQrcode and clicks the login button to resubmit,
     * while cancelling re-enables that button.
     */
    fun showErrorDialog(errorBean: ErrorBean) {
        (activity as? BaseActivity<*>)?.let {
            get2FADialog(it, errorBean.getTwoFactorAuthError(),
                positiveButtonClickListener = { qrcode ->
                    setPendingQrcode(qrcode)
                    view?.findViewById<MaterialButton>(ViewIds.login_button)?.performClick()
                }, negativeButtonClickListener = {
                    view?.findViewById<MaterialButton>(ViewIds.login_button)?.isEnabled = true
                }
            )?.show()
        }
    }

    /**
     * Only the two Smart Lock save codes are handled here; other codes go to the superclass alone.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == TabConfigs.smartLockSaveRequestCode || requestCode == TabConfigs.smartLockSaveMigratedRequestCode) {
            // SMART_LOCK_SAVED is logged only for RESULT_OK, but the migrated success event and
            // the continuation happen whether or not the user agreed to save.
            if (resultCode == Activity.RESULT_OK) {
                viewModel.loginRepository.analyticsManager.logEvent(AnalyticsEvent.SMART_LOCK_SAVED)
            }
            // Continuation uses the bean in applicationBeanLiveData, not one passed in, so nothing
            // happens if it holds no SignInApplicationBean.
            if (requestCode == TabConfigs.smartLockSaveMigratedRequestCode) {
                viewModel.loginRepository.analyticsManager.logEvent(AnalyticsEvent.APP_MIGRATED_LOGIN_SUCCESS)
            }
            (viewModel.applicationBeanLiveData.value as? SignInApplicationBean)?.let { bean ->
                proceedAfterLogin(bean)
            }
        }
    }
}
