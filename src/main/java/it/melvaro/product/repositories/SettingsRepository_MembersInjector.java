/*
 * Injects a SettingsRepository with the four base dependencies and Android's plain
 * SharedPreferences, unlike the injectors that take SecurePreferences. create forwards to the
 * constructor, which stores five providers. injectMembers asks each provider for a value and
 * writes it straight into the instance, and injectSharedPreferences sets that one field from a
 * ready value.
 */
package it.melvaro.product.repositories;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.MembersInjector;

import it.melvaro.product.core.AnalyticsTracker;
import it.melvaro.product.retrofit.ApiService;
import it.melvaro.product.services.reachability.ReachabilityService;

import javax.inject.Provider;

public final class SettingsRepository_MembersInjector implements MembersInjector<SettingsRepository> {

    /**
     * Static factory with the same argument order as the constructor, with the SharedPreferences
     * provider last.
     */
    public static MembersInjector<SettingsRepository> create(Provider<ApiService> baseApiServiceProvider,
                                                             Provider<ReachabilityService> reachabilityServiceProvider,
                                                             Provider<Gson> gsonProvider,
                                                             Provider<AnalyticsTracker> analyticsManagerProvider,
                                                             Provider<SharedPreferences> sharedPreferencesProvider) {
        return new SettingsRepository_MembersInjector(baseApiServiceProvider,
                reachabilityServiceProvider,
                gsonProvider,
                analyticsManagerProvider,
                sharedPreferencesProvider);
    }

    private final Provider<ApiService> baseApiServiceProvider;
    private final Provider<ReachabilityService> reachabilityServiceProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<AnalyticsTracker> analyticsManagerProvider;
    /**
     * Typed as android.content.SharedPreferences, so the field it fills holds that platform type
     * rather than the app's SecurePreferences.
     */
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public SettingsRepository_MembersInjector(Provider<ApiService> baseApiServiceProvider,
                                              Provider<ReachabilityService> reachabilityServiceProvider,
                                              Provider<Gson> gsonProvider,
                                              Provider<AnalyticsTracker> analyticsManagerProvider,
                                              Provider<SharedPreferences> sharedPreferencesProvider) {
        this.baseApiServiceProvider = baseApiServiceProvider;
        this.reachabilityServiceProvider = reachabilityServiceProvider;
        this.gsonProvider = gsonProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public void injectMembers(SettingsRepository instance) {
        // Values are drawn on every call, base dependencies first and sharedPreferences last; a
        // provider that returns null leaves its field null, since nothing here checks results.
        instance.baseApiService = baseApiServiceProvider.get();
        instance.reachabilityService = reachabilityServiceProvider.get();
        instance.gson = gsonProvider.get();
        instance.analyticsManager = analyticsManagerProvider.get();
        instance.sharedPreferences = sharedPreferencesProvider.get();
    }

    /**
     * Sets only sharedPreferences, and the value holds until the next injectMembers call writes
     * the provider's value over it.
     */
    public static void injectSharedPreferences(SettingsRepository instance, SharedPreferences sharedPreferences) {
        instance.sharedPreferences = sharedPreferences;
    }
}
