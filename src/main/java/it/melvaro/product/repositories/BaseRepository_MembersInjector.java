/*
 * Fills the four shared dependency fields of a BaseRepository, either all at once from stored
 * javax.inject providers or one at a time through static setters. create and the constructor only
 * store the providers, and none is called until injectMembers runs, which calls get() on each and
 * writes the result straight into the instance. The static inject methods take ready values
 * instead, and the injectors of other repositories reuse them for these same four fields.
 */
package it.melvaro.product.repositories;

import com.google.gson.Gson;

import dagger.MembersInjector;

import it.melvaro.product.core.AnalyticsTracker;
import it.melvaro.product.retrofit.ApiService;
import it.melvaro.product.services.reachability.ReachabilityService;

import javax.inject.Provider;

public final class BaseRepository_MembersInjector implements MembersInjector<BaseRepository> {

    /**
     * Static factory that forwards to the constructor; the result is typed as the MembersInjector
     * interface, so callers only see injectMembers.
     */
    public static MembersInjector<BaseRepository> create(Provider<ApiService> baseApiServiceProvider,
                                                         Provider<ReachabilityService> reachabilityServiceProvider,
                                                         Provider<Gson> gsonProvider,
                                                         Provider<AnalyticsTracker> analyticsManagerProvider) {
        return new BaseRepository_MembersInjector(baseApiServiceProvider,
                reachabilityServiceProvider,
                gsonProvider,
                analyticsManagerProvider);
    }

    private final Provider<ApiService> baseApiServiceProvider;
    private final Provider<ReachabilityService> reachabilityServiceProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<AnalyticsTracker> analyticsManagerProvider;

    public BaseRepository_MembersInjector(Provider<ApiService> baseApiServiceProvider,
                                          Provider<ReachabilityService> reachabilityServiceProvider,
                                          Provider<Gson> gsonProvider,
                                          Provider<AnalyticsTracker> analyticsManagerProvider) {
        this.baseApiServiceProvider = baseApiServiceProvider;
        this.reachabilityServiceProvider = reachabilityServiceProvider;
        this.gsonProvider = gsonProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
    }

    @Override
    public void injectMembers(BaseRepository instance) {
        // Each get() happens per call of injectMembers, so injecting two repositories asks every
        // provider twice, and whether that yields the same object depends on how the provider is
        // bound. Fields are set in declaration order, and a null provider throws
        // NullPointerException here, leaving any fields set before it in place.
        instance.baseApiService = baseApiServiceProvider.get();
        instance.reachabilityService = reachabilityServiceProvider.get();
        instance.gson = gsonProvider.get();
        instance.analyticsManager = analyticsManagerProvider.get();
    }

    public static void injectBaseApiService(BaseRepository instance, ApiService baseApiService) {
        instance.baseApiService = baseApiService;
    }

    public static void injectReachabilityService(BaseRepository instance, ReachabilityService reachabilityService) {
        instance.reachabilityService = reachabilityService;
    }

    public static void injectGson(BaseRepository instance, Gson gson) {
        instance.gson = gson;
    }

    public static void injectAnalyticsManager(BaseRepository instance, AnalyticsTracker analyticsManager) {
        instance.analyticsManager = analyticsManager;
    }
}
