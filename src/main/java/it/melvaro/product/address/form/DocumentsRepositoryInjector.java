package it.melvaro.product.address.form;

import it.melvaro.product.repositories.DocumentsRepository;

public final class DocumentsRepositoryInjector implements dagger.MembersInjector<BaseDocumentsViewModel> {
  /** Only the static inject methods are used; this class holds no providers to inject from. */
  @Override
  public void injectMembers(BaseDocumentsViewModel instance) {
    throw new UnsupportedOperationException("use the static inject methods");
  }

  /**
   * Targets BaseDocumentsViewModel, so an instance of any subclass is accepted too.
   */
  public static void injectDocumentsRepository(BaseDocumentsViewModel instance,
      DocumentsRepository documentsRepository) {
    instance.documentsRepository = documentsRepository;
  }
}
