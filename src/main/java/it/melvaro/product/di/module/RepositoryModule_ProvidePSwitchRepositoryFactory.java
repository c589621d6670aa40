/*
 * Supplies a SwitchRepository by calling RepositoryModule.provideSwitchRepository through the
 * static proxy whenever get() is called. The proxy throws a NullPointerException with the
 * @Provides message on a null result. Reuse of one repository across calls depends on the module
 * alone.
 */
package it.melvaro.product.di.module;

import dagger.internal.Preconditions;

import it.melvaro.product.repositories.SwitchRepository;

import javax.inject.Provider;

public final class RepositoryModule_ProvidePSwitchRepositoryFactory implements Provider {
  private final RepositoryModule module;

  public RepositoryModule_ProvidePSwitchRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public SwitchRepository get() {
    return proxyProvideSwitchRepository(module);
  }

  /**
   * Same as the constructor. A null module passes here unchecked and only fails once get() calls
   * it.
   */
  public static RepositoryModule_ProvidePSwitchRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvidePSwitchRepositoryFactory(module);
  }

  public static SwitchRepository proxyProvideSwitchRepository(RepositoryModule instance) {
    SwitchRepository repository = instance.provideSwitchRepository();
    Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
