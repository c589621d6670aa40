package it.melvaro.product.members.profileedit;

import it.melvaro.product.repositories.ProfileEditRepositiory;
import it.melvaro.product.repositories.UserRepository;

public final class ProfileEditUserMembersInjector implements g.a<ProfileViewModel> {
  /**
   * The method name keeps the type's Repositiory spelling, so renaming it means updating every
   * caller.
   */
  public static void injectProfileEditRepositiory(ProfileViewModel instance,
      ProfileEditRepositiory profileEditRepository) {
    instance.profileEditRepository = profileEditRepository;
  }

  public static void injectUserRepository(ProfileViewModel instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
