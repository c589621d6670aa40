/*
 * Creates a Cryptor through the module's provideAesKeyStoreCrypto, built from a Context, a
 * KeyStore, SharedPreferences and a Cipher taken from four providers. The fields hold only
 * providers, not values, so every get fetches its inputs again and leaves any reuse to those
 * providers. A null Cryptor from the module is rejected with a NullPointerException rather than
 * injected.
 */
package it.melvaro.product.di.module;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;

import it.melvaro.product.crypto2.Cryptor;

import java.security.KeyStore;

import javax.crypto.Cipher;

import javax.inject.Provider;

public final class KeyStoreModule_ProvideCryptorFactory implements Provider<Cryptor> {
  private final KeyStoreModule module;

  private final Provider<Context> contextProvider;

  private final Provider<KeyStore> keyStoreProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<Cipher> cipherProvider;

  public KeyStoreModule_ProvideCryptorFactory(KeyStoreModule module,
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
    // Java evaluates the arguments left to right, so the providers are asked in the order context,
    // key store, preferences, cipher before provideAesKeyStoreCrypto runs. This differs from the
    // other Cryptor factory only in the module method it calls.
    return provideCryptor(module, contextProvider.get(), keyStoreProvider.get(), preferencesProvider.get(), cipherProvider.get());
  }

  public static KeyStoreModule_ProvideCryptorFactory create(KeyStoreModule module,
      Provider<Context> contextProvider, Provider<KeyStore> keyStoreProvider,
      Provider<SharedPreferences> preferencesProvider, Provider<Cipher> cipherProvider) {
    return new KeyStoreModule_ProvideCryptorFactory(module, contextProvider, keyStoreProvider, preferencesProvider, cipherProvider);
  }

  public static Cryptor provideCryptor(KeyStoreModule instance, Context context, KeyStore keyStore,
      SharedPreferences preferences, Cipher cipher) {
    return Preconditions.checkNotNull(instance.provideAesKeyStoreCrypto(context, keyStore, preferences, cipher), "Cannot return null from a non-@Nullable @Provides method");
  }
}
