/*
 * Gives a DataSourceProvider a default flow for fingerprint authentication bound to a cipher.
 * showAuthFingerprintIfNeeded decides whether to prompt, and otherwise runs the fallback callback.
 * showAuthFingerprint builds the prompt texts from dataSource strings, creates a BiometricPrompt
 * and starts it with the cipher. Implementers supply the enabled flag, the cipher and the
 * enrollment check.
 */
package it.melvaro.product.ui.basecomponent

import androidx.biometric.BiometricPrompt
import androidx.biometric.BiometricPrompt.AuthenticationResult
import it.melvaro.product.core.TabConfigs
import it.melvaro.product.extensions.mainExecutor
import it.melvaro.product.state.isFingerprintBypassed
import it.melvaro.product.R
import javax.crypto.Cipher

/**
 * Used by activities that can prompt for user authentication if the user has a fingerprint registered
 * and
 * if fingerprint authentication is enabled
 */
interface FingerprintAuthenticator : DataSourceProvider {
    val isFingerprintEnabled3: Boolean
    val cipher: Cipher?

    fun showAuthFingerprintIfNeeded(
        requestCode: Int = TabConfigs.defaultTab,
        onAuthenticationSucceeded: (AuthenticationResult, Int) -> Unit,
        onAuthenticationError: (Int) -> Unit,
        noNeededFunction: () -> Unit
    ) {

        // All three conditions must hold; with the flag off, nothing enrolled or the bypass state
        // set, no prompt is shown and noNeededFunction runs instead.
        if (isFingerprintEnabled3 && hasEnrolledFingerprints() && !isFingerprintBypassed) {
            showAuthFingerprint(
                requestCode = requestCode,
                title = null,
                onAuthenticationSucceeded = onAuthenticationSucceeded,
                onAuthenticationError = onAuthenticationError
            )
        } else {
            noNeededFunction()
        }
    }

    fun showAuthFingerprint(
        requestCode: Int,
        title: String?,
        onAuthenticationSucceeded: (AuthenticationResult, Int) -> Unit,
        onAuthenticationError: (Int) -> Unit
    ) {
        // The title argument becomes the prompt's description, while the fixed title, subtitle and
        // cancel-button text come from string resources.
        val promptInfo = BiometricPrompt.PromptInfo.Builder().apply {
            setTitle(dataSource.getString(R.string.fingerprint_title))
            setSubtitle(dataSource.getString(R.string.fingerprint_subtitle))
            setNegativeButtonText(dataSource.getString(R.string.undo))
            setDescription(title)
        }.build()

        // With a null cipher no prompt is created and neither callback ever runs, so the caller
        // gets no answer at all.
        cipher?.let { cipher ->
            val biometricPrompt = createBiometricPrompt(
                requestCode,
                onAuthenticationSucceeded,
                onAuthenticationError
            )

            // Short pause before starting the authentication
            Thread.sleep(700L)

            biometricPrompt?.let {
                // Wrapping the cipher in a CryptoObject ties the authentication to it; on success
                // the unlocked cipher is reachable through the AuthenticationResult.
                it.authenticate(
                    promptInfo,
                    BiometricPrompt.CryptoObject(cipher)
                )
            }
        }

    }

    /**
     * Called only when isFingerprintEnabled3 is true, because the condition short-circuits.
     */
    fun hasEnrolledFingerprints(): Boolean

    private fun createBiometricPrompt(
        requestCode: Int,
        onAuthenticationSucceeded: (AuthenticationResult, Int) -> Unit,
        onAuthenticationError: (Int) -> Unit
    ): BiometricPrompt {
        return BiometricPrompt(
            dataSource,
            dataSource.mainExecutor(),
            object :
                BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(
                    errorCode: Int,
                    errString: CharSequence
                ) {
                    super.onAuthenticationError(errorCode, errString)
                    // Only the request code is forwarded, so callers cannot tell a cancel from a
                    // lockout here.
                    onAuthenticationError.invoke(requestCode)
                }

                override fun onAuthenticationSucceeded(
                    result: AuthenticationResult
                ) {
                    super.onAuthenticationSucceeded(result)

                    onAuthenticationSucceeded.invoke(result, requestCode)
                }
            })
    }

}
