package it.melvaro.product.advance;

import it.melvaro.product.repositories.UserRepository;

public final class UserRepositoryInjector implements g.a<AdvanceFragment> {
  /**
   * Plain field assignment, so a null argument is stored as is.
   */
  public static void injectUserRepository(AdvanceFragment instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
