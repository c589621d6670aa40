/*
 * Sets the user and beneficiaries repositories on a BeneficiariesListViewModel through two static
 * assignment methods. The overridden injectMembers throws, so these methods are the only way this
 * class fills the fields.
 */
package it.melvaro.product.beneficiaries;

import it.melvaro.product.repositories.BeneficiariesRepository;
import it.melvaro.product.repositories.UserRepository;

public final class BeneficiaryRepositoriesInjector implements dagger.MembersInjector<BeneficiariesListViewModel> {
  /** Only the static inject methods are used; this class holds no providers to inject from. */
  @Override
  public void injectMembers(BeneficiariesListViewModel instance) {
    throw new UnsupportedOperationException("use the static inject methods");
  }

  /**
   * Each call overwrites the field, so a second call replaces the repository set by the first.
   */
  public static void injectUserRepository(BeneficiariesListViewModel instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectBeneficiariesRepository(BeneficiariesListViewModel instance,
      BeneficiariesRepository beneficiariesRepository) {
    instance.beneficiariesRepository = beneficiariesRepository;
  }
}
