/*
 * Encrypts values into a SharedPreferences file through SecureStorage. Before each read and each
 * non-null write, it makes sure the cryptor's key can be generated and is still valid. If either
 * check fails, resetFingerprint clears the secure values and turns off both fingerprint flags in
 * defaultSharedPreferences. That property has to be assigned before any reset happens.
 */
package it.melvaro.product.core

import android.content.SharedPreferences

import androidx.core.content.edit

import it.melvaro.product.storage.SecureStorage
import it.melvaro.product.crypto2.Cryptor

import java.security.InvalidAlgorithmParameterException

class FingerprintPreferences(private val sharedPreferences: SharedPreferences, override val cryptor: Cryptor) : SecureStorage {

    override fun getPreferences(): SharedPreferences = sharedPreferences

    /**
     * This must be set before resetFingerprint runs. Otherwise the edit call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var defaultSharedPreferences: SharedPreferences
    private val secureKeys: List<String> = listOf("autoGenPin", "qrcodeAuth")

    override fun retrieveData(key: String, byteArrayStorage: Boolean): String? {

        try {
            cryptor.generateKey()
        } catch (e: InvalidAlgorithmParameterException) { // key could not be created, drop the fingerprint data
            resetFingerprint()
        }

        if (cryptor.isKeyInvalid()) {
            resetFingerprint()
        }

        return super.retrieveData(key, byteArrayStorage)

    }

    override fun save(key: String, value: String?, byteArrayStorage: Boolean) {
        if (value != null) {
            try {
                cryptor.generateKey()
            } catch (e: InvalidAlgorithmParameterException) { // key could not be created, drop the fingerprint data
                resetFingerprint()
            }
            if (cryptor.isKeyInvalid()) {
                resetFingerprint()
            }
        }

        super.save(key, value, byteArrayStorage)
    }

    fun resetFingerprint() {
        secureKeys.forEach { // Delete secureKeys from sharedPreferences
            // Saving null takes the null branch of save. That skips the key checks, so clearing
            // these keys cannot trigger another reset.
            save(it, null)
        }
        defaultSharedPreferences.edit {
            putBoolean("fingerprint", false)
            putBoolean("fingerprintSettings", false)
        }
    }
}
