package it.melvaro.product.advance;

import it.melvaro.product.repositories.UserRepository;

public final class UserRepositoryInjector implements dagger.MembersInjector<AdvanceFragment> {
  /** Only the static inject methods are used; this class holds no providers to inject from. */
  @Override
  public void injectMembers(AdvanceFragment instance) {
    throw new UnsupportedOperationException("use the static inject methods");
  }

  /**
   * Plain field assignment, so a null argument is stored as is.
   */
  public static void injectUserRepository(AdvanceFragment instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
