/*
 * Produces a SummayRepository from RepositoryModule: get() delegates to the static proxy, which
 * calls provideSummaryRepository. The proxy throws a NullPointerException with the @Provides
 * message when the module returns null. No repository is kept between calls, and only the module
 * reference is stored.
 */
package it.melvaro.product.di.module;

import dagger.internal.Preconditions;

import it.melvaro.product.repositories.SummayRepository;

import javax.inject.Provider;

public final class RepositoryModule_ProvideSummaryRepositoryFactory implements Provider {
  private final RepositoryModule module;

  public RepositoryModule_ProvideSummaryRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public SummayRepository get() {
    return proxyProvideSummaryRepository(module);
  }

  /**
   * Equivalent to the constructor. The stored module is reused unchanged by each later get().
   */
  public static RepositoryModule_ProvideSummaryRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvideSummaryRepositoryFactory(module);
  }

  public static SummayRepository proxyProvideSummaryRepository(RepositoryModule instance) {
    SummayRepository repository = instance.provideSummaryRepository();
    Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
