package it.melvaro.product.members.profileedit.status;

import it.melvaro.product.repositories.ProfileEditRepositiory;

public final class ProfileEditStatusMembersInjector implements dagger.MembersInjector<PasswordRecoveryViewModel> {
  /** Only the static inject methods are used; this class holds no providers to inject from. */
  @Override
  public void injectMembers(PasswordRecoveryViewModel instance) {
    throw new UnsupportedOperationException("use the static inject methods");
  }

  /**
   * The target is PasswordRecoveryViewModel; its profileEditRepository field must stay accessible
   * from here.
   */
  public static void injectProfileEditRepositiory(PasswordRecoveryViewModel instance,
      ProfileEditRepositiory profileEditRepository) {
    instance.profileEditRepositiory = profileEditRepository;
  }
}
