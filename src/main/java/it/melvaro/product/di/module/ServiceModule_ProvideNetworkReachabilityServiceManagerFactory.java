package it.melvaro.product.di.module;

import android.content.Context;

import g.b.b;

import l.a.a;

import it.melvaro.product.services.reachability.ReachabilityService;

public final class ServiceModule_ProvideNetworkReachabilityServiceManagerFactory implements a {
  private final ServiceModule module;

  private final a<Context> contextProvider;

  public ServiceModule_ProvideNetworkReachabilityServiceManagerFactory(ServiceModule module,
      a<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ReachabilityService get() {
    // The context is read from its source on every call and nothing is cached here, so each get()
    // calls provideAppService again.
    return provideNetworkReachabilityServiceManager(module, contextProvider.get());
  }

  public static ServiceModule_ProvideNetworkReachabilityServiceManagerFactory create(
      ServiceModule module, a<Context> contextProvider) {
    return new ServiceModule_ProvideNetworkReachabilityServiceManagerFactory(module, contextProvider);
  }

  public static ReachabilityService provideNetworkReachabilityServiceManager(ServiceModule instance,
      Context context) {
    ReachabilityService service = instance.provideAppService(context);
    // provideAppService must not return null, as the message passed with the result states.
    b.c(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }
}
