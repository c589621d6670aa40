package it.melvaro.product.ui.basecomponent

import androidx.biometric.BiometricPrompt
import androidx.biometric.BiometricPrompt.AuthenticationResult
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.address.form.BaseFragment
import it.melvaro.product.core.TabConfigs
import it.melvaro.product.extensions.mainExecutor
import it.melvaro.product.state.isFingerprintBypassed
import it.melvaro.product.R
import javax.crypto.Cipher

/**
 * Used by Fragments that can prompt for user authentication if the user has a fingerprint registered
 * and
 * if fingerprint authentication is enabled
 */
interface FingerprintFragmentHost : FragmentProvider {

    /**
     * Shows the fingerprint prompt without a crypto object.
     */
    fun showFingerprint(requestCode: Int = TabConfigs.defaultTabIndex) {
        // With no crypto object, success only confirms a match and unlocks no cipher.
        val promptInfo = BiometricPrompt.PromptInfo.Builder().apply {
            setTitle(getFragment().getString(R.string.fingerprint_title))
            setSubtitle(getFragment().getString(R.string.fingerprint_subtitle))
            setNegativeButtonText(getFragment().getString(R.string.undo))
        }.build()

        val biometricPrompt = createBiometricPrompt(requestCode)

        biometricPrompt?.authenticate(promptInfo)
    }

    /**
     * Same as #showFingerprint, but only shows the prompt if fingerprint authentication is enabled,
     * two-factor authentication is not enabled and supported and fingerprint is not bypassed.
     * Otherwise noNeededFunction is called.
     * */
    fun showFingerprintIfNeeded(
        requestCode: Int = TabConfigs.defaultTabIndex,
        noNeededFunction: () -> Unit
    ) {
        // Two-factor blocks the prompt only when the check returns exactly true. A fragment that
        // is not a BaseFragment, or any null along the chain, counts as not enabled.
        if (isFingerprintEnabled2 && (getFragment() as? BaseFragment<*>)
                ?.viewModel?.configurationRepository?.isTwoFaEnabledAndSupported() != true && !isFingerprintBypassed
        ) {
            showFingerprint(requestCode = requestCode)
        } else {
            noNeededFunction()
        }
    }

    fun showAuthFingerprintIfNeeded(
        requestCode: Int = TabConfigs.defaultTab,
        noNeededFunction: () -> Unit
    ) {
        // Unlike showFingerprintIfNeeded, this checks enrollment and does not look at two-factor
        // state.
        if (isFingerprintEnabled2 && hasFingerprintEnrolled() && !isFingerprintBypassed) {
            showAuthFingerprint(
                requestCode = requestCode,
                title = null
            )
        } else {
            noNeededFunction()
        }
    }

    /**
     * @param requestCode specific integer that will reference the fingerprint callback.
     * @param title description shown in the prompt
     */
    fun showAuthFingerprint(
        requestCode: Int = TabConfigs.defaultTab,
        title: String? = null
    ) {
        val promptInfo = BiometricPrompt.PromptInfo.Builder().apply {
            // These strings come from the application instance, not the fragment, so they resolve
            // without the fragment's context.
            setTitle(ProductAppApplication.getInstance().getString(R.string.fingerprint_title))
            setSubtitle(ProductAppApplication.getInstance().getString(R.string.fingerprint_subtitle))
            setNegativeButtonText(ProductAppApplication.getInstance().getString(R.string.undo))
            setDescription(title)
        }.build()

        // A null cipher, or a fragment without a context, means no prompt and no callback.
        cipher?.let { cipher ->
           val biometricPrompt = createBiometricPrompt(requestCode)
           biometricPrompt?.let { it.authenticate(
                    promptInfo,
                    BiometricPrompt.CryptoObject(
                        cipher))}
        }
    }

    /**
     * Method that handles if the user is locked out of fingerprint authentication
     *
     */
    fun onFingerprintLockout(requestCode: Int)

    /**
     * Method that handles the response for successful fingerprint authentication.
     *
     * @param requestCode Used to handle authentication for separate functions
     * that need to use the fingerprint
     */
    fun onFingerprintSucceeded(requestCode: Int)

    /**
     * Method that handles what to do if the fingerprint authentication returned an error
     *
     * @param requestCode Used to handle authentication for separate functions
     * that need to use the fingerprint
     */
    fun onFingerprintError(requestCode: Int, errorCode: Int)

    val isFingerprintEnabled2: Boolean

    fun hasFingerprintEnrolled(): Boolean

    val cipher: Cipher?

    private fun createBiometricPrompt(requestCode: Int): BiometricPrompt? {
        // Returns null when the fragment has no context, and callers then skip authenticate.
        return getFragment().context?.mainExecutor()?.let { executor ->
            BiometricPrompt(
                getFragment(),
                executor,
                object :
                    BiometricPrompt.AuthenticationCallback() {
                    override fun onAuthenticationError(
                        errorCode: Int,
                        errString: CharSequence
                    ) {
                        super.onAuthenticationError(errorCode, errString)
                        // Lockout codes reach both handlers, onFingerprintError first and then
                        // onFingerprintLockout. Every other code reaches only onFingerprintError.
                        when (errorCode) {
                            BiometricPrompt.ERROR_LOCKOUT,
                            BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> {
                                onFingerprintError(requestCode, errorCode)
                                onFingerprintLockout(requestCode)
                            }
                            else -> {
                                onFingerprintError(requestCode, errorCode)
                            }
                        }
                    }

                    override fun onAuthenticationSucceeded(
                        result: AuthenticationResult
                    ) {
                        super.onAuthenticationSucceeded(result)

                        // The AuthenticationResult is not passed on. Only the request code reaches
                        // the host.
                        onFingerprintSucceeded(requestCode)
                    }
                })
        }
    }
}
