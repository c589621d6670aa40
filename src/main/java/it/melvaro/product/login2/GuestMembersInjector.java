package it.melvaro.product.login2;

import it.melvaro.product.core.SecurePreferences;
import it.melvaro.product.repositories.GuestRepository;

public final class GuestMembersInjector implements dagger.MembersInjector<LoginViewModel> {
  /** Only the static inject methods are used; this class holds no providers to inject from. */
  @Override
  public void injectMembers(LoginViewModel instance) {
    throw new UnsupportedOperationException("use the static inject methods");
  }

  public static void injectGuestRepository(LoginViewModel instance,
      GuestRepository guestRepository) {
    instance.guestRepository = guestRepository;
  }

  /**
   * Stores the preferences object as passed, with no copy or null check, so the caller shares it.
   */
  public static void injectUserPreferences(LoginViewModel instance,
      SecurePreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
