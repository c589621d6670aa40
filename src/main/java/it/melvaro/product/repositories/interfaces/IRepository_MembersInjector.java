/*
 * Sets the three dependency fields of an IRepository, including its Realm handle, from providers
 * captured at construction. injectMembers calls each provider's get() once and assigns the results
 * in order, and the public static setters can be reused to fill one field at a time, as subclass
 * injectors do for their inherited fields.
 */
package it.melvaro.product.repositories.interfaces;

import com.google.gson.Gson;

import dagger.MembersInjector;

import io.realm.Realm;

import it.melvaro.product.services.reachability.ReachabilityService;

import javax.inject.Provider;

public final class IRepository_MembersInjector implements MembersInjector<IRepository> {
  private final Provider<ReachabilityService> reachabilityServiceProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Realm is pulled once per injectMembers call, so the instance keeps whatever Realm the provider
   * returned at that moment.
   */
  private final Provider<Realm> realmProvider;

  public IRepository_MembersInjector(Provider<ReachabilityService> reachabilityServiceProvider,
      Provider<Gson> gsonProvider, Provider<Realm> realmProvider) {
    this.reachabilityServiceProvider = reachabilityServiceProvider;
    this.gsonProvider = gsonProvider;
    this.realmProvider = realmProvider;
  }

  public static MembersInjector<IRepository> create(
      Provider<ReachabilityService> reachabilityServiceProvider, Provider<Gson> gsonProvider,
      Provider<Realm> realmProvider) {
    return new IRepository_MembersInjector(reachabilityServiceProvider, gsonProvider, realmProvider);
  }

  public static void injectGson(IRepository instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectReachabilityService(IRepository instance,
      ReachabilityService reachabilityService) {
    instance.reachabilityService = reachabilityService;
  }

  /**
   * Plain assignment: the Realm is not opened or closed here, so this method plays no part in its
   * lifecycle.
   */
  public static void injectRealm(IRepository instance, Realm realm) {
    instance.realm = realm;
  }

  @Override
  public void injectMembers(IRepository instance) {
    injectReachabilityService(instance, reachabilityServiceProvider.get());
    injectGson(instance, gsonProvider.get());
    injectRealm(instance, realmProvider.get());
  }
}
