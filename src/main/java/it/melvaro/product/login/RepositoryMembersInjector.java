package it.melvaro.product.login;

import it.melvaro.product.repositories.LoginRepository;
import it.melvaro.product.repositories.TwoFARepository;

public final class RepositoryMembersInjector implements dagger.MembersInjector<HeaderBuilder> {
  /** Only the static inject methods are used; this class holds no providers to inject from. */
  @Override
  public void injectMembers(HeaderBuilder instance) {
    throw new UnsupportedOperationException("use the static inject methods");
  }

  /**
   * Writes straight to HeaderBuilder fields, so those fields must stay non-private; a null
   * argument is stored without a check.
   */
  public static void injectLoginRepository(HeaderBuilder instance, LoginRepository loginRepository) {
    instance.loginRepository = loginRepository;
  }

  public static void injectTwoFARepository(HeaderBuilder instance, TwoFARepository twoFARepository) {
    instance.twoFARepository = twoFARepository;
  }
}
