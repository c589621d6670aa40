package it.melvaro.product.di.module;

import g.b.b;

import it.melvaro.product.repositories.ProceduresRepository;

import l.a.a;

/**
 * Stores only the module. Each get() delegates again, so repeated calls return whatever
 * provideProceduresRepository yields each time.
 */
public final class RepositoryModule_ProvideProceduresRepositoryFactory implements a {
  private final RepositoryModule module;

  public RepositoryModule_ProvideProceduresRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public ProceduresRepository get() {
    return proxyProvideProceduresRepository(module);
  }

  public static RepositoryModule_ProvideProceduresRepositoryFactory create(
      RepositoryModule module) {
    return new RepositoryModule_ProvideProceduresRepositoryFactory(module);
  }

  /**
   * Static form of the same call. The result passes through b.c with the non-null message before
   * return.
   */
  public static ProceduresRepository proxyProvideProceduresRepository(RepositoryModule instance) {
    ProceduresRepository repository = instance.provideProceduresRepository();
    b.c(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
