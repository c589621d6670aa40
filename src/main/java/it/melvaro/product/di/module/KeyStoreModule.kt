/*
 * Chooses the cipher and cryptor implementations for the Android keystore from one check: whether
 * the preferences already hold the "SPServerLog" key or the device runs below Android M. Every
 * provider repeats that check, so the RSA cipher always pairs with KeyStoreCryptor, and the
 * AES/GCM cipher pairs with KeyStoreCryptor2 or BiometricCryptor. The KeyStore is loaded before it
 * is handed out, and every binding is application-scoped.
 */
package it.melvaro.product.di.module

import android.content.Context
import android.content.SharedPreferences
import android.os.Build

import dagger.Module
import dagger.Provides

import it.melvaro.product.crypto.BiometricCryptor
import it.melvaro.product.crypto.KeyStoreCryptor
import it.melvaro.product.crypto.KeyStoreCryptor2
import it.melvaro.product.crypto.LoginCryptor
import it.melvaro.product.crypto2.Cryptor
import it.melvaro.product.di.scope.ApplicationScope

import java.security.KeyStore

import javax.crypto.Cipher

@Module
class KeyStoreModule {
    /**
     * Either condition alone is enough to pick the legacy path. For example, an API 28 device that
     * still stores the key gets RSA, and an API 21 device gets RSA with or without the key.
     */
    private fun useLegacyKeyStore(preferences: SharedPreferences)
            = preferences.contains("SPServerLog") || Build.VERSION.SDK_INT < Build.VERSION_CODES.M

    @ApplicationScope
    @Provides
    fun provideCipher(sharedPreferences: SharedPreferences): Cipher =
            when {
                useLegacyKeyStore(sharedPreferences) -> Cipher.getInstance("RSA/ECB/PKCS1Padding")
                else -> Cipher.getInstance("AES/GCM/NoPadding")
            }

    @ApplicationScope
    @Provides
    fun provideAesKeyStoreCrypto(context: Context,
                                  keyStore: KeyStore,
                                  sharedPreferences: SharedPreferences,
                                  cipher: Cipher): Cryptor =
            when {
                useLegacyKeyStore(sharedPreferences) -> KeyStoreCryptor(context, keyStore, sharedPreferences, cipher)
                else -> KeyStoreCryptor2(keyStore, cipher)
            }

    @ApplicationScope
    @Provides
    fun provideRsaKeyStoreCrypto(context: Context,
                                 keyStore: KeyStore,
                                 sharedPreferences: SharedPreferences,
                                 cipher: Cipher): Cryptor =
            when {
                useLegacyKeyStore(sharedPreferences) -> KeyStoreCryptor(context, keyStore, sharedPreferences, cipher)
                else -> BiometricCryptor(keyStore, cipher)
            }

    /**
     * LoginCryptor receives whichever cipher provideCipher picked, so it works with RSA or AES/GCM
     * depending on the same legacy check.
     */
    @ApplicationScope
    @Provides
    fun provideSecureStorage(context: Context, keyStore: KeyStore, cipher: Cipher) = LoginCryptor(context, keyStore, cipher)

    /**
     * load(null) initialises the AndroidKeyStore provider without an input stream, which that
     * provider requires before any entry can be read.
     */
    @ApplicationScope
    @Provides
    fun provideKeyStore(): KeyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
}
