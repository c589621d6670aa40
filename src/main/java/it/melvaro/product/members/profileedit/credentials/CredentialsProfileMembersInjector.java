/*
 * Puts a Google Play services CredentialsClient and a ProfileEditRepositiory into a
 * PasswordEditViewModel. Each goes through a static setter that writes one field, and the two
 * calls are independent.
 */
package it.melvaro.product.members.profileedit.credentials;

import com.google.android.gms.auth.api.credentials.CredentialsClient;

import it.melvaro.product.repositories.ProfileEditRepositiory;

public final class CredentialsProfileMembersInjector implements dagger.MembersInjector<PasswordEditViewModel> {
  /** Only the static inject methods are used; this class holds no providers to inject from. */
  @Override
  public void injectMembers(PasswordEditViewModel instance) {
    throw new UnsupportedOperationException("use the static inject methods");
  }

  /**
   * Stores the client reference as passed, so a later call replaces it and a null argument leaves
   * the field null.
   */
  public static void injectCredentials(PasswordEditViewModel instance, CredentialsClient credentialsClient) {
    instance.credentialsClient = credentialsClient;
  }

  public static void injectProfileEditRepositiory(PasswordEditViewModel instance,
      ProfileEditRepositiory repository) {
    instance.profileEditRepositiory = repository;
  }
}
