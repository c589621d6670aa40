/*
 * Exposes the KeyStore returned by the KeyStoreModule's provideKeyStore through the Provider
 * interface, with no inputs of its own. The cryptor factories in this package take a KeyStore
 * provider as their keyStoreProvider, and a null KeyStore raises a NullPointerException.
 */
package it.melvaro.product.di.module;

import dagger.internal.Preconditions;

import java.security.KeyStore;

import javax.inject.Provider;

public final class KeyStoreModule_ProvideKeyStoreFactory implements Provider<KeyStore> {
  private final KeyStoreModule module;

  public KeyStoreModule_ProvideKeyStoreFactory(KeyStoreModule module) {
    this.module = module;
  }

  @Override
  public KeyStore get() {
    return provideKeyStore(module);
  }

  public static KeyStoreModule_ProvideKeyStoreFactory create(KeyStoreModule module) {
    return new KeyStoreModule_ProvideKeyStoreFactory(module);
  }

  public static KeyStore provideKeyStore(KeyStoreModule instance) {
    return Preconditions.checkNotNull(instance.provideKeyStore(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
