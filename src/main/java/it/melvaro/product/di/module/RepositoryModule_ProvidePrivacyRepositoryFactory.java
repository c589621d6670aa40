/*
 * Produces a PrivacyRepository: get() forwards the stored RepositoryModule to the static proxy,
 * which invokes providePrivacyRepository. The proxy returns a non-null repository unchanged and
 * throws a NullPointerException otherwise. Nothing is cached, so each get() reaches the module
 * method again.
 */
package it.melvaro.product.di.module;

import dagger.internal.Preconditions;

import it.melvaro.product.repositories.PrivacyRepository;

import javax.inject.Provider;

public final class RepositoryModule_ProvidePrivacyRepositoryFactory implements Provider {
  private final RepositoryModule module;

  public RepositoryModule_ProvidePrivacyRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public PrivacyRepository get() {
    return proxyProvidePrivacyRepository(module);
  }

  public static RepositoryModule_ProvidePrivacyRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvidePrivacyRepositoryFactory(module);
  }

  /**
   * Callable with any module instance; it returns the same null-checked value that get() would.
   */
  public static PrivacyRepository proxyProvidePrivacyRepository(RepositoryModule instance) {
    PrivacyRepository repository = instance.providePrivacyRepository();
    Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
