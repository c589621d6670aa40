/*
 * Supplies a NotificationsRepository: get() routes through the static proxy to
 * RepositoryModule.provideNotificationsRepository. The proxy passes a non-null repository straight
 * back and throws a NullPointerException with the @Provides message otherwise. Whether callers
 * share one repository is left entirely to the module method.
 */
package it.melvaro.product.di.module;

import dagger.internal.Preconditions;

import it.melvaro.product.repositories.NotificationsRepository;

import javax.inject.Provider;

public final class RepositoryModule_ProvideNotificationsRepositoryFactory implements Provider {
  private final RepositoryModule module;

  public RepositoryModule_ProvideNotificationsRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public NotificationsRepository get() {
    return proxyProvideNotificationsRepository(module);
  }

  public static RepositoryModule_ProvideNotificationsRepositoryFactory create(
      RepositoryModule module) {
    return new RepositoryModule_ProvideNotificationsRepositoryFactory(module);
  }

  /**
   * Static, so it can be called with any module instance without building a factory, applying the
   * same non-null rule as get().
   */
  public static NotificationsRepository proxyProvideNotificationsRepository(
      RepositoryModule instance) {
    NotificationsRepository repository = instance.provideNotificationsRepository();
    Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
