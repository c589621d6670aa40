/*
 * Injects a LoginRepository with the four base dependencies, a SecurePreferences and a
 * LoginCryptor. create and the constructor keep six providers. injectMembers calls get() on each
 * and writes the result straight into the instance's fields instead of going through
 * BaseRepository_MembersInjector's setters. The two static setters let code set the preferences or
 * cryptor field by hand, without any provider.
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

public final class LoginRepository_MembersInjector implements MembersInjector<LoginRepository> {

    /**
     * Arguments are taken in the order base four, preferences, cryptor, and are passed on
     * unchanged to the constructor in that same order.
     */
    public static MembersInjector<LoginRepository> create(Provider<ApiService> baseApiServiceProvider,
                                                          Provider<ReachabilityService> reachabilityServiceProvider,
                                                          Provider<Gson> gsonProvider,
                                                          Provider<AnalyticsTracker> analyticsManagerProvider,
                                                          Provider<SecurePreferences> sharedPreferenceManagerProvider,
                                                          Provider<LoginCryptor> cryptorProvider) {
        return new LoginRepository_MembersInjector(baseApiServiceProvider,
                reachabilityServiceProvider,
                gsonProvider,
                analyticsManagerProvider,
                sharedPreferenceManagerProvider,
                cryptorProvider);
    }

    /**
     * Held for the injector's lifetime and only read in injectMembers; the constructor never calls
     * any of them.
     */
    private final Provider<ApiService> baseApiServiceProvider;
    private final Provider<ReachabilityService> reachabilityServiceProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<AnalyticsTracker> analyticsManagerProvider;
    private final Provider<SecurePreferences> sharedPreferenceManagerProvider;
    private final Provider<LoginCryptor> cryptorProvider;

    public LoginRepository_MembersInjector(Provider<ApiService> baseApiServiceProvider,
                                           Provider<ReachabilityService> reachabilityServiceProvider,
                                           Provider<Gson> gsonProvider,
                                           Provider<AnalyticsTracker> analyticsManagerProvider,
                                           Provider<SecurePreferences> sharedPreferenceManagerProvider,
                                           Provider<LoginCryptor> cryptorProvider) {
        this.baseApiServiceProvider = baseApiServiceProvider;
        this.reachabilityServiceProvider = reachabilityServiceProvider;
        this.gsonProvider = gsonProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
        this.sharedPreferenceManagerProvider = sharedPreferenceManagerProvider;
        this.cryptorProvider = cryptorProvider;
    }

    @Override
    public void injectMembers(LoginRepository instance) {
        // Direct writes need every field to be reachable from this package, so making one private
        // breaks this method. Values are taken in field order, base dependencies first, then
        // sharedPreferenceManager, then cryptor, with each get() running once per call.
        instance.baseApiService = baseApiServiceProvider.get();
        instance.reachabilityService = reachabilityServiceProvider.get();
        instance.gson = gsonProvider.get();
        instance.analyticsManager = analyticsManagerProvider.get();
        instance.sharedPreferenceManager = sharedPreferenceManagerProvider.get();
        instance.cryptor = cryptorProvider.get();
    }

    /**
     * Sets only cryptor and leaves the other fields as they were, so calling it before or after
     * injectMembers decides which value wins.
     */
    public static void injectCryptor(LoginRepository instance, LoginCryptor cryptor) {
        instance.cryptor = cryptor;
    }

    public static void injectSharedPreferenceManager(LoginRepository instance, SecurePreferences sharedPreferenceManager) {
        instance.sharedPreferenceManager = sharedPreferenceManager;
    }

}
