package it.melvaro.product.di.module;

import android.content.Context;
import android.content.SharedPreferences;

import g.b.b;

import it.melvaro.product.crypto2.Cryptor;

import java.security.KeyStore;

import javax.crypto.Cipher;

import l.a.a;

/**
 * Supplies a Cryptor from provideAesKeyStoreCrypto, with the same inputs as
 * KeyStoreModule_ProvideCryptorAuthFactory. Both return Cryptor, so swapping the two bindings
 * would go unnoticed by type checks.
 */
public final class KeyStoreModule_ProvideCryptorFactory implements a<Cryptor> {
  private final KeyStoreModule module;

  private final a<Context> contextProvider;

  private final a<KeyStore> keyStoreProvider;

  private final a<SharedPreferences> preferencesProvider;

  private final a<Cipher> cipherProvider;

  public KeyStoreModule_ProvideCryptorFactory(KeyStoreModule module,
      a<Context> contextProvider, a<KeyStore> keyStoreProvider,
      a<SharedPreferences> preferencesProvider, a<Cipher> cipherProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.keyStoreProvider = keyStoreProvider;
    this.preferencesProvider = preferencesProvider;
    this.cipherProvider = cipherProvider;
  }

  @Override
  public Cryptor get() {
    // Arguments are evaluated left to right: context, key store, preferences, cipher. Each
    // provider is resolved once per get().
    return provideCryptor(module, contextProvider.get(), keyStoreProvider.get(), preferencesProvider.get(), cipherProvider.get());
  }

  public static KeyStoreModule_ProvideCryptorFactory create(KeyStoreModule module,
      a<Context> contextProvider, a<KeyStore> keyStoreProvider,
      a<SharedPreferences> preferencesProvider, a<Cipher> cipherProvider) {
    return new KeyStoreModule_ProvideCryptorFactory(module, contextProvider, keyStoreProvider, preferencesProvider, cipherProvider);
  }

  public static Cryptor provideCryptor(KeyStoreModule instance, Context context, KeyStore keyStore,
      SharedPreferences preferences, Cipher cipher) {
    return b.c(instance.provideAesKeyStoreCrypto(context, keyStore, preferences, cipher), "Cannot return null from a non-@Nullable @Provides method");
  }
}
