package it.melvaro.product.members.contributions.notdeducted;

import it.melvaro.product.members.user.NotDeductedViewModel;

import it.melvaro.product.repositories.UserRepository;

/**
 * Assigns the field directly, so NotDeductedViewModel.userRepository must stay non-private.
 */
public final class UserRepositoryMembersInjector implements dagger.MembersInjector<NotDeductedViewModel> {
  /** Only the static inject methods are used; this class holds no providers to inject from. */
  @Override
  public void injectMembers(NotDeductedViewModel instance) {
    throw new UnsupportedOperationException("use the static inject methods");
  }

  public static void injectUserRepository(NotDeductedViewModel instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
