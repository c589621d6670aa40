package it.melvaro.product.members.contributions.notinvested;

import it.melvaro.product.repositories.UserRepository;

public final class NotInvestedMembersInjector implements g.a<NotInvestedViewModel> {
  /**
   * There is no null check, so a null repository is stored as given.
   */
  public static void injectUserRepository(NotInvestedViewModel instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
