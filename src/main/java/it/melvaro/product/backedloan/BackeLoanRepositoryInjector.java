package it.melvaro.product.backedloan;

import it.melvaro.product.repositories.BackeLoanRepository;

public final class BackeLoanRepositoryInjector implements g.a<BackedLoanViewModel> {
  /**
   * The field is spelled backedLoanRepository, unlike the parameter; null is stored unchecked.
   */
  public static void injectBackeLoanRepository(BackedLoanViewModel instance,
      BackeLoanRepository backeLoanRepository) {
    instance.backedLoanRepository = backeLoanRepository;
  }
}
