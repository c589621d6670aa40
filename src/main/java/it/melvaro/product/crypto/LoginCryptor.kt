/*
 * Encrypts and decrypts login data and builds HTTP authorization values. A lazily built AES key,
 * taken from the alias constant, decrypts hex blobs into further key strings. Those keys drive
 * ECB/PKCS5 ciphers that decrypt usernames and seeds, or encrypt a "timestamp|token" string that
 * buildAuthHeader wraps in Base64. The only shared state is secretKey. It is created on first use
 * and rebuilt after any cipher failure, which also posts a CoreErrorEvent.
 */
package it.melvaro.product.crypto

import android.content.Context
import android.util.Base64
import it.melvaro.product.event.CoreErrorEvent
import org.greenrobot.eventbus.EventBus
import java.security.KeyStore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

class LoginCryptor(
    context: Context,
    keyStore: KeyStore,
    cipher : Cipher
) {

    companion object {
        private const val keyAlias= "KEY__LOGIN_ALIAS"
        private const val TRANSFORMATION = "AES/ECB/PKCS5Padding"
    }


    /**
     * Null until the first call to encryptBytes or decryptWithReset; both directions share it
     * afterwards.
     */
    private var secretKey: SecretKey? = null

    /**
     * The input must be a hex string. If the cipher fails, decryptWithReset returns an empty
     * array, so this returns "" instead of throwing.
     */
    fun decrypt(encrypted:String):String {
        val raw = decryptWithReset(encryptedBytes = hexToBytes(encrypted))
        return String(raw, Charsets.UTF_8)
    }

    /**
     * The username is URL-safe Base64, and its plaintext may hold several "|"-separated fields, of
     * which only the first is returned. Only BadPaddingException is caught and turned into "".
     * Other errors, such as malformed Base64, propagate.
     */
    fun decryptUsername(encryptedUsername: String): String {
        return try {
            val value = Base64.decode(encryptedUsername, Base64.URL_SAFE or Base64.NO_WRAP)
            val secretKeySpec = decrypt("D7FA4572E13A657D2A721B16A0ABE4ADE21E7DBF4ECE6DC8398CA4C0B9D360DA671C99A199497D50A91C4F7639EA1C85")
                .toByteArray()
                .toSecretKey()

            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding").apply {
                init(Cipher.DECRYPT_MODE, secretKeySpec)
            }
            String(cipher.doFinal(value),Charsets.UTF_8).split("|").firstOrNull() ?: ""
        } catch (ex: BadPaddingException){
            ""
        }
    }

    fun decryptSeed(encryptedSeed: String, pin: String): String {
        // A wrong pin normally ends in BadPaddingException, which returns the fixed fallback
        // string instead of throwing.
        return try {
            val value = Base64.decode(encryptedSeed, Base64.NO_WRAP)
            // The key is the first 16 - pin.length characters of the decrypted string followed by
            // the pin. A 4-character pin keeps 12 characters, giving 16 characters, or 16 bytes
            // for single-byte text. A pin longer than 16 makes take throw.
            decrypt("E8DC250E717F74672F23DE84996B23512F6C499BD3A0BD6C941BF34D1C983E0C19F4B0E4F7864561CFCCFFF15F2129B9")
                .take(16 - pin.length)
                .plus(pin)
                .toByteArray()
                .toSecretKey()
                .run {
                    Cipher.getInstance("AES/ECB/PKCS5Padding").apply {
                        init(Cipher.DECRYPT_MODE, this@run)
                    }
                }.let { String(it.doFinal(value)) }
        } catch (ex: BadPaddingException){
            "GA======"
        }
    }

    /**
     * Produces uppercase hex that decrypt accepts, so the two are inverses.
     */
    fun encryptToHex(input:String):String {
        val encrypted = encryptBytes(input.toByteArray())
        return bytesToHex(encrypted)
    }

    /**
     * Uses the same key derivation as decryptSeed, so a seed encrypted with one pin decrypts only
     * with that pin.
     */
    fun encryptSeed(seed: String, pin: String): String {
        return decrypt("E8DC250E717F74672F23DE84996B23512F6C499BD3A0BD6C941BF34D1C983E0C19F4B0E4F7864561CFCCFFF15F2129B9")
            .take(16 - pin.length)
            .plus(pin)
            .toByteArray()
            .toSecretKey()
            .run {
                Cipher.getInstance("AES/ECB/PKCS5Padding").apply {
                    init(Cipher.ENCRYPT_MODE, this@run)
                }
            }.let { Base64.encodeToString(it.doFinal(seed.toByteArray()),Base64.NO_WRAP) }
    }

    fun buildAuthHeader(
        user: String,
        token: String,
        authType: AuthType
    ): String {
        // The when is exhaustive, so every new AuthType constant needs a branch here. JWT passes
        // the token through and BASIC encodes plain credentials. EDIT_PASSWORD has no scheme
        // prefix. FIREBASE encrypts the user and has no "user:" part.
        return when (authType) {
            AuthType.OLD_TOKEN -> {
                "Bearer ${
                    "$user:${encryptWithTimestamp(token,"02685CFBEBB1F9209CB3DDA2CEC23BB619F4B0E4F7864561CFCCFFF15F2129B9")}".toByteArray().base64()
                }"
            }
            AuthType.LOGIN_JWT -> {
                "Basic ${
                    "$user:${encryptWithTimestamp(token,"D7FA3FF64CD3802EA88C24E88BC90FFD7B8D7DFB59CA84C77056CE0AA17A97BA19F4B0E4F7864561CFCCFFF15F2129B9")}".toByteArray().base64()
                }"
            }
            AuthType.JWT -> "Bearer $token"
            AuthType.REFRESH_OLD_TO_JWT -> {
                "Bearer ${
                    "$user:${encryptWithTimestamp(token,"02685CFBEBB1F9209CB3DDA2CEC23BB619F4B0E4F7864561CFCCFFF15F2129B9")}".toByteArray().base64()
                }"
            }
            AuthType.EDIT_PASSWORD -> {
                "${
                    "$user:${encryptWithTimestamp(token,"D7FA3FF64CD3802EA88C24E88BC90FFD7B8D7DFB59CA84C77056CE0AA17A97BA19F4B0E4F7864561CFCCFFF15F2129B9")}".toByteArray().base64()
                }"
            }
            AuthType.FIREBASE -> {
                encryptWithTimestamp(user,"EFCE63B229D473DC4859F05B512AE06B19F4B0E4F7864561CFCCFFF15F2129B9").toByteArray().base64()
            }
            AuthType.BASIC -> "Basic ${"$user:$token".toByteArray().base64()}"
            AuthType.MOD -> "Basic ${
                "$user:${encryptWithTimestamp(token,"02685CFBEBB1F9209CB3DDA2CEC23BB619F4B0E4F7864561CFCCFFF15F2129B9")}".toByteArray().base64()
            }"
        }
    }

    /**
     * Internal methods
     */

    // Encrypts "timestamp|token" with the key obtained by decrypting encryptedKey
    private fun encryptWithTimestamp(token:String,encryptedKey:String):String {
        // The timestamp has second precision and uses the device's default time zone and locale.
        val now = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(Date())
        val key = decrypt(encryptedKey)
        return encryptWithKey(key,"$now|$token")
    }



    private fun encryptWithKey(key:String,plain:String):String {
        // The key string's bytes are used directly. They must total 16, 24 or 32 bytes, or init
        // throws InvalidKeyException.
        val secretKeySpec = key.toByteArray().toSecretKey()
        val encryptCipher = Cipher.getInstance("AES/ECB/PKCS5Padding").apply {
            init(Cipher.ENCRYPT_MODE, secretKeySpec)
        }

        return Base64.encodeToString(encryptCipher.doFinal(plain.toByteArray()),Base64.NO_WRAP)
    }


    /**
     * Any failure, such as corrupt input, is printed, posted as a CoreErrorEvent and answered with
     * an empty array. The key is also rebuilt.
     */
    private fun decryptWithReset(encryptedBytes: ByteArray): ByteArray {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        return try {
            if (secretKey == null) initSecretKey()
            // Decrypt
            cipher.init(Cipher.DECRYPT_MODE, secretKey)
            cipher.doFinal(encryptedBytes)

        } catch (e: Exception) {
            e.printStackTrace()
            EventBus.getDefault().post(CoreErrorEvent("Cryptor-Login-Collaudo"))
            resetSecretKey()
            byteArrayOf()
        }
    }

    /**
     * Mirrors decryptWithReset for encryption, including the empty-array result on failure.
     */
    private fun encryptBytes(input:ByteArray): ByteArray {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        return try {
            if (secretKey == null) initSecretKey()
            // Encrypt
            cipher.init(Cipher.ENCRYPT_MODE, secretKey)
            cipher.doFinal(input)

        } catch (e: Exception) {
            e.printStackTrace()
            EventBus.getDefault().post(CoreErrorEvent("Cryptor-Login-Collaudo"))
            resetSecretKey()
            byteArrayOf()
        }
    }

    private fun initSecretKey() {
        // The key is the alias constant's raw bytes. Its 16 characters give a 128-bit AES key.
        secretKey = SecretKeySpec(keyAlias.toByteArray(), "AES")
    }

    private fun resetSecretKey() {
        // Failures here are reported through the event bus but not rethrown.
        try {
            // Re-initialize the secret key
            initSecretKey()
        } catch (e: Exception) {
            EventBus.getDefault().post(CoreErrorEvent("Cryptor-Login-Collaudo"))
        }
    }

    private fun hexToBytes(hex: String): ByteArray {
        // Each pair of hex digits becomes one byte, so "E8" gives 232, stored as -24. An odd
        // trailing digit is dropped, and a non-hex character throws NumberFormatException.
        return ByteArray(hex.length / 2) { hex.substring(it * 2, (it * 2) + 2).toInt(16).toByte() }
    }

    private fun bytesToHex(bytes: ByteArray): String {
        val hexString = StringBuffer(2 * bytes.size)
        bytes.forEach {
            // Masking undoes sign extension, so byte -1 becomes 255, shown as "ff". Values below
            // 16 get a leading zero, so 10 becomes "0a", and uppercase is applied at the end.
            val hex = 0xFF and it.toInt()
            if(hex < 0x10)
                hexString.append('0')
            hexString.append(Integer.toHexString(hex))
        }
        return hexString.toString().uppercase()
    }

}

/**
 * The byte array is used as-is, so its length alone decides the AES key size.
 */
private fun ByteArray.toSecretKey(): SecretKey = SecretKeySpec(this, "AES")

/**
 * NO_WRAP keeps the output on one line, which matters for header values.
 */
private fun ByteArray.base64(): String = Base64.encodeToString(this, Base64.NO_WRAP)
