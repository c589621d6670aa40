/*
 * Checks FingerprintPreferences with a cryptor that only reverses strings, so stored values are
 * predictable. A value saved with encryption is stored reversed and read back in plain form. A
 * value saved with false is stored as given. Once the cryptor reports its key invalid, the
 * encrypted read gives null, the plain read is unchanged, and the store writes both fingerprint
 * flags as false in the preferences set as defaultSharedPreferences.
 */
package it.melvaro.product.core

import android.app.Application
import android.content.Context
import it.melvaro.product.crypto2.Cryptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.security.KeyStore
import javax.crypto.Cipher

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FingerprintPreferencesTest {

    /** Reverses strings in place of the key-store cipher, and reports the key invalid on demand. */
    private class ReversingCryptor(var keyInvalid: Boolean = false) : Cryptor {
        /**
         * encryptString and decryptString here never use the key store, iv or cipher. They exist
         * only to satisfy Cryptor. The key store is loaded empty with load(null).
         */
        override val keyStore: KeyStore = KeyStore.getInstance(KeyStore.getDefaultType()).apply { load(null) }
        override val keyAlias = "test"
        override val iv = ByteArray(12)
        override val cipher: Cipher = Cipher.getInstance("AES/GCM/NoPadding")
        override fun generateKey() {}
        /**
         * Reversal stands in for encryption, so "seed" is stored as "dees".
         */
        override fun encryptString(input: String) = input.reversed()
        override fun decryptString(encrypted: String) = encrypted.reversed()
        /**
         * The test flips keyInvalid mid-run to take the invalid-key branch.
         */
        override fun isKeyInvalid() = keyInvalid
    }

    @Test
    fun valuesAreStoredEncryptedAndAnInvalidKeyWipesThemAndTurnsFingerprintOff() {
        val context = RuntimeEnvironment.getApplication()
        val secure = context.getSharedPreferences("secure", Context.MODE_PRIVATE)
        val settings = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
        // commit writes both flags synchronously, so they are true before the store is built.
        settings.edit().putBoolean("fingerprint", true).putBoolean("fingerprintSettings", true).commit()
        val cryptor = ReversingCryptor()
        // The settings preferences are set after construction; the store turns the fingerprint
        // flags off there, not in the secure file.
        val store = FingerprintPreferences(secure, cryptor).apply { defaultSharedPreferences = settings }

        store.save("qrcodeAuth", "seed")
        // The false argument skips the cryptor, so the value is stored as given.
        store.save("plain", "value", false)
        // Reading the raw preference shows that save went through encryptString.
        assertEquals("dees", secure.getString("qrcodeAuth", null))
        assertEquals("seed", store.retrieveData("qrcodeAuth"))
        assertEquals("value", store.retrieveData("plain", false))

        cryptor.keyInvalid = true
        // With the key reported invalid, the encrypted entry reads as null.
        assertNull(store.retrieveData("qrcodeAuth"))
        assertEquals("value", store.retrieveData("plain", false))
        // The default of true means a false here was written by the store, not just left missing.
        assertFalse(settings.getBoolean("fingerprint", true))
        assertFalse(settings.getBoolean("fingerprintSettings", true))
    }
}
