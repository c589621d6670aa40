package it.melvaro.product.di.module;

import g.b.b;

import it.melvaro.product.repositories.NotificationsRepository;

import l.a.a;

/**
 * Stores just the module. Every get() calls provideNotificationsRepository again, leaving any
 * instance sharing to the module.
 */
public final class RepositoryModule_ProvideNotificationsRepositoryFactory implements a {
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
   * Static form that skips the factory. The repository passes through b.c with the non-null
   * message before it is returned.
   */
  public static NotificationsRepository proxyProvideNotificationsRepository(
      RepositoryModule instance) {
    NotificationsRepository repository = instance.provideNotificationsRepository();
    b.c(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
