/*
 * Supplies a RealmRepository by calling RepositoryModule.provideRealmRepository through the static
 * proxy each time get() runs. A null result is rejected with a NullPointerException and the
 * @Provides message. Whether repeated calls see one shared repository is decided by the module
 * method.
 */
package it.melvaro.product.di.module;

import dagger.internal.Preconditions;

import it.melvaro.product.repositories.RealmRepository;

import javax.inject.Provider;

public final class RepositoryModule_ProvideRealmRepositoryFactory implements Provider {
  private final RepositoryModule module;

  public RepositoryModule_ProvideRealmRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public RealmRepository get() {
    return proxyProvideRealmRepository(module);
  }

  /**
   * Same as the constructor. The module is not checked here, so a null shows up only on the first
   * get().
   */
  public static RepositoryModule_ProvideRealmRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvideRealmRepositoryFactory(module);
  }

  public static RealmRepository proxyProvideRealmRepository(RepositoryModule instance) {
    RealmRepository repository = instance.provideRealmRepository();
    Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
