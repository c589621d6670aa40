package it.melvaro.product.members.position;

import it.melvaro.product.repositories.UserRepository;

public final class PositionMembersInjector implements g.a<PositionViewModel> {
  /**
   * Writes the field directly, so PositionViewModel.userRepository cannot become private without
   * breaking this.
   */
  public static void injectUserRepository(PositionViewModel instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
