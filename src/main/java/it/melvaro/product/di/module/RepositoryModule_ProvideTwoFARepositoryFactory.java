/*
 * Supplies a TwoFARepository by routing get() through the static proxy to
 * RepositoryModule.provideTwoFARepository. The proxy returns a non-null repository as is and
 * throws a NullPointerException carrying the @Provides message otherwise. Instance reuse across
 * calls depends only on the module.
 */
package it.melvaro.product.di.module;

import dagger.internal.Preconditions;

import it.melvaro.product.repositories.TwoFARepository;

import javax.inject.Provider;

public final class RepositoryModule_ProvideTwoFARepositoryFactory implements Provider {
  private final RepositoryModule module;

  public RepositoryModule_ProvideTwoFARepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public TwoFARepository get() {
    return proxyProvideTwoFARepository(module);
  }

  /**
   * Same as the constructor. A null module is accepted here and fails only when get() calls it.
   */
  public static RepositoryModule_ProvideTwoFARepositoryFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvideTwoFARepositoryFactory(module);
  }

  public static TwoFARepository proxyProvideTwoFARepository(RepositoryModule instance) {
    TwoFARepository repository = instance.provideTwoFARepository();
    Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
