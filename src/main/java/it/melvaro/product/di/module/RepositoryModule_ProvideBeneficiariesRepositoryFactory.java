/*
 * Supplies a BeneficiariesRepository on request: get() passes the stored RepositoryModule to the
 * static proxy, which calls provideBeneficiariesRepository. The proxy returns a non-null
 * repository as is and throws a NullPointerException with the @Provides message on null. The
 * factory keeps no instance of its own between calls.
 */
package it.melvaro.product.di.module;

import dagger.internal.Preconditions;

import it.melvaro.product.repositories.BeneficiariesRepository;

import javax.inject.Provider;

public final class RepositoryModule_ProvideBeneficiariesRepositoryFactory implements Provider {
  private final RepositoryModule module;

  public RepositoryModule_ProvideBeneficiariesRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public BeneficiariesRepository get() {
    return proxyProvideBeneficiariesRepository(module);
  }

  public static RepositoryModule_ProvideBeneficiariesRepositoryFactory create(
      RepositoryModule module) {
    return new RepositoryModule_ProvideBeneficiariesRepositoryFactory(module);
  }

  /**
   * Static, so code that already holds the module can get the null-checked repository without
   * building a factory first.
   */
  public static BeneficiariesRepository proxyProvideBeneficiariesRepository(
      RepositoryModule instance) {
    BeneficiariesRepository repository = instance.provideBeneficiariesRepository();
    Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
