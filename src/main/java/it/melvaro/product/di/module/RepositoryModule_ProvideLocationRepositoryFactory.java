/*
 * Resolves a LocationRepository from RepositoryModule: get() delegates to the static proxy. The
 * proxy invokes provideLocationRepository and throws a NullPointerException if the module returns
 * null. The factory's only state is the module set at construction, and it never stores a
 * repository.
 */
package it.melvaro.product.di.module;

import dagger.internal.Preconditions;

import it.melvaro.product.repositories.LocationRepository;

import javax.inject.Provider;

public final class RepositoryModule_ProvideLocationRepositoryFactory implements Provider {
  private final RepositoryModule module;

  public RepositoryModule_ProvideLocationRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public LocationRepository get() {
    return proxyProvideLocationRepository(module);
  }

  public static RepositoryModule_ProvideLocationRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvideLocationRepositoryFactory(module);
  }

  /**
   * Can be used directly with a module instance to get the same null-checked repository that get()
   * returns.
   */
  public static LocationRepository proxyProvideLocationRepository(RepositoryModule instance) {
    LocationRepository repository = instance.provideLocationRepository();
    Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
