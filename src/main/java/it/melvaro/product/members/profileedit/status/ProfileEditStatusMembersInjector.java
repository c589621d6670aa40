package it.melvaro.product.members.profileedit.status;

import it.melvaro.product.repositories.ProfileEditRepositiory;

public final class ProfileEditStatusMembersInjector implements g.a<PasswordRecoveryViewModel> {
  /**
   * The target is PasswordRecoveryViewModel; its profileEditRepository field must stay accessible
   * from here.
   */
  public static void injectProfileEditRepositiory(PasswordRecoveryViewModel instance,
      ProfileEditRepositiory profileEditRepository) {
    instance.profileEditRepository = profileEditRepository;
  }
}
