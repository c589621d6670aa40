package it.melvaro.product.members.profileedit.credentials;

import com.google.android.gms.auth.api.credentials.CredentialsClient;

import it.melvaro.product.repositories.ProfileEditRepositiory;

public final class CredentialsProfileMembersInjector implements g.a<PasswordEditViewModel> {
  /**
   * credentialsClient is stored in the field of the same name as a reference, not a copy.
   */
  public static void injectCredentials(PasswordEditViewModel instance, CredentialsClient credentialsClient) {
    instance.credentialsClient = credentialsClient;
  }

  public static void injectProfileEditRepositiory(PasswordEditViewModel instance,
      ProfileEditRepositiory repository) {
    instance.repository = repository;
  }
}
