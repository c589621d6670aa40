/*
 * Supplies the ReachabilityService for injection. get() pulls a Context from its provider and
 * passes it to ServiceModule.provideAppService. The static method, which can also be called
 * directly with a Context, rejects a null result.
 */
package it.melvaro.product.di.module;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import it.melvaro.product.services.reachability.ReachabilityService;

public final class ServiceModule_ProvideNetworkReachabilityServiceManagerFactory implements Provider {
  private final ServiceModule module;

  private final Provider<Context> contextProvider;

  public ServiceModule_ProvideNetworkReachabilityServiceManagerFactory(ServiceModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ReachabilityService get() {
    // A fresh Context is requested from the provider on each call, and no service instance is
    // kept, so reuse depends on the module and the provider.
    return provideNetworkReachabilityServiceManager(module, contextProvider.get());
  }

  public static ServiceModule_ProvideNetworkReachabilityServiceManagerFactory create(
      ServiceModule module, Provider<Context> contextProvider) {
    return new ServiceModule_ProvideNetworkReachabilityServiceManagerFactory(module, contextProvider);
  }

  public static ReachabilityService provideNetworkReachabilityServiceManager(ServiceModule instance,
      Context context) {
    ReachabilityService service = instance.provideAppService(context);
    // Throws a NullPointerException with this message when provideAppService returns null.
    Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }
}
