package it.melvaro.product.members.position;

import it.melvaro.product.members.useraccess.PositionViewModel;

import it.melvaro.product.repositories.UserRepository;

public final class PositionMembersInjector implements dagger.MembersInjector<PositionViewModel> {
  /** Only the static inject methods are used; this class holds no providers to inject from. */
  @Override
  public void injectMembers(PositionViewModel instance) {
    throw new UnsupportedOperationException("use the static inject methods");
  }

  /**
   * Writes the field directly, so PositionViewModel.userRepository cannot become private without
   * breaking this.
   */
  public static void injectUserRepository(PositionViewModel instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
