package it.melvaro.product.members.contributions.notinvested;

import it.melvaro.product.members.userlegacy.NotInvestedViewModel;

import it.melvaro.product.repositories.UserRepository;

public final class NotInvestedMembersInjector implements dagger.MembersInjector<NotInvestedViewModel> {
  /** Only the static inject methods are used; this class holds no providers to inject from. */
  @Override
  public void injectMembers(NotInvestedViewModel instance) {
    throw new UnsupportedOperationException("use the static inject methods");
  }

  /**
   * There is no null check, so a null repository is stored as given.
   */
  public static void injectUserRepository(NotInvestedViewModel instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
