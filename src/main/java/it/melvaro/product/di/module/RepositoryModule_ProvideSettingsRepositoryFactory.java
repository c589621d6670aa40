/*
 * Returns a SettingsRepository by passing the stored RepositoryModule to the static proxy, which
 * invokes provideSettingsRepository. The proxy hands back a non-null repository unchanged and
 * throws a NullPointerException on null. The factory caches nothing, so every get() calls into the
 * module again.
 */
package it.melvaro.product.di.module;

import dagger.internal.Preconditions;

import it.melvaro.product.repositories.SettingsRepository;

import javax.inject.Provider;

public final class RepositoryModule_ProvideSettingsRepositoryFactory implements Provider {
  private final RepositoryModule module;

  public RepositoryModule_ProvideSettingsRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public SettingsRepository get() {
    return proxyProvideSettingsRepository(module);
  }

  public static RepositoryModule_ProvideSettingsRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvideSettingsRepositoryFactory(module);
  }

  /**
   * Works without a factory object; given a module, it applies the same call and null check that
   * get() uses.
   */
  public static SettingsRepository proxyProvideSettingsRepository(RepositoryModule instance) {
    SettingsRepository repository = instance.provideSettingsRepository();
    Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
