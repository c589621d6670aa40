/*
 * Injects a RealmRepository with the four base dependencies and a SecurePreferences. create
 * forwards to the constructor, which only stores five providers. injectMembers then calls get() on
 * each in field order and assigns the results directly, while injectSharedPreferenceManager sets
 * the preferences field alone. No provider is touched before injectMembers, so building this
 * injector does nothing beyond storing references.
 */
package it.melvaro.product.repositories;

import com.google.gson.Gson;

import dagger.MembersInjector;

import it.melvaro.product.core.AnalyticsTracker;
import it.melvaro.product.core.SecurePreferences;
import it.melvaro.product.retrofit.ApiService;
import it.melvaro.product.services.reachability.ReachabilityService;

import javax.inject.Provider;

public final class RealmRepository_MembersInjector implements MembersInjector<RealmRepository> {

    public static MembersInjector<RealmRepository> create(Provider<ApiService> baseApiServiceProvider,
                                                          Provider<ReachabilityService> reachabilityServiceProvider,
                                                          Provider<Gson> gsonProvider,
                                                          Provider<AnalyticsTracker> analyticsManagerProvider,
                                                          Provider<SecurePreferences> sharedPreferenceManagerProvider) {
        return new RealmRepository_MembersInjector(baseApiServiceProvider,
                reachabilityServiceProvider,
                gsonProvider,
                analyticsManagerProvider,
                sharedPreferenceManagerProvider);
    }

    /**
     * Final fields fixed at construction; a null passed for any of them only shows up when
     * injectMembers calls get() on it.
     */
    private final Provider<ApiService> baseApiServiceProvider;
    private final Provider<ReachabilityService> reachabilityServiceProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<AnalyticsTracker> analyticsManagerProvider;
    private final Provider<SecurePreferences> sharedPreferenceManagerProvider;

    public RealmRepository_MembersInjector(Provider<ApiService> baseApiServiceProvider,
                                           Provider<ReachabilityService> reachabilityServiceProvider,
                                           Provider<Gson> gsonProvider,
                                           Provider<AnalyticsTracker> analyticsManagerProvider,
                                           Provider<SecurePreferences> sharedPreferenceManagerProvider) {
        this.baseApiServiceProvider = baseApiServiceProvider;
        this.reachabilityServiceProvider = reachabilityServiceProvider;
        this.gsonProvider = gsonProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
        this.sharedPreferenceManagerProvider = sharedPreferenceManagerProvider;
    }

    @Override
    public void injectMembers(RealmRepository instance) {
        // Direct assignment requires these fields to be visible from this package. Each line calls
        // its provider again on every injection, and if one throws, the fields above it stay set
        // while the rest keep their old values.
        instance.baseApiService = baseApiServiceProvider.get();
        instance.reachabilityService = reachabilityServiceProvider.get();
        instance.gson = gsonProvider.get();
        instance.analyticsManager = analyticsManagerProvider.get();
        instance.sharedPreferenceManager = sharedPreferenceManagerProvider.get();
    }

    /**
     * Stores the given SecurePreferences as is; a later injectMembers call replaces it with the
     * provider's value.
     */
    public static void injectSharedPreferenceManager(RealmRepository instance, SecurePreferences sharedPreferenceManager) {
        instance.sharedPreferenceManager = sharedPreferenceManager;
    }
}
