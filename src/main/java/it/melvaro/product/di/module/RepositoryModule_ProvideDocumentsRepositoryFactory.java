/*
 * Produces a DocumentsRepository each time get() is called by going through the static proxy to
 * RepositoryModule.provideDocumentsRepository. A null from the module is turned into a
 * NullPointerException with the @Provides message. Whether repeated calls share one repository is
 * decided by the module, not here.
 */
package it.melvaro.product.di.module;

import dagger.internal.Preconditions;

import it.melvaro.product.repositories.DocumentsRepository;

import javax.inject.Provider;

public final class RepositoryModule_ProvideDocumentsRepositoryFactory implements Provider {
  private final RepositoryModule module;

  public RepositoryModule_ProvideDocumentsRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public DocumentsRepository get() {
    return proxyProvideDocumentsRepository(module);
  }

  public static RepositoryModule_ProvideDocumentsRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvideDocumentsRepositoryFactory(module);
  }

  /**
   * Used by get(), and callable on its own with any module instance. The instance must be
   * non-null, or the method call throws before the check runs.
   */
  public static DocumentsRepository proxyProvideDocumentsRepository(RepositoryModule instance) {
    DocumentsRepository repository = instance.provideDocumentsRepository();
    Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
