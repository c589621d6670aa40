package it.melvaro.product.editjob2;

import it.melvaro.product.repositories.ProfileEditRepositiory;

public final class ProfileEditBankMembersInjector implements dagger.MembersInjector<EditUserViewModel> {
  /** Only the static inject methods are used; this class holds no providers to inject from. */
  @Override
  public void injectMembers(EditUserViewModel instance) {
    throw new UnsupportedOperationException("use the static inject methods");
  }

  /**
   * This is the only field set on EditUserViewModel here, and the argument is not validated.
   */
  public static void injectProfileEditRepositiory(EditUserViewModel instance,
      ProfileEditRepositiory profileEditRepository) {
    instance.profileEditRepositiory = profileEditRepository;
  }
}
