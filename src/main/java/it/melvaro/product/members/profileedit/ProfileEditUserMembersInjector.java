/*
 * Supplies a ProfileViewModel with its ProfileEditRepositiory and UserRepository by direct
 * assignment from two independent static setters.
 */
package it.melvaro.product.members.profileedit;

import it.melvaro.product.repositories.ProfileEditRepositiory;
import it.melvaro.product.repositories.UserRepository;

public final class ProfileEditUserMembersInjector implements dagger.MembersInjector<ProfileViewModel> {
  /** Only the static inject methods are used; this class holds no providers to inject from. */
  @Override
  public void injectMembers(ProfileViewModel instance) {
    throw new UnsupportedOperationException("use the static inject methods");
  }

  /**
   * The view model shares this package, so its fields need only package-level visibility. Moving
   * either class to another package would require public fields.
   */
  public static void injectProfileEditRepositiory(ProfileViewModel instance,
      ProfileEditRepositiory profileEditRepository) {
    instance.profileEditRepositiory = profileEditRepository;
  }

  public static void injectUserRepository(ProfileViewModel instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
