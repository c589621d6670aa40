/*
 * Supplies an AuthInterceptor with its cryptor, Gson instance and secure preferences by pulling
 * one value from each stored provider when injectMembers runs. The static setters assign a single
 * field directly and can be called on their own.
 */
package it.melvaro.product.retrofit.interceptor;

import com.google.gson.Gson;

import dagger.MembersInjector;

import it.melvaro.product.core.SecurePreferences;
import it.melvaro.product.crypto.LoginCryptor;

import javax.inject.Provider;

public final class AuthInterceptor_MembersInjector implements MembersInjector<AuthInterceptor> {
  private final Provider<LoginCryptor> cryptorProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<SecurePreferences> sharedPreferenceManagerProvider;

  /**
   * Providers are stored without null checks; a missing one only surfaces as a
   * NullPointerException on the first injectMembers call.
   */
  public AuthInterceptor_MembersInjector(Provider<LoginCryptor> cryptorProvider,
      Provider<Gson> gsonProvider, Provider<SecurePreferences> sharedPreferenceManagerProvider) {
    this.cryptorProvider = cryptorProvider;
    this.gsonProvider = gsonProvider;
    this.sharedPreferenceManagerProvider = sharedPreferenceManagerProvider;
  }

  public static void injectCryptor(AuthInterceptor instance, LoginCryptor cryptor) {
    instance.cryptor = cryptor;
  }

  public static void injectGson(AuthInterceptor instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectSharedPreferenceManager(AuthInterceptor instance,
      SecurePreferences sharedPreferenceManager) {
    instance.sharedPreferenceManager = sharedPreferenceManager;
  }

  /**
   * All three fields are set before this method returns; code that reads them on the interceptor
   * before injection sees their default null values.
   */
  @Override
  public void injectMembers(AuthInterceptor instance) {
    injectCryptor(instance, cryptorProvider.get());
    injectGson(instance, gsonProvider.get());
    injectSharedPreferenceManager(instance, sharedPreferenceManagerProvider.get());
  }
}
