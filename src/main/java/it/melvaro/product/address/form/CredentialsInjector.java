package it.melvaro.product.address.form;

public final class CredentialsInjector implements dagger.MembersInjector<LoginFlowHelper> {
  /** Only the static inject methods are used; this class holds no providers to inject from. */
  @Override
  public void injectMembers(LoginFlowHelper instance) {
    throw new UnsupportedOperationException("use the static inject methods");
  }

  /**
   * Stores the client in credentialsClient without validation; the last call wins.
   */
  public static void injectCredentials(LoginFlowHelper instance,
      com.google.android.gms.auth.api.credentials.CredentialsClient credentialsClient) {
    instance.credentialsClient = credentialsClient;
  }
}
