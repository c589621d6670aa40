package it.melvaro.product.beneficiaries.edit;

import it.melvaro.product.repositories.BeneficiariesRepository;
import it.melvaro.product.repositories.DocumentsRepository;

/**
 * Each setter writes its own field, so either can run first.
 */
public final class BeneficiaryDocumentsInjector implements g.a<BeneficiariesViewModel> {
  public static void injectDocumentsRepository(BeneficiariesViewModel instance,
      DocumentsRepository documentsRepository) {
    instance.documentsRepository = documentsRepository;
  }

  /**
   * No null check; calling again overwrites the previous repository.
   */
  public static void injectBeneficiariesRepository(BeneficiariesViewModel instance,
      BeneficiariesRepository beneficiariesRepository) {
    instance.beneficiariesRepository = beneficiariesRepository;
  }
}
