/*
 * Returns an OmissionRepository by having get() hand the held RepositoryModule to the static
 * proxy. The proxy calls provideOmissionRepository and throws a NullPointerException if that
 * returns null. No instance is kept between calls, so every get() invokes the module again.
 */
package it.melvaro.product.di.module;

import dagger.internal.Preconditions;

import it.melvaro.product.repositories.OmissionRepository;

import javax.inject.Provider;

public final class RepositoryModule_ProvideOmissionRepositoryFactory implements Provider {
  private final RepositoryModule module;

  public RepositoryModule_ProvideOmissionRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public OmissionRepository get() {
    return proxyProvideOmissionRepository(module);
  }

  /**
   * Equivalent to the constructor. The module reference it stores stays fixed for the factory's
   * lifetime.
   */
  public static RepositoryModule_ProvideOmissionRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvideOmissionRepositoryFactory(module);
  }

  public static OmissionRepository proxyProvideOmissionRepository(RepositoryModule instance) {
    OmissionRepository repository = instance.provideOmissionRepository();
    Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
