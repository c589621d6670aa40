/*
 * Produces a second OkHttpClient, this one from the NetworkModule's provideUnsafeOkHttpClient,
 * taking the same Cache and HttpLoggingInterceptor inputs as the other client factory. Both
 * factories return OkHttpClient, so a dependent gets whichever client its wiring names. Each get
 * resolves the cache, then the interceptor, and a null client is rejected with a
 * NullPointerException.
 */
package it.melvaro.product.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideUnsafeOkHttpClientFactory implements Provider<OkHttpClient> {
  private NetworkModule module;

  private Provider<Cache> cacheProvider;

  private Provider<HttpLoggingInterceptor> interceptorProvider;

  public NetworkModule_ProvideUnsafeOkHttpClientFactory(NetworkModule module,
      Provider<Cache> cacheProvider, Provider<HttpLoggingInterceptor> interceptorProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideUnsafeOkHttpClient(module, cacheProvider.get(), interceptorProvider.get());
  }

  public static OkHttpClient provideUnsafeOkHttpClient(NetworkModule instance, Cache cache,
      HttpLoggingInterceptor interceptor) {
    return Preconditions.checkNotNull(instance.provideUnsafeOkHttpClient(cache, interceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
