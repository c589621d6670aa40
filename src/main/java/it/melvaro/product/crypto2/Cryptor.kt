/*
 * Encrypts and decrypts bytes and Base64 strings in GCM mode, using a key read from a KeyStore
 * under keyAlias. Implementers supply the key store, alias, cipher and IV. encryptBytes and
 * decryptBytes never throw: on failure they post a CoreErrorEvent on the default EventBus and
 * return an empty array.
 */
package it.melvaro.product.crypto2

import android.util.Base64
import it.melvaro.product.event.CoreErrorEvent
import org.greenrobot.eventbus.EventBus
import java.security.InvalidAlgorithmParameterException
import java.security.Key
import java.security.KeyStore
import java.security.UnrecoverableKeyException
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec

interface Cryptor {
    fun encryptBytes(input: ByteArray): ByteArray = try {
        // The cipher is shared, so init and doFinal are locked together to stop another thread
        // from re-initialising it in between. The GCMParameterSpec sets a 128-bit tag length.
        synchronized(cipher) {
            cipher.init(Cipher.ENCRYPT_MODE, key2, GCMParameterSpec(128, iv))
            cipher.doFinal(input)
        }
    } catch (exc: Exception) {
        EventBus.getDefault().post(CoreErrorEvent("Cryptor23-encrypt"))
        byteArrayOf()
    }

    val keyStore: KeyStore

    val keyAlias: String

    fun decryptBytes(encrypted: ByteArray): ByteArray = try {
        synchronized(cipher) {
            cipher.init(Cipher.DECRYPT_MODE, key2, GCMParameterSpec(128, iv))
            cipher.doFinal(encrypted)
        }
    } catch (exc: Exception) {
        EventBus.getDefault().post(CoreErrorEvent("Cryptor23-decrypt"))
        byteArrayOf()
    }

    fun decryptString(encrypted: String): String = String(decryptBytes(Base64.decode(encrypted, 0)))

    fun deleteKey() = try {
        keyStore.deleteEntry(keyAlias)
    } catch (ignored: Exception) {
    }

    val iv: ByteArray

    val cipher: Cipher

    @Throws(InvalidAlgorithmParameterException::class)
    fun generateKey()

    private val key2: Key
        @Throws(UnrecoverableKeyException::class)
        get() = keyStore.getKey(keyAlias, null)

    fun encryptString(input: String): String = Base64.encodeToString(encryptBytes(input.toByteArray()), Base64.DEFAULT)

    /**
     * Returns true when the stored key can no longer be recovered; in that case the entry is deleted.
     */
    fun isKeyInvalid(): Boolean =
            try {
                // Reading the key is the whole check. Exceptions other than
                // UnrecoverableKeyException are not caught here and reach the caller.
                key2
                false
            } catch (exc: UnrecoverableKeyException) {
                deleteKey()
                true
            }

}
