/*
 * Injects an OperationsRepository with the four base dependencies plus a ConfigurationRepository,
 * in the same shape as the beneficiaries injector. The constructor stores the five providers.
 * injectMembers draws one value from each, routing the base four through
 * BaseRepository_MembersInjector's static setters and the last one through
 * injectConfigurationRepository.
 */
package it.melvaro.product.repositories;

import com.google.gson.Gson;

import dagger.MembersInjector;

import it.melvaro.product.core.AnalyticsTracker;
import it.melvaro.product.retrofit.ApiService;
import it.melvaro.product.services.reachability.ReachabilityService;

import javax.inject.Provider;

public final class OperationsRepository_MembersInjector implements MembersInjector<OperationsRepository> {
    private final Provider<ApiService> baseApiServiceProvider;
    private final Provider<ReachabilityService> reachabilityServiceProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<AnalyticsTracker> analyticsManagerProvider;
    private final Provider<ConfigurationRepository> configurationRepositoryProvider;

    public OperationsRepository_MembersInjector(Provider<ApiService> baseApiServiceProvider, Provider<ReachabilityService> reachabilityServiceProvider, Provider<Gson> gsonProvider, Provider<AnalyticsTracker> analyticsManagerProvider, Provider<ConfigurationRepository> configurationRepositoryProvider) {
        this.baseApiServiceProvider = baseApiServiceProvider;
        this.reachabilityServiceProvider = reachabilityServiceProvider;
        this.gsonProvider = gsonProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
        this.configurationRepositoryProvider = configurationRepositoryProvider;
    }

    /**
     * Adds nothing over the constructor; both are public, so a caller can use either and get an
     * equivalent injector.
     */
    public static MembersInjector<OperationsRepository> create(Provider<ApiService> baseApiServiceProvider, Provider<ReachabilityService> reachabilityServiceProvider, Provider<Gson> gsonProvider, Provider<AnalyticsTracker> analyticsManagerProvider, Provider<ConfigurationRepository> configurationRepositoryProvider) {
        return new OperationsRepository_MembersInjector(baseApiServiceProvider, reachabilityServiceProvider, gsonProvider, analyticsManagerProvider, configurationRepositoryProvider);
    }

    /**
     * The value is stored as given, null included, and a later injectMembers call replaces it with
     * the provider's value.
     */
    public static void injectConfigurationRepository(OperationsRepository instance, ConfigurationRepository repository) {
        instance.configurationRepository = repository;
    }

    @Override
    public void injectMembers(OperationsRepository instance) {
        // The static setters take a BaseRepository, so an OperationsRepository must be accepted as
        // one; a provider throwing here stops the method with the earlier fields already set.
        BaseRepository_MembersInjector.injectBaseApiService(instance, baseApiServiceProvider.get());
        BaseRepository_MembersInjector.injectReachabilityService(instance, reachabilityServiceProvider.get());
        BaseRepository_MembersInjector.injectGson(instance, gsonProvider.get());
        BaseRepository_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
        injectConfigurationRepository(instance, configurationRepositoryProvider.get());
    }
}
