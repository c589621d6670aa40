package it.melvaro.product.contribution.viewmodel;

import it.melvaro.product.repositories.UserRepository;

public final class ProfileUserInjector implements dagger.MembersInjector<ContributionViewModel> {
  /** Only the static inject methods are used; this class holds no providers to inject from. */
  @Override
  public void injectMembers(ContributionViewModel instance) {
    throw new UnsupportedOperationException("use the static inject methods");
  }

  /**
   * Direct assignment; calling again replaces the previous repository.
   */
  public static void injectUserRepository(ContributionViewModel instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
