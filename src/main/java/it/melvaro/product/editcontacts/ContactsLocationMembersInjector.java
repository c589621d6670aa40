package it.melvaro.product.editcontacts;

import it.melvaro.product.repositories.EditContactsRepository;
import it.melvaro.product.repositories.LocationRepository;

/**
 * Both repositories are set on the same view model; a skipped call leaves that field at its
 * previous value.
 */
public final class ContactsLocationMembersInjector implements g.a<EditContactsViewModel> {
  public static void injectEditContactsRepository(EditContactsViewModel instance,
      EditContactsRepository editContactsRepository) {
    instance.editContactsRepository = editContactsRepository;
  }

  public static void injectLocationRepository(EditContactsViewModel instance,
      LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }
}
