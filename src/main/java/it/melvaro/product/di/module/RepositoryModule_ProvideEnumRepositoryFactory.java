/*
 * Returns an EnumRepository by routing get() through the static proxy to
 * RepositoryModule.provideEnumRepository. A null from that method makes the proxy throw a
 * NullPointerException carrying the @Provides message. The factory caches nothing, so instance
 * reuse depends on the module.
 */
package it.melvaro.product.di.module;

import dagger.internal.Preconditions;

import it.melvaro.product.repositories.EnumRepository;

import javax.inject.Provider;

public final class RepositoryModule_ProvideEnumRepositoryFactory implements Provider {
  private final RepositoryModule module;

  public RepositoryModule_ProvideEnumRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public EnumRepository get() {
    return proxyProvideEnumRepository(module);
  }

  /**
   * Same as the constructor. A null module is not rejected here but fails when get() calls into
   * it.
   */
  public static RepositoryModule_ProvideEnumRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvideEnumRepositoryFactory(module);
  }

  public static EnumRepository proxyProvideEnumRepository(RepositoryModule instance) {
    EnumRepository repository = instance.provideEnumRepository();
    Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
