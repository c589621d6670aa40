/*
 * Drives the settings preference screen. It hides or wires entries by login state, device
 * registration and config flags, and it runs the flow that turns fingerprint login on or off.
 * Toggling the fingerprint switch reaches onSharedPreferenceChanged, which disables the switch. It
 * then opens either the 2FA dialog (registered device) or the fingerprint prompt. Fingerprint
 * callbacks and PIN validation in the view model finish the flow and re-enable the switch.
 * fingerprintToggleEnabled and pendingQrCode are shared by these callbacks: the first mutes one
 * change event caused by the code's own reverts, and the second carries the dialog's bypass code
 * until a fingerprint success stores it.
 */
package it.melvaro.product.settings

import android.content.Intent
import android.content.SharedPreferences
import android.hardware.fingerprint.FingerprintManager
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.pm.PackageInfoCompat
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceScreen
import androidx.preference.SwitchPreferenceCompat
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.address.form.BaseActivity
import it.melvaro.product.address.form.BasePreferenceFragment
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.bean.application.ErrorBean
import it.melvaro.product.core.NavigationDestinations
import it.melvaro.product.core.TabConfigs
import it.melvaro.product.state.DefaultDocumentUploadState
import it.melvaro.product.state.DefaultEmptyState
import it.melvaro.product.state.DefaultSettings
import it.melvaro.product.utils.SnackbarUtils
import it.melvaro.product.utils.ViewUtils
import it.melvaro.product.utils.createShareTextIntent
import it.melvaro.product.utils.get2FADialog
import it.melvaro.product.utils.showConfirmationDialog
import it.melvaro.product.utils.startChooserActivity
import it.melvaro.product.R

class SettingsFragment : BasePreferenceFragment<SettingsViewModel>(), SharedPreferences.OnSharedPreferenceChangeListener {
    override val layoutRes: Int = R.xml.settings

    override fun createViewModel(): SettingsViewModel {
        // Resolved against the host activity, which must be an AppCompatActivity or the cast
        // throws.
        return NavigationViewModel.getViewModel(activity as AppCompatActivity, SettingsViewModel::class.java)
    }

