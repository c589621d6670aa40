/*
 * Obtains an EditContactsRepository from RepositoryModule: get() hands the stored module to the
 * static proxy. The proxy calls provideEditContactsRepository and lets only a non-null result
 * through, throwing a NullPointerException otherwise. No result is kept, so each get() triggers a
 * fresh call into the module.
 */
package it.melvaro.product.di.module;

import dagger.internal.Preconditions;

import it.melvaro.product.repositories.EditContactsRepository;

import javax.inject.Provider;

public final class RepositoryModule_ProvideEditContactsRepositoryFactory implements Provider {
  private final RepositoryModule module;

  public RepositoryModule_ProvideEditContactsRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public EditContactsRepository get() {
    return proxyProvideEditContactsRepository(module);
  }

  /**
   * Equivalent to the constructor. It exists alongside it, so instances can be made either way
   * with identical behaviour.
   */
  public static RepositoryModule_ProvideEditContactsRepositoryFactory create(
      RepositoryModule module) {
    return new RepositoryModule_ProvideEditContactsRepositoryFactory(module);
  }

  public static EditContactsRepository proxyProvideEditContactsRepository(RepositoryModule instance) {
    EditContactsRepository repository = instance.provideEditContactsRepository();
    Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
