/*
 * Fills the documentsRepository field of a FirstLevelViewModel from a single provider, calling
 * get() once each time injectMembers runs.
 */
package it.melvaro.product.ui.activities.firstLevel;

import dagger.MembersInjector;

import it.melvaro.product.repositories.DocumentsRepository;

import javax.inject.Provider;

public final class FirstLevelActivity_MembersInjector implements MembersInjector<FirstLevelViewModel> {
  private final Provider<DocumentsRepository> documentsRepositoryProvider;

  public FirstLevelActivity_MembersInjector(Provider<DocumentsRepository> documentsRepositoryProvider) {
    this.documentsRepositoryProvider = documentsRepositoryProvider;
  }

  /**
   * Static, so the field can be set on an existing view model without an injector; the value is
   * assigned as given, null included.
   */
  public static void injectDocumentsRepository(FirstLevelViewModel instance,
      DocumentsRepository documentsRepository) {
    instance.documentsRepository = documentsRepository;
  }

  @Override
  public void injectMembers(FirstLevelViewModel instance) {
    injectDocumentsRepository(instance, documentsRepositoryProvider.get());
  }
}