    fun openSecuritySettings(): Boolean {
        val intent = Intent(Settings.ACTION_SECURITY_SETTINGS)
        val contentApplication = ProductAppApplication.instance
        val packageManager = contentApplication.packageManager

        // Checking resolveActivity first avoids ActivityNotFoundException on devices with no
        // security settings screen; false tells the caller nothing was opened.
        return if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
            true
        } else {
            false
        }
    }

    /**
     * When false, the next change event for the fingerprint key is taken as the code's own revert:
     * it only refreshes the switch and sets this back to true. It is set false just before the
     * code itself restores or switches the fingerprint setting.
     */
    var fingerprintToggleEnabled = true
    /**
     * Bypass code returned by the 2FA dialog, kept until a successful OTP-request fingerprint
     * saves it through saveQrcodeAuth; fingerprint errors clear it.
     */
    var pendingQrCode: String? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        super.onCreatePreferences(savedInstanceState, rootKey)

        viewModel.settingsRepository.restoreFingerprintSettings()
        val fingerPrintPref = findPreference<SwitchPreferenceCompat>(getString(R.string.settings_fingerprint_key))
        val versionPref = findPreference<PreferenceScreen>(getString(R.string.settings_version_key))
        val sharePref = findPreference<PreferenceScreen>(getString(R.string.settings_share_key))
        val themePref = findPreference<SwitchPreferenceCompat>(getString(R.string.settings_theme_key))
        val collaudoPref = findPreference<PreferenceScreen>(getString(R.string.settings_collaudo_key))
        val shareGroupPref = findPreference<PreferenceCategory>(getString(R.string.settings_share_cat_key))
        val linkedAccounts = findPreference<PreferenceScreen>(getString(R.string.settings_linked_accounts_key))
        val unregisterDeviceRelease = findPreference<PreferenceScreen>(getString(R.string.settings_device_unregister_key))
        // The collaudo entry stays visible only when loginRepository reports the collaudo server
        // in use.
        if (!viewModel.loginRepository.isUsingCollaudoServer) collaudoPref?.isVisible = false

        // The unregister entry, and linked accounts when 2FA defaults are enabled, are shown only
        // for a registered device; otherwise they keep the visibility from the XML.
        if (viewModel.twoFARepository.isDeviceRegistered()) {
            unregisterDeviceRelease?.isVisible = true
                if (DefaultSettings.TwoFaDefaults.twoFaEnabled) {
                    linkedAccounts?.isVisible = true
                    linkedAccounts?.setOnPreferenceClickListener {
                        viewModel.goTo(this, NavigationDestinations.ScreenKey.LINK_FISCA)
                        true
                    }
                }
            unregisterDeviceRelease?.setOnPreferenceClickListener {
                // Confirming deletes the device, and once deleteDevice calls back, logs out with
                // the logout request code; if the host is not a BaseActivity the logout is
                // skipped.
                context?.showConfirmationDialog(
                    title = getString(R.string.settings_unregister_dialog_title),
                    message = getString(R.string.settings_unregister_dialog_message),
                    onClickListener = {_,_ ->
                        viewModel.deleteDevice {
                            (activity as? BaseActivity<*>)?.let { activity ->
                                viewModel.logout(activity, TabConfigs.logoutRequestCode(), false)
                            }
                        }
                    }
                )?.show()
                true
            }
        }

        activity?.let { activity ->
            if (versionPref != null) {
                // getPackageInfo is queried twice, once for versionName and once for the long
                // version code; e.g. name 2.1 and code 57 pass "2.1" and "57", the latter wrapped
                // by placeholder_parenthesis.
                versionPref.summary = activity.getString(
                    R.string.placeholder_space,
                    activity.packageManager.getPackageInfo(activity.packageName, 0).versionName,
                    activity.getString(
                        R.string.placeholder_parenthesis,
                        PackageInfoCompat.getLongVersionCode(
                            activity.packageManager.getPackageInfo(activity.packageName, 0)
                        ).toString()
                    )
                )
            }
        }

        // The security category and fingerprint switch are hidden unless DefaultEmptyState is
        // enabled and the user is logged in; both must hold.
        if (!DefaultEmptyState.enabled || !viewModel.loginRepository.isLoggedIn()) {
            val securityPref = findPreference<PreferenceCategory>(getString(R.string.settings_security_key))
            securityPref?.isVisible = false
            fingerPrintPref?.isVisible = false
        }

        refreshFingerprintPreference()
        val configuration = (viewModel.configurationRepository.getConfigurationFromDb())
        val shareText = configuration?.shareText
        // Missing configuration or blank share text hides the share entry and its category.
        // Otherwise a click opens a chooser with the text converted from HTML.
        if (shareText.isNullOrBlank()) {
            sharePref?.isVisible = false
            shareGroupPref?.isVisible = false
        } else
            sharePref?.setOnPreferenceClickListener {
                activity?.let {fragmentActivity ->
                    fragmentActivity.startChooserActivity(
                        createShareTextIntent(ViewUtils.fromHtml(shareText)),
                        getString(R.string.settings_share_chooser_title)
                    )
                }
                true
            }

        // The theme switch is hidden unless the document upload config flag is on.
        if (!DefaultDocumentUploadState.ConfigFlags.enabled && themePref != null) themePref.isVisible = false
    }

    /**
     * Rebuilds the switch from the repository: it is enabled only when fingerprint is supported
     * and checked from isFingerprintEnabled2. The off summary is chosen in order: none enrolled,
     * then not supported, then the default.
     */
    private fun refreshFingerprintPreference() {
        val fingerPrintPref = findPreference<SwitchPreferenceCompat>(getString(R.string.settings_fingerprint_key))
        fingerPrintPref?.run {
            isEnabled = viewModel.settingsRepository.isFingerprintSupported()
            isChecked = isFingerprintEnabled2
            summaryOff = if (viewModel.settingsRepository.isFingerprintNoneEnrolled()) {
                // With no fingerprint enrolled, each refresh also asks SnackbarUtils for an
                // indefinite snackbar on the first child of the content root, with an action that
                // opens security settings. Without an activity or a ViewGroup root no snackbar is
                // made, but the summary is still set.
                activity?.let {
                    it.findViewById<View>(android.R.id.content).let { rootView ->
                        (rootView as? ViewGroup)?.getChildAt(0)?.let { fragmentContainer ->
                            SnackbarUtils.makeIndefiniteActionSnackbar(
                                fragmentContainer,
                                R.string.fingerprint_none_enrolled_snackbar,
                                R.string.add
                            ) {
                                openSecuritySettings()
                            }
                        }
                    }
                }
                getString(R.string.fingerprint_none_enrolled)
            } else {
                if (!viewModel.settingsRepository.isFingerprintSupported())
                    getString(R.string.fingerprint_not_supported)
                else
                    getString(R.string.settings_fingerprint_summary_off)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The 2FA dialog, optionally showing an error, opens only through showFingerprintIfNeeded. The
     * bypass callback stores the code and validates the PIN; the trailing callback mutes the next
     * change event and restores the setting so the switch reverts.
     */
    fun showErrorDialog(error: ErrorBean.Companion.ERRORCODEMESSAGE? = null){
        showFingerprintIfNeeded {
            (activity as? BaseActivity<*>)?.get2FADialog(error = error, { bypass ->
                pendingQrCode = bypass
                validatePinForFingerprint()
            }) {
                fingerprintToggleEnabled = false
                viewModel.settingsRepository.restoreFingerprintSettings()
            }?.show()
        }
    }

    override fun onFingerprintError(requestCode: Int, errorCode: Int) {
        super.onFingerprintError(requestCode, errorCode)
        // A user cancel leaves the flag armed, while any other error mutes the next change event.
        // In both cases the switch is refreshed and a pending bypass code is dropped.
        if (errorCode != FingerprintManager.FINGERPRINT_ERROR_CANCELED)
            fingerprintToggleEnabled = false
        refreshFingerprintPreference()
        pendingQrCode = null
    }

    override fun onResume() {
        super.onResume()
        // Refreshing here picks up enrolment changes made while away, e.g. after the snackbar
        // opened security settings.
        refreshFingerprintPreference()
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Only the fingerprint and theme keys are handled; changes to other keys are ignored.
        if (key == getString(R.string.settings_fingerprint_key)) {
            if (fingerprintToggleEnabled) {
                findPreference<SwitchPreferenceCompat>(getString(R.string.settings_fingerprint_key))?.run {
                    // Kept disabled while the flow runs. onFingerprintSucceeded, the successful
                    // PIN path and refreshFingerprintPreference set it enabled again.
                    isEnabled = false
                }

                if (viewModel.twoFARepository.isDeviceRegistered()) {
                    showErrorDialog(null)
                } else {
                    showFingerprint()
                }
            } else {
                refreshFingerprintPreference()
                fingerprintToggleEnabled = true
            }
        }else if (key == getString(R.string.settings_theme_key)) { // tema di notte/bianco
            (activity as? BaseActivity<*>)?.applyDarkMode()
            // Recreating the activity applies the mode set by applyDarkMode to the screen already
            // shown.
            activity?.recreate()
        }
    }

    fun validatePinForFingerprint(){
        // OTP_AUTH_ERROR reopens the 2FA dialog with that error so the user can retry. Any other
        // error mutes the next change event and switches the fingerprintSettings preference back.
        viewModel.validatePin { result ->
            when (result) {
                is ErrorBean -> { // Se è un errore
                    if (result.messageCodeList.contains(ErrorBean.Companion.ERRORCODEMESSAGE.OTP_AUTH_ERROR.code)){
                        showErrorDialog(ErrorBean.Companion.ERRORCODEMESSAGE.OTP_AUTH_ERROR)
                    } else {
                        //Disabilita fingerprint
                        fingerprintToggleEnabled = false
                        viewModel.settingsRepository.switchBooleanPreference(
                            "fingerprintSettings"
                        )
                    }
                }
                else -> { // Se non è un errore
                    // On success with fingerprint now on, the fingerprint prompt follows. With it
                    // off, stored QR auth is cleared, the repository is updated from settings and
                    // the switch is re-enabled.
                    if (viewModel.settingsRepository.isFingerprintSettingsEnabled())
                        showAuthFingerprintIfNeeded {}
                    else {
                        viewModel.twoFARepository.clearQrcodeAuth()
                        viewModel.settingsRepository.updateFingerprintFromSettings()
                        findPreference<SwitchPreferenceCompat>(getString(R.string.settings_fingerprint_key))?.isEnabled = true
                    }
                }
            }
        }
    }

    override fun onFingerprintSucceeded(requestCode: Int) {
        super.onFingerprintSucceeded(requestCode)
        // For the OTP request, PIN validation runs while the setting is not yet enabled. Once it
        // is enabled, the setting is applied and the pending bypass code is saved and cleared.
        // Other request codes only apply the setting.
        if (requestCode == TabConfigs.otpRequestCode) {
            if (!viewModel.settingsRepository.isFingerprintSettingsEnabled()){ //solo la prima volta chiedo pin e otp
                validatePinForFingerprint()
            }else{
                viewModel.settingsRepository.updateFingerprintFromSettings()
                viewModel.saveQrcodeAuth(pendingQrCode)
                pendingQrCode = null
            }
        } else {
            viewModel.settingsRepository.updateFingerprintFromSettings()
        }
        // Re-enabled on every success path, undoing the disable done when the toggle started.
        findPreference<SwitchPreferenceCompat>(getString(R.string.settings_fingerprint_key))?.isEnabled = true
    }
}
