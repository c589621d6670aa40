/*
 * Holds an AES-256 GCM key in the Android keystore that can be used only after the user
 * authenticates, and passes all encryption and decryption to the default methods of Cryptor. The
 * key is made at construction, and only if the alias is absent and the biometric manager reports
 * success. A key-generation failure during construction is swallowed, so an instance can exist
 * with no key under its alias. The 12-byte iv array is handed to Cryptor for use with the key.
 */
package it.melvaro.product.crypto

import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.annotation.RequiresApi
import androidx.biometric.BiometricManager
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.crypto2.Cryptor
import java.security.InvalidAlgorithmParameterException
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator

@RequiresApi(Build.VERSION_CODES.M)
class BiometricCryptor(
	override val keyStore: KeyStore,
	override val cipher: Cipher
	) : Cryptor {
	
	// region Constants
	companion object {
		private const val KEYSTORE_PROVIDER = "AndroidKeyStore"
		private const val KEY_ALIAS_AUTH = "KEY_ALIAS_AUTH"
	}
	// endregion
	
	// region Properties
	override val iv = ByteArray(12)
	override val keyAlias: String = KEY_ALIAS_AUTH
	// endregion
	
	init {
		// Construction never fails on an invalid key spec; the object is built and simply lacks a
		// key.
		try {
			generateKey()
		} catch (e: InvalidAlgorithmParameterException) {
			// Ignored: the key is simply not generated
		}
	}
	
	// region API
	override fun encryptString(input: String) = super.encryptString(input)
	override fun encryptBytes(input: ByteArray) = super.encryptBytes(input)
	override fun decryptString(encrypted: String) = super.decryptString(encrypted)
	override fun decryptBytes(encrypted: ByteArray) = super.decryptBytes(encrypted)
	
	/**
	 * Generate Biometric Key
	 */
	@RequiresApi(Build.VERSION_CODES.M)
	@Throws(InvalidAlgorithmParameterException::class)
	override fun generateKey() {
		// An existing key is reused, so repeated construction never replaces it.
		if (!keyStore.containsAlias(keyAlias)) {
			// Zero is BiometricManager's success code; for any other result no key is generated
			// and generateKey returns quietly.
			if (canAuthenticate() == 0) {
				val keyGenerator = KeyGenerator.getInstance(
					KeyProperties.KEY_ALGORITHM_AES,
					KEYSTORE_PROVIDER
				)
				keyGenerator.init(
					KeyGenParameterSpec.Builder(
						keyAlias,
						KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
					)
						.setBlockModes(KeyProperties.BLOCK_MODE_GCM)
						.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
						.setKeySize(256)
						.setRandomizedEncryptionRequired(false)
						.setUserAuthenticationRequired(true)
						.setUserAuthenticationValidityDurationSeconds(1 * 10)
						.build()
				)
				keyGenerator.generateKey()
			}
		}
	}
	
	@RequiresApi(api = Build.VERSION_CODES.M)
	override fun isKeyInvalid(): Boolean {
		return super.isKeyInvalid()
	}
	
	@RequiresApi(Build.VERSION_CODES.M)
	fun canAuthenticate() : Int {
		val context = ProductAppApplication.instance
		// This uses the application singleton as the context and the no-argument canAuthenticate
		// check.
		return BiometricManager.from(context).canAuthenticate()
	}
	
	@RequiresApi(Build.VERSION_CODES.M)
	override fun deleteKey() {
		super.deleteKey()
	}
	// endregion

}
