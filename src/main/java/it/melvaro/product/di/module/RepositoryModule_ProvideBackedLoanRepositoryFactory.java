/*
 * Hands out a BackeLoanRepository by calling RepositoryModule.provideBackeLoanRepository through
 * the static proxy, which turns a null result into a NullPointerException. Nothing is cached here,
 * so whether get() yields one shared object or a new one per call depends entirely on the module
 * method.
 */
package it.melvaro.product.di.module;

import dagger.internal.Preconditions;

import it.melvaro.product.repositories.BackeLoanRepository;

import javax.inject.Provider;

public final class RepositoryModule_ProvideBackedLoanRepositoryFactory implements Provider {
  private final RepositoryModule module;

  public RepositoryModule_ProvideBackedLoanRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public BackeLoanRepository get() {
    return proxyProvideBackeLoanRepository(module);
  }

  /**
   * Equivalent to calling the constructor. A null module is accepted and only shows up as a
   * NullPointerException when get() first runs.
   */
  public static RepositoryModule_ProvideBackedLoanRepositoryFactory create(
      RepositoryModule module) {
    return new RepositoryModule_ProvideBackedLoanRepositoryFactory(module);
  }

  public static BackeLoanRepository proxyProvideBackeLoanRepository(RepositoryModule instance) {
    BackeLoanRepository repository = instance.provideBackeLoanRepository();
    Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
