package it.melvaro.product.contact;

import it.melvaro.product.repositories.GuestRepository;

public final class GuestRepositoryInjector implements dagger.MembersInjector<BaseContactViewModel> {
  /** Only the static inject methods are used; this class holds no providers to inject from. */
  @Override
  public void injectMembers(BaseContactViewModel instance) {
    throw new UnsupportedOperationException("use the static inject methods");
  }

  /**
   * Accepts any BaseContactViewModel subclass and stores the argument without a null check.
   */
  public static void injectGuestRepository(BaseContactViewModel instance,
      GuestRepository guestRepository) {
    instance.guestRepository = guestRepository;
  }
}
