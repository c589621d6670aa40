package it.melvaro.product.members.contributions.notdeducted;

import it.melvaro.product.repositories.UserRepository;

/**
 * Assigns the field directly, so NotDeductedViewModel.userRepository must stay non-private.
 */
public final class UserRepositoryMembersInjector implements g.a<NotDeductedViewModel> {
  public static void injectUserRepository(NotDeductedViewModel instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
