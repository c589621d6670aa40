package it.melvaro.product.members.position.historical;

import it.melvaro.product.repositories.UserRepository;

public final class HistoricalMembersInjector implements g.a<HistoricalViewModel> {
  /**
   * Null is accepted and stored; nothing here validates the repository.
   */
  public static void injectUserRepository(HistoricalViewModel instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
