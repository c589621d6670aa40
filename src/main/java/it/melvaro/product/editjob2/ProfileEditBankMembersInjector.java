package it.melvaro.product.editjob2;

import it.melvaro.product.repositories.ProfileEditRepositiory;

public final class ProfileEditBankMembersInjector implements g.a<EditUserViewModel> {
  /**
   * This is the only field set on EditUserViewModel here, and the argument is not validated.
   */
  public static void injectProfileEditRepositiory(EditUserViewModel instance,
      ProfileEditRepositiory profileEditRepository) {
    instance.profileEditRepository = profileEditRepository;
  }
}
