/*
 * Keeps an AES key that is derived with PBKDF2 from a random 32-character password and a random
 * 16-byte salt. The key is wrapped with an RSA key pair from the Android keystore and stored as
 * hex in SharedPreferences under "SPServerLog". The encrypt and decrypt methods unwrap that key on
 * first use. After any failure they post a CoreErrorEvent, recreate both the key pair and the
 * stored key, and return an empty result. The string methods add hex encoding on top of the byte
 * methods. The RSA pair is loaded at construction only below API 23.
 */
package it.melvaro.product.crypto

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.security.KeyPairGeneratorSpec
import android.util.Log
import androidx.annotation.RequiresApi
import it.melvaro.product.crypto2.Cryptor
import it.melvaro.product.event.CoreErrorEvent
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import java.math.BigInteger
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.spec.InvalidKeySpecException
import java.util.Calendar
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import javax.security.auth.x500.X500Principal

class KeyStoreCryptor(
	private val context: Context,
	override val keyStore: KeyStore,
	private val preferences: SharedPreferences,
	override val cipher: Cipher
) : Cryptor {
	
	// region Constants
	companion object {
		private const val AES_ALGORITHM = "AES"
		private const val RSA_ALGORITHM = "RSA"
		private const val KEYSTORE_PROVIDER = "AndroidKeyStore"
		private const val KEY_ALIAS = "KEY_ALIAS"
	}
	// endregion
	
	// region Properties
	override val keyAlias = KEY_ALIAS
	override val iv = ByteArray(0)
	private val random = SecureRandom()
	/**
	 * Only ensureKeyPair sets this field; generateKey calls it below API 23, and recoverKey calls
	 * it after a failure.
	 */
	private var keyPair: KeyPair? = null
	private var secretKey: SecretKey? = null
	// endregion
	
	init {
		generateKey()
	}
	
	// region Key
	@RequiresApi(Build.VERSION_CODES.M)
	override fun isKeyInvalid() = super.isKeyInvalid()
	
	fun initKey(force: Boolean) {
		preferences.getString("SPServerLog", "empty")
		// A forced call replaces the stored wrapped key, so data encrypted under the previous key
		// cannot be decrypted with the new one.
		if (!preferences.contains("SPServerLog") || force) {
			// Encrypt the key once for all, and store it in SharedPrefs
			preferences.edit().run {
				putString("SPServerLog", generateSecretKey()!!.wrapKey().toHexString())
				apply()
			}
		}
		// The value is read back even when it was just written, so a new key and a loaded key
		// reach secretKey by the same unwrap step.
		secretKey = (preferences.getString("SPServerLog", "empty") ?: "empty").hexToBytes().unwrapKey()
	}
	
	@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
	override fun generateKey() {
		// On API 23 and above nothing is created here.
		if (Build.VERSION.SDK_INT < 23) {
			ensureKeyPair(KEY_ALIAS, false)
		}
	}
	
	override fun deleteKey() {
		super.deleteKey()
	}
	// endregion
	
	// region Hex
	private fun ByteArray.toHexString(): String {
		val hexString = StringBuffer(this.size * 2)
		this.forEach {
			// The mask gives an unsigned value: byte -1 becomes 255 and then "ff", and byte 10
			// gets a leading '0' to make "0a". Both are upper-cased at the end.
			val i = it.toInt() and 0xFF
			if (i < 0x10) {
				hexString.append('0')
			}
			hexString.append(Integer.toHexString(i))
		}
		return hexString.toString().toUpperCase()
	}
	
	private fun String.hexToBytes(): ByteArray {
		// Each byte takes two characters, and an odd trailing character is ignored: a 5-character
		// string yields 2 bytes.
		val bytes = ByteArray(length / 2)
		var i = 0
		while (i < bytes.size) {
			bytes[i] = Integer.parseInt(substring(2 * i, 2 * i + 2), 16).toByte()
			i++
		}
		return bytes
	}
	// endregion
	
	// region Cryptography
	private fun ByteArray.unwrapKey(): SecretKey = synchronized(cipher) {
		// The lock matters because init changes the shared cipher's state; unwrapping uses the RSA
		// private key, and wrapping uses the public key.
		cipher.init(Cipher.UNWRAP_MODE, keyPair?.private)
		cipher.unwrap(this, AES_ALGORITHM, Cipher.SECRET_KEY) as SecretKey
	}
	
	private fun SecretKey.wrapKey(): ByteArray = synchronized(cipher) {
		cipher.init(Cipher.WRAP_MODE, keyPair?.public)
		cipher.wrap(this)
	}
	
	private fun randomSalt(): ByteArray {
		val salt = ByteArray(16)
		random.nextBytes(salt)
		return salt
	}
	
	private fun deriveKey(password: CharArray, salt: ByteArray): SecretKey? {
		try {
			// PBKDF2 converts the password to a key
			val fac = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
			// PBKDF2 uses salt and several iterations to calculate the key
			val spec = PBEKeySpec(password, salt, 1000, 256)
			return fac.generateSecret(spec)
		} catch (e: NoSuchAlgorithmException) {
			Timber.e(Log.getStackTraceString(e))
		} catch (e: InvalidKeySpecException) {
			Timber.e(Log.getStackTraceString(e))
		}
		
		return null
	}
	
	private fun generateSecretKey(): SecretKey? {
		val password = randomString(32).toCharArray()
		return deriveKey(password, randomSalt())
	}
	
	private fun randomString(len: Int): String {
		val tab = StringBuilder(len)
		for (i in 0 until len) {
			// random number between 0 and 61
			val index = random.nextInt(62)
			if (index <= 9) {
				tab.append(index.toString())
			} else if (index < 36) {
				tab.append('a'.plus(index - 10))
			} else {
				tab.append('A'.plus(index - 36))
			}
		}
		return tab.toString()
	}
	// endregion
	
	private fun ensureKeyPair(keyName: String, recreate: Boolean) {
		val keyStore = keyStore
		
		// Create new key if needed
		if (!keyStore.containsAlias(keyName) || recreate) {
			val start = Calendar.getInstance()
			val end = Calendar.getInstance()
			// The self-signed certificate is valid from now until one year ahead.
			end.add(Calendar.YEAR, 1)
			val spec = KeyPairGeneratorSpec.Builder(this.context)
				.setAlias(keyName)
				// Fake data here
				.setSubject(X500Principal("CN=$keyName"))
				.setSerialNumber(BigInteger.ONE)
				.setStartDate(start.time)
				.setEndDate(end.time)
				.build()
			val generator = KeyPairGenerator.getInstance(RSA_ALGORITHM, KEYSTORE_PROVIDER)
			generator.initialize(spec)
			generator.genKeyPair()
		}
		try {
			// If the entry is missing or is not a private key entry, the exception is logged and
			// keyPair keeps its previous value.
			val entry = keyStore.getEntry(keyName, null) as KeyStore.PrivateKeyEntry
			keyPair = KeyPair(entry.certificate.publicKey, entry.privateKey)
		} catch (e: Exception) {
			Timber.e(Log.getStackTraceString(e))
		}
	}

	private fun recoverKey() {
		try {
			// The key pair is regenerated before initKey so that the new secret is wrapped with
			// the new public key.
			ensureKeyPair(KEY_ALIAS, true)
			initKey(true)
		} catch (ex: Exception) {
			EventBus.getDefault().post(CoreErrorEvent("Cryptor<23-refresh"))
		}
	}
	
	// region API
	override fun encryptBytes(input: ByteArray): ByteArray {
		// A local AES instance leaves the injected cipher free for key wrapping; the mode and
		// padding are the provider defaults for "AES".
		val cipher: Cipher = Cipher.getInstance(AES_ALGORITHM)
		var encrypted = ByteArray(0)
		try {
			if (secretKey == null) {
				initKey(false) // Load the wrapped key from SharedPrefs
			}
			cipher.init(Cipher.ENCRYPT_MODE, secretKey)
			encrypted = cipher.doFinal(input)
		} catch (e: Exception) {
			EventBus.getDefault().post(CoreErrorEvent("Cryptor<23-encrypt"))
			recoverKey()
		}
		
		return encrypted
	}
	
	override fun decryptBytes(encrypted: ByteArray): ByteArray {
		val cipher: Cipher = Cipher.getInstance(AES_ALGORITHM)
		var decrypted = ByteArray(0)
		try {
			if (secretKey == null) {
				initKey(false) // Load the wrapped key from SharedPrefs
			}
			cipher.init(Cipher.DECRYPT_MODE, secretKey)
			decrypted = cipher.doFinal(encrypted)
		} catch (e: Exception) {
			EventBus.getDefault().post(CoreErrorEvent("Cryptor<23-decrypt"))
			recoverKey()
		}
		
		return decrypted
	}
	
	override fun encryptString(input: String): String {
		// Kotlin encodes with UTF-8 here, and decryptString decodes with UTF-8 as well.
		val encrypted = encryptBytes(input.toByteArray())
		return encrypted.toHexString()
	}
	
	override fun decryptString(encrypted: String): String {
		// The input must be the upper- or lower-case hex written by encryptString; a failure
		// returns an empty string.
		val decrypted = decryptBytes(encrypted.hexToBytes())
		return String(decrypted)
	}
	// endregion
}
