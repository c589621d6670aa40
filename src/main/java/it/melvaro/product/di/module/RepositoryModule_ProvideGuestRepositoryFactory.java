/*
 * Hands out a GuestRepository by calling RepositoryModule.provideGuestRepository through the
 * static proxy on every get(). The proxy rejects a null result with a NullPointerException and the
 * @Provides message. Reuse of a single repository across calls depends only on the module method.
 */
package it.melvaro.product.di.module;

import dagger.internal.Preconditions;

import it.melvaro.product.repositories.GuestRepository;

import javax.inject.Provider;

public final class RepositoryModule_ProvideGuestRepositoryFactory implements Provider {
  private final RepositoryModule module;

  public RepositoryModule_ProvideGuestRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public GuestRepository get() {
    return proxyProvideGuestRepository(module);
  }

  /**
   * Equivalent to the constructor. The module passed in is the one every later get() will call.
   */
  public static RepositoryModule_ProvideGuestRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvideGuestRepositoryFactory(module);
  }

  public static GuestRepository proxyProvideGuestRepository(RepositoryModule instance) {
    GuestRepository repository = instance.provideGuestRepository();
    Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
