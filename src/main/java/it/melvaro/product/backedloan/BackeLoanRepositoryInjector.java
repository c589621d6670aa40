package it.melvaro.product.backedloan;

import it.melvaro.product.repositories.BackeLoanRepository;

public final class BackeLoanRepositoryInjector implements dagger.MembersInjector<BackedLoanViewModel> {
  /** Only the static inject methods are used; this class holds no providers to inject from. */
  @Override
  public void injectMembers(BackedLoanViewModel instance) {
    throw new UnsupportedOperationException("use the static inject methods");
  }

  /**
   * The field is spelled backedLoanRepository, unlike the parameter; null is stored unchecked.
   */
  public static void injectBackeLoanRepository(BackedLoanViewModel instance,
      BackeLoanRepository backeLoanRepository) {
    instance.backeLoanRepository = backeLoanRepository;
  }
}
