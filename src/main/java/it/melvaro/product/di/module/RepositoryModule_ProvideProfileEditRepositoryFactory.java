/*
 * Hands out a ProfileEditRepositiory: get() routes the held RepositoryModule through the static
 * proxy to provideProfileEditRepository. The proxy passes back a non-null result as is and throws
 * a NullPointerException with the @Provides message when the module returns null. Each call
 * reaches the module, since this factory stores no instance.
 */
package it.melvaro.product.di.module;

import dagger.internal.Preconditions;

import it.melvaro.product.repositories.ProfileEditRepositiory;

import javax.inject.Provider;

public final class RepositoryModule_ProvideProfileEditRepositoryFactory implements Provider {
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
   * Static, so a caller holding the module can get the checked repository directly, with the same
   * null rule as get().
   */
  public static ProfileEditRepositiory proxyProvideProfileEditRepository(
      RepositoryModule instance) {
    ProfileEditRepositiory repositiory = instance.provideProfileEditRepository();
    Preconditions.checkNotNull(repositiory, "Cannot return null from a non-@Nullable @Provides method");
    return repositiory;
  }
}
