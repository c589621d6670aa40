package it.melvaro.product.di.module;

import android.content.SharedPreferences;

import g.b.b;

import javax.crypto.Cipher;

import l.a.a;

/**
 * The Cipher is built from the SharedPreferences resolved on every get(). This factory holds no
 * Cipher, so whether one is shared across calls depends on the module.
 */
public final class KeyStoreModule_ProvideCipherFactory implements a<Cipher> {
  private final KeyStoreModule module;

  private final a<SharedPreferences> preferencesProvider;

  public KeyStoreModule_ProvideCipherFactory(KeyStoreModule module,
      a<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Cipher get() {
    return provideCipher(module, preferencesProvider.get());
  }

  public static KeyStoreModule_ProvideCipherFactory create(KeyStoreModule module,
      a<SharedPreferences> preferencesProvider) {
    return new KeyStoreModule_ProvideCipherFactory(module, preferencesProvider);
  }

  public static Cipher provideCipher(KeyStoreModule instance, SharedPreferences preferences) {
    return b.c(instance.provideCipher(preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
