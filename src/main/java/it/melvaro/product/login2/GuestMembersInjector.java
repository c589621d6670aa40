package it.melvaro.product.login2;

import it.melvaro.product.core.SecurePreferences;
import it.melvaro.product.repositories.GuestRepository;

public final class GuestMembersInjector implements g.a<LoginViewModel> {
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
