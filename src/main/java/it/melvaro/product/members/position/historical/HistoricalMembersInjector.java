package it.melvaro.product.members.position.historical;

import it.melvaro.product.historical.HistoricalViewModel;

import it.melvaro.product.repositories.UserRepository;

public final class HistoricalMembersInjector implements dagger.MembersInjector<HistoricalViewModel> {
  /** Only the static inject methods are used; this class holds no providers to inject from. */
  @Override
  public void injectMembers(HistoricalViewModel instance) {
    throw new UnsupportedOperationException("use the static inject methods");
  }

  /**
   * Null is accepted and stored; nothing here validates the repository.
   */
  public static void injectUserRepository(HistoricalViewModel instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
