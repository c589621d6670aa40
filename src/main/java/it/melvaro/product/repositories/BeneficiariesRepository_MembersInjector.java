/*
 * Injects a BeneficiariesRepository with the four base dependencies plus a
 * ConfigurationRepository. The constructor and create only keep the five providers. injectMembers
 * later pulls one value from each and routes the first four through
 * BaseRepository_MembersInjector's static setters, which compiles only because a
 * BeneficiariesRepository is accepted where a BaseRepository is expected. The extra field is set
 * last through this class's own static setter.
 */
package it.melvaro.product.repositories;

import com.google.gson.Gson;

import dagger.MembersInjector;

import it.melvaro.product.core.AnalyticsTracker;
import it.melvaro.product.retrofit.ApiService;
import it.melvaro.product.services.reachability.ReachabilityService;

import javax.inject.Provider;

public final class BeneficiariesRepository_MembersInjector implements MembersInjector<BeneficiariesRepository> {
    private final Provider<ApiService> baseApiServiceProvider;
    private final Provider<ReachabilityService> reachabilityServiceProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<AnalyticsTracker> analyticsManagerProvider;
    private final Provider<ConfigurationRepository> configurationRepositoryProvider;

    public BeneficiariesRepository_MembersInjector(Provider<ApiService> baseApiServiceProvider, Provider<ReachabilityService> reachabilityServiceProvider, Provider<Gson> gsonProvider, Provider<AnalyticsTracker> analyticsManagerProvider, Provider<ConfigurationRepository> configurationRepositoryProvider) {
        this.baseApiServiceProvider = baseApiServiceProvider;
        this.reachabilityServiceProvider = reachabilityServiceProvider;
        this.gsonProvider = gsonProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
        this.configurationRepositoryProvider = configurationRepositoryProvider;
    }

    public static MembersInjector<BeneficiariesRepository> create(Provider<ApiService> baseApiServiceProvider, Provider<ReachabilityService> reachabilityServiceProvider, Provider<Gson> gsonProvider, Provider<AnalyticsTracker> analyticsManagerProvider, Provider<ConfigurationRepository> configurationRepositoryProvider) {
        return new BeneficiariesRepository_MembersInjector(baseApiServiceProvider, reachabilityServiceProvider, gsonProvider, analyticsManagerProvider, configurationRepositoryProvider);
    }

    /**
     * Can be called on its own to set or replace configurationRepository without a provider; the
     * value is stored as given, null included.
     */
    public static void injectConfigurationRepository(BeneficiariesRepository instance, ConfigurationRepository repository) {
        instance.configurationRepository = repository;
    }

    @Override
    public void injectMembers(BeneficiariesRepository instance) {
        // Delegating to the base injector's setters means these four writes follow
        // BaseRepository_MembersInjector rather than touching the fields here; providers are asked
        // in the order shown, base dependencies before configurationRepository.
        BaseRepository_MembersInjector.injectBaseApiService(instance, baseApiServiceProvider.get());
        BaseRepository_MembersInjector.injectReachabilityService(instance, reachabilityServiceProvider.get());
        BaseRepository_MembersInjector.injectGson(instance, gsonProvider.get());
        BaseRepository_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
        injectConfigurationRepository(instance, configurationRepositoryProvider.get());
    }
}
