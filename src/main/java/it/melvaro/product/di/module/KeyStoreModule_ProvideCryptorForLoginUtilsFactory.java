package it.melvaro.product.di.module;

import android.content.Context;

import g.b.b;

import it.melvaro.product.crypto.LoginCryptor;

import java.security.KeyStore;

import javax.crypto.Cipher;

import l.a.a;

/**
 * Unlike the two Cryptor factories, this one takes no SharedPreferences. provideSecureStorage gets
 * only the context, key store and cipher, and returns a LoginCryptor.
 */
public final class KeyStoreModule_ProvideCryptorForLoginUtilsFactory implements a<LoginCryptor> {
  private final KeyStoreModule module;

  private final a<Context> contextProvider;

  private final a<KeyStore> keyStoreProvider;

  private final a<Cipher> cipherProvider;

  public KeyStoreModule_ProvideCryptorForLoginUtilsFactory(KeyStoreModule module,
      a<Context> contextProvider, a<KeyStore> keyStoreProvider,
      a<Cipher> cipherProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.keyStoreProvider = keyStoreProvider;
    this.cipherProvider = cipherProvider;
  }

  @Override
  public LoginCryptor get() {
    // The providers are resolved in argument order, context then key store then cipher, on every
    // get().
    return provideCryptorForLoginUtils(module, contextProvider.get(), keyStoreProvider.get(), cipherProvider.get());
  }

  public static KeyStoreModule_ProvideCryptorForLoginUtilsFactory create(KeyStoreModule module,
      a<Context> contextProvider, a<KeyStore> keyStoreProvider,
      a<Cipher> cipherProvider) {
    return new KeyStoreModule_ProvideCryptorForLoginUtilsFactory(module, contextProvider, keyStoreProvider, cipherProvider);
  }

  public static LoginCryptor provideCryptorForLoginUtils(KeyStoreModule instance, Context context,
      KeyStore keyStore, Cipher cipher) {
    return b.c(instance.provideSecureStorage(context, keyStore, cipher), "Cannot return null from a non-@Nullable @Provides method");
  }
}
