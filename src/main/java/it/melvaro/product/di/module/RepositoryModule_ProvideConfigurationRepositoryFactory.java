/*
 * Resolves a ConfigurationRepository by delegating to
 * RepositoryModule.provideConfigurationRepository on each get(). The static proxy makes the call
 * and enforces the non-null rule by throwing a NullPointerException when the module hands back
 * null. The module reference is the only state, and it is fixed at construction.
 */
package it.melvaro.product.di.module;

import dagger.internal.Preconditions;

import it.melvaro.product.repositories.ConfigurationRepository;

import javax.inject.Provider;

public final class RepositoryModule_ProvideConfigurationRepositoryFactory implements Provider {
  private final RepositoryModule module;

  public RepositoryModule_ProvideConfigurationRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public ConfigurationRepository get() {
    return proxyProvideConfigurationRepository(module);
  }

  /**
   * Same result as the constructor. The module is stored without a check and used on every later
   * get().
   */
  public static RepositoryModule_ProvideConfigurationRepositoryFactory create(
      RepositoryModule module) {
    return new RepositoryModule_ProvideConfigurationRepositoryFactory(module);
  }

  public static ConfigurationRepository proxyProvideConfigurationRepository(
      RepositoryModule instance) {
    ConfigurationRepository repository = instance.provideConfigurationRepository();
    Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
