/*
 * Obtains a javax.crypto Cipher from the KeyStoreModule, passing it the SharedPreferences supplied
 * by preferencesProvider. Each get reads the preferences first and then calls the module's
 * provideCipher, and a null Cipher is rejected with a NullPointerException. The Cryptor and
 * LoginCryptor factories in this package each take a Cipher provider as one of their inputs.
 */
package it.melvaro.product.di.module;

import android.content.SharedPreferences;

import dagger.internal.Preconditions;

import javax.crypto.Cipher;

import javax.inject.Provider;

public final class KeyStoreModule_ProvideCipherFactory implements Provider<Cipher> {
  private final KeyStoreModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public KeyStoreModule_ProvideCipherFactory(KeyStoreModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Cipher get() {
    return provideCipher(module, preferencesProvider.get());
  }

  public static KeyStoreModule_ProvideCipherFactory create(KeyStoreModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new KeyStoreModule_ProvideCipherFactory(module, preferencesProvider);
  }

  public static Cipher provideCipher(KeyStoreModule instance, SharedPreferences preferences) {
    return Preconditions.checkNotNull(instance.provideCipher(preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
