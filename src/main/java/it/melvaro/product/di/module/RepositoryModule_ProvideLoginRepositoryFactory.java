/*
 * Produces a LoginRepository on demand by passing the stored RepositoryModule to the static proxy,
 * which calls provideLoginRepository. A null result becomes a NullPointerException with the
 * @Provides message. Each get() reaches the module again, because nothing is cached here.
 */
package it.melvaro.product.di.module;

import dagger.internal.Preconditions;

import it.melvaro.product.repositories.LoginRepository;

import javax.inject.Provider;

public final class RepositoryModule_ProvideLoginRepositoryFactory implements Provider {
  private final RepositoryModule module;

  public RepositoryModule_ProvideLoginRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public LoginRepository get() {
    return proxyProvideLoginRepository(module);
  }

  /**
   * Same outcome as the constructor. A null module is accepted here and only fails at the first
   * get().
   */
  public static RepositoryModule_ProvideLoginRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvideLoginRepositoryFactory(module);
  }

  public static LoginRepository proxyProvideLoginRepository(RepositoryModule instance) {
    LoginRepository repository = instance.provideLoginRepository();
    Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
