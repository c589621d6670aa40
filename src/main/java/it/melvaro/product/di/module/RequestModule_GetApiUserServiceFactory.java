/*
 * Produces the ApiService by asking the Retrofit provider for an instance and passing it to
 * RequestModule.provideApiService. get() forwards to the static proxy, which returns the service
 * unchanged when it is non-null. A null from the module makes the proxy throw a
 * NullPointerException with the @Provides message, and no value is kept between calls.
 */
package it.melvaro.product.di.module;

import dagger.internal.Preconditions;

import it.melvaro.product.retrofit.ApiService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RequestModule_GetApiUserServiceFactory implements Provider {
  private final RequestModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RequestModule_GetApiUserServiceFactory(RequestModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiService get() {
    // Retrofit is fetched from its provider on every call and never stored, so this factory holds
    // no Retrofit reference of its own.
    return proxyGetApiUserService(module, retrofitProvider.get());
  }

  public static RequestModule_GetApiUserServiceFactory create(RequestModule module,
      Provider<Retrofit> retrofitProvider) {
    return new RequestModule_GetApiUserServiceFactory(module, retrofitProvider);
  }

  public static ApiService proxyGetApiUserService(RequestModule instance, Retrofit retrofit) {
    ApiService service = instance.provideApiService(retrofit);
    Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }
}
