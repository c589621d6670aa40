package it.melvaro.product.address.form;

import it.melvaro.product.repositories.DocumentsRepository;

public final class DocumentsRepositoryInjector implements g.a<BaseDocumentsViewModel> {
  /**
   * Targets BaseDocumentsViewModel, so an instance of any subclass is accepted too.
   */
  public static void injectDocumentsRepository(BaseDocumentsViewModel instance,
      DocumentsRepository documentsRepository) {
    instance.documentsRepository = documentsRepository;
  }
}
