/*
 * Injects a ProfileEditRepositiory with the four base dependencies and a LoginCryptor. Five
 * providers are kept from construction. injectMembers calls get() on each and writes the values
 * directly into the instance's fields, while injectCryptor sets the cryptor field alone from a
 * ready value. No preferences object is injected here, unlike the login and FCM injectors.
 */
package it.melvaro.product.repositories;

import com.google.gson.Gson;

import dagger.MembersInjector;

import it.melvaro.product.core.AnalyticsTracker;
import it.melvaro.product.crypto.LoginCryptor;
import it.melvaro.product.retrofit.ApiService;
import it.melvaro.product.services.reachability.ReachabilityService;

import javax.inject.Provider;

public final class ProfileEditRepositiory_MembersInjector implements MembersInjector<ProfileEditRepositiory> {

    /**
     * Returns a new injector on each call and caches none, so two calls give two injectors over
     * the same providers.
     */
    public static MembersInjector<ProfileEditRepositiory> create(Provider<ApiService> baseApiServiceProvider,
                                                                 Provider<ReachabilityService> reachabilityServiceProvider,
                                                                 Provider<Gson> gsonProvider,
                                                                 Provider<AnalyticsTracker> analyticsManagerProvider,
                                                                 Provider<LoginCryptor> cryptorProvider) {
        return new ProfileEditRepositiory_MembersInjector(baseApiServiceProvider,
                reachabilityServiceProvider,
                gsonProvider,
                analyticsManagerProvider,
                cryptorProvider);
    }

    /**
     * Final and set once in the constructor, so an injector always draws from the same providers.
     */
    private final Provider<ApiService> baseApiServiceProvider;
    private final Provider<ReachabilityService> reachabilityServiceProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<AnalyticsTracker> analyticsManagerProvider;
    private final Provider<LoginCryptor> cryptorProvider;

    public ProfileEditRepositiory_MembersInjector(Provider<ApiService> baseApiServiceProvider,
                                                  Provider<ReachabilityService> reachabilityServiceProvider,
                                                  Provider<Gson> gsonProvider,
                                                  Provider<AnalyticsTracker> analyticsManagerProvider,
                                                  Provider<LoginCryptor> cryptorProvider) {
        this.baseApiServiceProvider = baseApiServiceProvider;
        this.reachabilityServiceProvider = reachabilityServiceProvider;
        this.gsonProvider = gsonProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
        this.cryptorProvider = cryptorProvider;
    }

    @Override
    public void injectMembers(ProfileEditRepositiory instance) {
        // Every call asks all five providers again, so injecting twice may replace fields with new
        // objects, depending on each provider's binding; cryptor is written last.
        instance.baseApiService = baseApiServiceProvider.get();
        instance.reachabilityService = reachabilityServiceProvider.get();
        instance.gson = gsonProvider.get();
        instance.analyticsManager = analyticsManagerProvider.get();
        instance.cryptor = cryptorProvider.get();
    }

    /**
     * Overwrites cryptor only and leaves the four base fields untouched; a null argument is stored
     * without complaint.
     */
    public static void injectCryptor(ProfileEditRepositiory instance, LoginCryptor cryptor) {
        instance.cryptor = cryptor;
    }
}
