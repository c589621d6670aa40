package it.melvaro.product.contact;

import it.melvaro.product.repositories.GuestRepository;

public final class GuestRepositoryInjector implements g.a<BaseContactViewModel> {
  /**
   * Accepts any BaseContactViewModel subclass and stores the argument without a null check.
   */
  public static void injectGuestRepository(BaseContactViewModel instance,
      GuestRepository guestRepository) {
    instance.guestRepository = guestRepository;
  }
}
