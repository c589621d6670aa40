package it.melvaro.product.di.module;

import android.content.Context;
import android.content.SharedPreferences;

import g.b.b;

import it.melvaro.product.crypto2.Cryptor;

import java.security.KeyStore;

import javax.crypto.Cipher;

import l.a.a;

/**
 * Supplies a Cryptor from provideRsaKeyStoreCrypto. KeyStoreModule_ProvideCryptorFactory returns
 * the same Cryptor type from provideAesKeyStoreCrypto. The two are told apart only by which
 * factory is bound, not by type.
 */
public final class KeyStoreModule_ProvideCryptorAuthFactory implements a<Cryptor> {
  private final KeyStoreModule module;

  private final a<Context> contextProvider;

  private final a<KeyStore> keyStoreProvider;

  private final a<SharedPreferences> preferencesProvider;

  private final a<Cipher> cipherProvider;

  public KeyStoreModule_ProvideCryptorAuthFactory(KeyStoreModule module,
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
    // The four providers are resolved left to right in argument order: context, key store,
    // preferences, cipher. Each is resolved again on every get().
    return provideCryptorAuth(module, contextProvider.get(), keyStoreProvider.get(), preferencesProvider.get(), cipherProvider.get());
  }

  public static KeyStoreModule_ProvideCryptorAuthFactory create(KeyStoreModule module,
      a<Context> contextProvider, a<KeyStore> keyStoreProvider,
      a<SharedPreferences> preferencesProvider, a<Cipher> cipherProvider) {
    return new KeyStoreModule_ProvideCryptorAuthFactory(module, contextProvider, keyStoreProvider, preferencesProvider, cipherProvider);
  }

  public static Cryptor provideCryptorAuth(KeyStoreModule instance, Context context,
      KeyStore keyStore, SharedPreferences preferences, Cipher cipher) {
    return b.c(instance.provideRsaKeyStoreCrypto(context, keyStore, preferences, cipher), "Cannot return null from a non-@Nullable @Provides method");
  }
}
