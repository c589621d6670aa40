package it.melvaro.product.di.module;

import g.b.b;

import it.melvaro.product.repositories.ProfileEditRepositiory;

import l.a.a;

/**
 * The returned type is spelled ProfileEditRepositiory. Each get() calls the module again, and
 * nothing is cached in this factory.
 */
public final class RepositoryModule_ProvideProfileEditRepositoryFactory implements a {
  private final RepositoryModule module;

  public RepositoryModule_ProvideProfileEditRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public ProfileEditRepositiory get() {
    return proxyProvideProfileEditRepository(module);
  }

  public static RepositoryModule_ProvideProfileEditRepositoryFactory create(
      RepositoryModule module) {
    return new RepositoryModule_ProvideProfileEditRepositoryFactory(module);
  }

  /**
   * Static, so no factory is needed. The module's result is given to b.c with the non-null message
   * before it is returned.
   */
  public static ProfileEditRepositiory proxyProvideProfileEditRepository(
      RepositoryModule instance) {
    ProfileEditRepositiory repositiory = instance.provideProfileEditRepository();
    b.c(repositiory, "Cannot return null from a non-@Nullable @Provides method");
    return repositiory;
  }
}
