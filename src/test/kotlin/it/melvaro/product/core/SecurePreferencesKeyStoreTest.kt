/*
 * Checks SecurePreferences backed by KeyStoreCryptor2 over the "AndroidKeyStore" key store type.
 * The @Before install runs ahead of each case, before the key store is looked up by that type.
 * Building the cryptor must leave a key under KEY_ALIAS. Saved values are stored Base64-encoded
 * and do not contain the plain text. A second cryptor built over the same key store reads values
 * written by the first.
 */
package it.melvaro.product.core

import android.app.Application
import android.content.Context
import android.util.Base64
import host.keystore.AndroidKeyStoreStandIn
import it.melvaro.product.crypto.KeyStoreCryptor2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.security.KeyStore
import javax.crypto.Cipher

/** SecurePreferences over KeyStoreCryptor2 with the device key store (stand-in): AES-GCM under the key alias. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SecurePreferencesKeyStoreTest {

    @Before
    fun installKeyStore() = AndroidKeyStoreStandIn.install()

    @Test
    fun valuesAreStoredEncryptedAndReadBackWithTheKeyKeptUnderItsAlias() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("secure", Context.MODE_PRIVATE)
        // As KeyStoreModule provides them: one key store, one cipher for the app.
        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        val store = SecurePreferences(prefs, KeyStoreCryptor2(keyStore, cipher))
        // The alias exists right after the cryptor is built, before anything is saved.
        assertTrue(keyStore.containsAlias("KEY_ALIAS"))

        store.save("pin", "12345")
        store.save("token", "abcdef")
        // The raw preference string, before any decryption.
        val stored = prefs.getString("pin", null)!!
        assertFalse(stored.contains("12345"))
        // GCM ciphertext is as long as the plain text, so "12345" gives 5 bytes plus a 16-byte
        // tag, 21 in all. Nothing else is stored in front of them in this string.
        assertEquals(5 + 16, Base64.decode(stored, Base64.DEFAULT).size) // GCM: text + 128-bit tag
        assertEquals("12345", store.retrieveData("pin"))
        assertEquals("abcdef", store.retrieveData("token"))

        // A new cryptor over the same store keeps the existing key, so earlier values stay readable.
        val again = SecurePreferences(prefs, KeyStoreCryptor2(keyStore, Cipher.getInstance("AES/GCM/NoPadding")))
        // The second cryptor also has a fresh Cipher instance, so only the shared key store
        // carries the key across.
        assertEquals("12345", again.retrieveData("pin"))
    }
}
