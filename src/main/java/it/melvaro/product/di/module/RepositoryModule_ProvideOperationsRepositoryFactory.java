/*
 * Obtains an OperationsRepository from RepositoryModule each time get() runs, through the static
 * proxy that calls provideOperationsRepository. A null from the module is turned into a
 * NullPointerException carrying the @Provides message. The factory holds only the module and
 * caches no repository.
 */
package it.melvaro.product.di.module;

import dagger.internal.Preconditions;

import it.melvaro.product.repositories.OperationsRepository;

import javax.inject.Provider;

public final class RepositoryModule_ProvideOperationsRepositoryFactory implements Provider {
  private final RepositoryModule module;

  public RepositoryModule_ProvideOperationsRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public OperationsRepository get() {
    return proxyProvideOperationsRepository(module);
  }

  public static RepositoryModule_ProvideOperationsRepositoryFactory create(
      RepositoryModule module) {
    return new RepositoryModule_ProvideOperationsRepositoryFactory(module);
  }

  /**
   * Usable without a factory instance; it performs exactly the call and the check that get()
   * relies on.
   */
  public static OperationsRepository proxyProvideOperationsRepository(RepositoryModule instance) {
    OperationsRepository repository = instance.provideOperationsRepository();
    Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
