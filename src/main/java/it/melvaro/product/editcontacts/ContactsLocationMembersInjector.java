/*
 * Sets the two repository fields of an EditContactsViewModel by plain field assignment through
 * static methods. The two setters share no state and can run in either order.
 */
package it.melvaro.product.editcontacts;

import it.melvaro.product.repositories.EditContactsRepository;
import it.melvaro.product.repositories.LocationRepository;

public final class ContactsLocationMembersInjector implements dagger.MembersInjector<EditContactsViewModel> {
  /** Only the static inject methods are used; this class holds no providers to inject from. */
  @Override
  public void injectMembers(EditContactsViewModel instance) {
    // Any caller that goes through the MembersInjector interface ends here, so injection works
    // only through the static setters.
    throw new UnsupportedOperationException("use the static inject methods");
  }

  public static void injectEditContactsRepository(EditContactsViewModel instance,
      EditContactsRepository editContactsRepository) {
    instance.editContactsRepository = editContactsRepository;
  }

  public static void injectLocationRepository(EditContactsViewModel instance,
      LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }
}
