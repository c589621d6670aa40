/*
 * Fills the dependency fields of a TwoFARepository after it has been built. The eight providers
 * are captured once at construction, and each injectMembers call pulls one value from every
 * provider and writes it straight into the instance. The four fields inherited from BaseRepository
 * are set through that class's own static injectors before the four fields TwoFARepository
 * declares itself, so the base part is complete first. The public static setters let other code
 * set a single field without building an injector.
 */
package it.melvaro.product.repositories;

import com.google.gson.Gson;

import dagger.MembersInjector;

import it.melvaro.product.core.AnalyticsTracker;
import it.melvaro.product.core.FingerprintPreferences;
import it.melvaro.product.core.SecurePreferences;
import it.melvaro.product.crypto.LoginCryptor;
import it.melvaro.product.retrofit.ApiService;
import it.melvaro.product.services.reachability.ReachabilityService;

import javax.inject.Provider;

public final class TwoFARepository_MembersInjector implements MembersInjector<TwoFARepository> {
  /**
   * Providers are only stored here and get() is not called until injectMembers, so whether each
   * call yields a fresh or a shared object depends on how the binding behind it is scoped.
   */
  private final Provider<ApiService> baseApiServiceProvider;

  private final Provider<ReachabilityService> reachabilityServiceProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AnalyticsTracker> analyticsManagerProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<FingerprintPreferences> sharedPreferenceAuthManagerProvider;

  private final Provider<SecurePreferences> sharedPreferenceManagerProvider;

  private final Provider<LoginCryptor> cryptorProvider;

  /**
   * No argument is checked for null; a null provider only fails later, with a
   * NullPointerException, when injectMembers calls get() on it.
   */
  public TwoFARepository_MembersInjector(Provider<ApiService> baseApiServiceProvider,
      Provider<ReachabilityService> reachabilityServiceProvider, Provider<Gson> gsonProvider, Provider<AnalyticsTracker> analyticsManagerProvider, Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<FingerprintPreferences> sharedPreferenceAuthManagerProvider, Provider<SecurePreferences> sharedPreferenceManagerProvider, Provider<LoginCryptor> cryptorProvider) {
    this.baseApiServiceProvider = baseApiServiceProvider;
    this.reachabilityServiceProvider = reachabilityServiceProvider;
    this.gsonProvider = gsonProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.sharedPreferenceAuthManagerProvider = sharedPreferenceAuthManagerProvider;
    this.sharedPreferenceManagerProvider = sharedPreferenceManagerProvider;
    this.cryptorProvider = cryptorProvider;
  }

  /**
   * Static factory that only forwards to the constructor, keeping the same argument order.
   */
  public static MembersInjector<TwoFARepository> create(
      Provider<ApiService> baseApiServiceProvider, Provider<ReachabilityService> reachabilityServiceProvider, Provider<Gson> gsonProvider, Provider<AnalyticsTracker> analyticsManagerProvider, Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<FingerprintPreferences> sharedPreferenceAuthManagerProvider, Provider<SecurePreferences> sharedPreferenceManagerProvider, Provider<LoginCryptor> cryptorProvider) {
    return new TwoFARepository_MembersInjector(baseApiServiceProvider, reachabilityServiceProvider, gsonProvider, analyticsManagerProvider, configurationRepositoryProvider, sharedPreferenceAuthManagerProvider, sharedPreferenceManagerProvider, cryptorProvider);
  }

  public static void injectConfigurationRepository(TwoFARepository instance,
      ConfigurationRepository configurationRepository) {
    // Assigns the field directly, so the field must be reachable from this package and the value
    // is stored as given, null included.
    instance.configurationRepository = configurationRepository;
  }

  public static void injectCryptor(TwoFARepository instance, LoginCryptor cryptor) {
    instance.cryptor = cryptor;
  }

  public static void injectSharedPreferenceAuthManager(TwoFARepository instance,
      FingerprintPreferences sharedPreferenceAuthManager) {
    instance.sharedPreferenceAuthManager = sharedPreferenceAuthManager;
  }

  public static void injectSharedPreferenceManager(TwoFARepository instance,
      SecurePreferences sharedPreferenceManager) {
    instance.sharedPreferenceManager = sharedPreferenceManager;
  }

  @Override
  public void injectMembers(TwoFARepository instance) {
    // Base-class fields come first and are delegated to BaseRepository_MembersInjector, so that
    // assignment logic lives in one place; each provider's get() is called exactly once per
    // injectMembers call.
    BaseRepository_MembersInjector.injectBaseApiService(instance, baseApiServiceProvider.get());
    BaseRepository_MembersInjector.injectReachabilityService(instance, reachabilityServiceProvider.get());
    BaseRepository_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseRepository_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
    // The remaining four fields belong to TwoFARepository itself; each assignment is independent
    // of the others, so their order among themselves does not change the result.
    injectConfigurationRepository(instance, configurationRepositoryProvider.get());
    injectSharedPreferenceAuthManager(instance, sharedPreferenceAuthManagerProvider.get());
    injectSharedPreferenceManager(instance, sharedPreferenceManagerProvider.get());
    injectCryptor(instance, cryptorProvider.get());
  }
}
