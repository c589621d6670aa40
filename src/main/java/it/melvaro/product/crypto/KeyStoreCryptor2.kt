/*
 * Creates an AES-256 key for GCM with no padding in the Android keystore under a fixed alias,
 * unless that alias already exists. The init block calls generateKey during construction, so the
 * key exists before any Cryptor method runs.
 */
package it.melvaro.product.crypto

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import it.melvaro.product.crypto2.Cryptor
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator

open class KeyStoreCryptor2(
    override val keyStore: KeyStore,
    override val cipher: Cipher,
) : Cryptor {

    companion object {
        private const val DEFAULT_ALIAS = "KEY_ALIAS"
        private const val ANDROID_KEYSTORE_PROVIDER = "AndroidKeyStore"
    }

    override val iv: ByteArray = ByteArray(12)
    override val keyAlias: String = DEFAULT_ALIAS

    init {
        generateKey()
    }

    override fun generateKey() {
        // Skipping an existing alias keeps the same key across instances and app launches, so data
        // encrypted earlier can still be decrypted.
        if (!keyStore.containsAlias(keyAlias)) {
            KeyGenerator.getInstance("AES", ANDROID_KEYSTORE_PROVIDER).run {
                val parameterSpec = KeyGenParameterSpec.Builder(
                    keyAlias,
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                )
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setKeySize(256)
                    .setRandomizedEncryptionRequired(false)
                    .build()
                init(parameterSpec)
                generateKey()
            }
        }
    }
}
