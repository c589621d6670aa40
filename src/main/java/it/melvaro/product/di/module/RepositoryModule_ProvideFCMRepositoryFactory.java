/*
 * Supplies an FCMRepository: get() forwards the held RepositoryModule to the static proxy, which
 * calls provideFCMRepository. The proxy returns the repository unchanged, or throws a
 * NullPointerException when the module yields null. No instance is stored between calls.
 */
package it.melvaro.product.di.module;

import dagger.internal.Preconditions;

import it.melvaro.product.repositories.FCMRepository;

import javax.inject.Provider;

public final class RepositoryModule_ProvideFCMRepositoryFactory implements Provider {
  private final RepositoryModule module;

  public RepositoryModule_ProvideFCMRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public FCMRepository get() {
    return proxyProvideFCMRepository(module);
  }

  public static RepositoryModule_ProvideFCMRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvideFCMRepositoryFactory(module);
  }

  /**
   * Works without a factory object; given a module, it performs the same call and null check as
   * get().
   */
  public static FCMRepository proxyProvideFCMRepository(RepositoryModule instance) {
    FCMRepository repository = instance.provideFCMRepository();
    Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
