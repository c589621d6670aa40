/*
 * Obtains a UserRepository: get() hands the held RepositoryModule to the static proxy, which calls
 * provideUserRepository. A null result becomes a NullPointerException with the @Provides message.
 * The factory stores no repository, so each get() triggers a fresh call into the module.
 */
package it.melvaro.product.di.module;

import dagger.internal.Preconditions;

import it.melvaro.product.repositories.UserRepository;

import javax.inject.Provider;

public final class RepositoryModule_ProvideUserRepositoryFactory implements Provider {
  private final RepositoryModule module;

  public RepositoryModule_ProvideUserRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public UserRepository get() {
    return proxyProvideUserRepository(module);
  }

  public static RepositoryModule_ProvideUserRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvideUserRepositoryFactory(module);
  }

  /**
   * Callable directly with any module instance to get the same null-checked repository that get()
   * produces.
   */
  public static UserRepository proxyProvideUserRepository(RepositoryModule instance) {
    UserRepository repository = instance.provideUserRepository();
    Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
