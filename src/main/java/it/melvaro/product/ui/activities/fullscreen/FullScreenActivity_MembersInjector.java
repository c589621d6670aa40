/*
 * Gives a FullscreenViewModel its DocumentsRepository by calling the stored provider's get() once
 * per injectMembers call and assigning the result.
 */
package it.melvaro.product.ui.activities.fullscreen;

import dagger.MembersInjector;

import it.melvaro.product.repositories.DocumentsRepository;

import javax.inject.Provider;

public final class FullScreenActivity_MembersInjector implements MembersInjector<FullscreenViewModel> {
  private final Provider<DocumentsRepository> documentsRepositoryProvider;

  public FullScreenActivity_MembersInjector(Provider<DocumentsRepository> documentsRepositoryProvider) {
    this.documentsRepositoryProvider = documentsRepositoryProvider;
  }

  /**
   * Direct assignment into the view model's field; no checks are made, so a null repository is
   * stored unchanged.
   */
  public static void injectDocumentsRepository(FullscreenViewModel instance,
      DocumentsRepository documentsRepository) {
    instance.documentsRepository = documentsRepository;
  }

  @Override
  public void injectMembers(FullscreenViewModel instance) {
    injectDocumentsRepository(instance, documentsRepositoryProvider.get());
  }
}
