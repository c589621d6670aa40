package it.melvaro.product.beneficiaries;

import it.melvaro.product.repositories.BeneficiariesRepository;
import it.melvaro.product.repositories.UserRepository;

/**
 * The two setters touch separate fields, so their order does not matter.
 */
public final class BeneficiaryRepositoriesInjector implements g.a<BeneficiariesListViewModel> {
  public static void injectUserRepository(BeneficiariesListViewModel instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  /**
   * Null is stored unchanged; a later call replaces the repository.
   */
  public static void injectBeneficiariesRepository(BeneficiariesListViewModel instance,
      BeneficiariesRepository beneficiariesRepository) {
    instance.beneficiariesRepository = beneficiariesRepository;
  }
}
