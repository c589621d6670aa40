package it.melvaro.product.contribution.viewmodel;

import it.melvaro.product.repositories.UserRepository;

public final class ProfileUserInjector implements g.a<ContributionViewModel> {
  /**
   * Direct assignment; calling again replaces the previous repository.
   */
  public static void injectUserRepository(ContributionViewModel instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
