/*
 * Supplies the LoginCryptor returned by the KeyStoreModule's provideSecureStorage, given a
 * Context, a KeyStore and a Cipher; unlike the two Cryptor factories beside it, it takes no
 * SharedPreferences. Each get resolves the three providers in argument order and passes the
 * results to the module. A null LoginCryptor is refused with a NullPointerException. The static
 * create method and the constructor build the same factory from the same four arguments.
 */
package it.melvaro.product.di.module;

import android.content.Context;

import dagger.internal.Preconditions;

import it.melvaro.product.crypto.LoginCryptor;

import java.security.KeyStore;

import javax.crypto.Cipher;

import javax.inject.Provider;

public final class KeyStoreModule_ProvideCryptorForLoginUtilsFactory implements Provider<LoginCryptor> {
  private final KeyStoreModule module;

  private final Provider<Context> contextProvider;

  private final Provider<KeyStore> keyStoreProvider;

  private final Provider<Cipher> cipherProvider;

  public KeyStoreModule_ProvideCryptorForLoginUtilsFactory(KeyStoreModule module,
      Provider<Context> contextProvider, Provider<KeyStore> keyStoreProvider,
      Provider<Cipher> cipherProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.keyStoreProvider = keyStoreProvider;
    this.cipherProvider = cipherProvider;
  }

  @Override
  public LoginCryptor get() {
    return provideCryptorForLoginUtils(module, contextProvider.get(), keyStoreProvider.get(), cipherProvider.get());
  }

  public static KeyStoreModule_ProvideCryptorForLoginUtilsFactory create(KeyStoreModule module,
      Provider<Context> contextProvider, Provider<KeyStore> keyStoreProvider,
      Provider<Cipher> cipherProvider) {
    return new KeyStoreModule_ProvideCryptorForLoginUtilsFactory(module, contextProvider, keyStoreProvider, cipherProvider);
  }

  public static LoginCryptor provideCryptorForLoginUtils(KeyStoreModule instance, Context context,
      KeyStore keyStore, Cipher cipher) {
    return Preconditions.checkNotNull(instance.provideSecureStorage(context, keyStore, cipher), "Cannot return null from a non-@Nullable @Provides method");
  }
}
