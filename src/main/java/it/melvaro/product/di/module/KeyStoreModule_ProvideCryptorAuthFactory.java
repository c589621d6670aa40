/*
 * Creates the Cryptor returned by the module's provideRsaKeyStoreCrypto from four inputs: a
 * Context, a KeyStore, SharedPreferences and a Cipher. Each get takes one value from every
 * provider, in the order context, key store, preferences, cipher, and hands them to the module; a
 * null result raises a NullPointerException. It shares its inputs and its return type with the
 * factory that calls provideAesKeyStoreCrypto, so which Cryptor a dependent receives depends on
 * which of the two factories is wired to it.
 */
package it.melvaro.product.di.module;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;

import it.melvaro.product.crypto2.Cryptor;

import java.security.KeyStore;

import javax.crypto.Cipher;

import javax.inject.Provider;

public final class KeyStoreModule_ProvideCryptorAuthFactory implements Provider<Cryptor> {
  private final KeyStoreModule module;

  private final Provider<Context> contextProvider;

  private final Provider<KeyStore> keyStoreProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<Cipher> cipherProvider;

  public KeyStoreModule_ProvideCryptorAuthFactory(KeyStoreModule module,
      Provider<Context> contextProvider, Provider<KeyStore> keyStoreProvider,
      Provider<SharedPreferences> preferencesProvider, Provider<Cipher> cipherProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.keyStoreProvider = keyStoreProvider;
    this.preferencesProvider = preferencesProvider;
    this.cipherProvider = cipherProvider;
  }

  @Override
  public Cryptor get() {
    // All four providers are resolved before the module is called, so an exception from any of
    // them prevents the Cryptor from being built.
    return provideCryptorAuth(module, contextProvider.get(), keyStoreProvider.get(), preferencesProvider.get(), cipherProvider.get());
  }

  public static KeyStoreModule_ProvideCryptorAuthFactory create(KeyStoreModule module,
      Provider<Context> contextProvider, Provider<KeyStore> keyStoreProvider,
      Provider<SharedPreferences> preferencesProvider, Provider<Cipher> cipherProvider) {
    return new KeyStoreModule_ProvideCryptorAuthFactory(module, contextProvider, keyStoreProvider, preferencesProvider, cipherProvider);
  }

  public static Cryptor provideCryptorAuth(KeyStoreModule instance, Context context,
      KeyStore keyStore, SharedPreferences preferences, Cipher cipher) {
    return Preconditions.checkNotNull(instance.provideRsaKeyStoreCrypto(context, keyStore, preferences, cipher), "Cannot return null from a non-@Nullable @Provides method");
  }
}
