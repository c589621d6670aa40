/*
 * Sets the documents and beneficiaries repositories on a BeneficiariesViewModel, each through its
 * own static method that writes one field directly. The two calls are independent and can run in
 * either order.
 */
package it.melvaro.product.beneficiaries.edit;

import it.melvaro.product.repositories.BeneficiariesRepository;
import it.melvaro.product.repositories.DocumentsRepository;

public final class BeneficiaryDocumentsInjector implements dagger.MembersInjector<BeneficiariesViewModel> {
  /** Only the static inject methods are used; this class holds no providers to inject from. */
  @Override
  public void injectMembers(BeneficiariesViewModel instance) {
    throw new UnsupportedOperationException("use the static inject methods");
  }

  public static void injectDocumentsRepository(BeneficiariesViewModel instance,
      DocumentsRepository documentsRepository) {
    instance.documentsRepository = documentsRepository;
  }

  /**
   * The argument is stored without a null check, so passing null leaves the field null.
   */
  public static void injectBeneficiariesRepository(BeneficiariesViewModel instance,
      BeneficiariesRepository beneficiariesRepository) {
    instance.beneficiariesRepository = beneficiariesRepository;
  }
}
