/*
 * Resolves a ProceduresRepository by having get() delegate to the static proxy, which calls
 * RepositoryModule.provideProceduresRepository. A null from the module makes the proxy throw a
 * NullPointerException carrying the @Provides message. The factory keeps no repository between
 * calls; only the module reference persists.
 */
package it.melvaro.product.di.module;

import dagger.internal.Preconditions;

import it.melvaro.product.repositories.ProceduresRepository;

import javax.inject.Provider;

public final class RepositoryModule_ProvideProceduresRepositoryFactory implements Provider {
  private final RepositoryModule module;

  public RepositoryModule_ProvideProceduresRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public ProceduresRepository get() {
    return proxyProvideProceduresRepository(module);
  }

  /**
   * Equivalent to the constructor. The module given here is the one every later get() calls.
   */
  public static RepositoryModule_ProvideProceduresRepositoryFactory create(
      RepositoryModule module) {
    return new RepositoryModule_ProvideProceduresRepositoryFactory(module);
  }

  public static ProceduresRepository proxyProvideProceduresRepository(RepositoryModule instance) {
    ProceduresRepository repository = instance.provideProceduresRepository();
    Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
