/*
 * Injects an FCMRepository with the four base dependencies plus a LoginCryptor and a
 * SecurePreferences. Six providers are stored at construction, and injectMembers asks each for one
 * value per call. The base four go through BaseRepository_MembersInjector's static setters, and
 * the last two go through setters in this class. Nothing is validated, so a provider returning
 * null leaves the matching field null.
 */
package it.melvaro.product.repositories;

import com.google.gson.Gson;

import dagger.MembersInjector;

import it.melvaro.product.core.AnalyticsTracker;
import it.melvaro.product.core.SecurePreferences;
import it.melvaro.product.crypto.LoginCryptor;
import it.melvaro.product.retrofit.ApiService;
import it.melvaro.product.services.reachability.ReachabilityService;

import javax.inject.Provider;

public final class FCMRepository_MembersInjector implements MembersInjector<FCMRepository> {
    private final Provider<ApiService> baseApiServiceProvider;
    private final Provider<ReachabilityService> reachabilityServiceProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<AnalyticsTracker> analyticsManagerProvider;
    private final Provider<LoginCryptor> cryptorProvider;
    private final Provider<SecurePreferences> sharedPreferenceManagerProvider;

    public FCMRepository_MembersInjector(Provider<ApiService> baseApiServiceProvider, Provider<ReachabilityService> reachabilityServiceProvider, Provider<Gson> gsonProvider, Provider<AnalyticsTracker> analyticsManagerProvider, Provider<LoginCryptor> cryptorProvider, Provider<SecurePreferences> sharedPreferenceManagerProvider) {
        this.baseApiServiceProvider = baseApiServiceProvider;
        this.reachabilityServiceProvider = reachabilityServiceProvider;
        this.gsonProvider = gsonProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
        this.cryptorProvider = cryptorProvider;
        this.sharedPreferenceManagerProvider = sharedPreferenceManagerProvider;
    }

    /**
     * Parameter order here is cryptor then preferences, the reverse of
     * LoginRepository_MembersInjector.create; callers pass arguments by position, though the
     * distinct types keep a swap from compiling.
     */
    public static MembersInjector<FCMRepository> create(Provider<ApiService> baseApiServiceProvider, Provider<ReachabilityService> reachabilityServiceProvider, Provider<Gson> gsonProvider, Provider<AnalyticsTracker> analyticsManagerProvider, Provider<LoginCryptor> cryptorProvider, Provider<SecurePreferences> sharedPreferenceManagerProvider) {
        return new FCMRepository_MembersInjector(baseApiServiceProvider, reachabilityServiceProvider, gsonProvider, analyticsManagerProvider, cryptorProvider, sharedPreferenceManagerProvider);
    }

    public static void injectCryptor(FCMRepository instance, LoginCryptor cryptor) {
        instance.cryptor = cryptor;
    }

    /**
     * The parameter is named secureSharedPreference but lands in sharedPreferenceManager; the same
     * SecurePreferences reference is stored, with no wrapping.
     */
    public static void injectSharedPreferenceManager(FCMRepository instance, SecurePreferences secureSharedPreference) {
        instance.sharedPreferenceManager = secureSharedPreference;
    }

    @Override
    public void injectMembers(FCMRepository instance) {
        BaseRepository_MembersInjector.injectBaseApiService(instance, baseApiServiceProvider.get());
        BaseRepository_MembersInjector.injectReachabilityService(instance, reachabilityServiceProvider.get());
        BaseRepository_MembersInjector.injectGson(instance, gsonProvider.get());
        BaseRepository_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
        // The two repository-specific fields are set after the base ones, so the base fields are
        // already in place when cryptorProvider.get() runs; if it throws, the instance is left
        // partly injected.
        injectCryptor(instance, cryptorProvider.get());
        injectSharedPreferenceManager(instance, sharedPreferenceManagerProvider.get());
    }
}
