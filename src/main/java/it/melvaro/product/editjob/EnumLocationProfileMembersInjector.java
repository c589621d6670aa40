/*
 * Fills the three repository fields of an EditJobViewModel by direct assignment from static
 * setters, one per field. The setters are independent, so callers may invoke any subset in any
 * order, and a repeated call replaces the earlier reference.
 */
package it.melvaro.product.editjob;

import it.melvaro.product.repositories.EnumRepository;
import it.melvaro.product.repositories.LocationRepository;
import it.melvaro.product.repositories.ProfileEditRepositiory;

public final class EnumLocationProfileMembersInjector implements dagger.MembersInjector<EditJobViewModel> {
  /** Only the static inject methods are used; this class holds no providers to inject from. */
  @Override
  public void injectMembers(EditJobViewModel instance) {
    // Nothing is assigned when this is called through the interface; it fails at once.
    throw new UnsupportedOperationException("use the static inject methods");
  }

  public static void injectEnumRepository(EditJobViewModel instance,
      EnumRepository enumRepository) {
    instance.enumerationRepository = enumRepository;
  }

  public static void injectLocationRepository(EditJobViewModel instance,
      LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }

  public static void injectProfileEditRepositiory(EditJobViewModel instance,
      ProfileEditRepositiory profileEditRepository) {
    instance.profileEditRepositiory = profileEditRepository;
  }
}
