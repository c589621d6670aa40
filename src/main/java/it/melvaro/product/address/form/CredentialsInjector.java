package it.melvaro.product.address.form;

public final class CredentialsInjector implements g.a<LoginFlowHelper> {
  /**
   * Stores the client in credentialsClient without validation; the last call wins.
   */
  public static void injectCredentials(LoginFlowHelper instance,
      com.google.android.gms.auth.api.credentials.f_2 credentialsClient) {
    instance.credentialsClient = credentialsClient;
  }
}
