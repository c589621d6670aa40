/*
 * Builds the OkHttpClient returned by the NetworkModule's provideOkHttpClient from a Cache and an
 * HttpLoggingInterceptor, both drawn from providers. Each get resolves the cache and then the
 * interceptor before calling the module, so a failure in the cache provider also stops the
 * interceptor from being created. A null client is rejected with a NullPointerException. The
 * create method is a static shortcut for the constructor with the same three arguments.
 */
package it.melvaro.product.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideOkHttpClientFactory implements Provider<OkHttpClient> {
  private NetworkModule module;

  private Provider<Cache> cacheProvider;

  private Provider<HttpLoggingInterceptor> interceptorProvider;

  public NetworkModule_ProvideOkHttpClientFactory(NetworkModule module,
      Provider<Cache> cacheProvider, Provider<HttpLoggingInterceptor> interceptorProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.interceptorProvider = interceptorProvider;
  }

  public static NetworkModule_ProvideOkHttpClientFactory create(NetworkModule module,
      Provider<Cache> cacheProvider, Provider<HttpLoggingInterceptor> interceptorProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(module, cacheProvider, interceptorProvider);
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module, cacheProvider.get(), interceptorProvider.get());
  }

  public static OkHttpClient provideOkHttpClient(NetworkModule instance, Cache cache,
      HttpLoggingInterceptor interceptor) {
    return Preconditions.checkNotNull(instance.provideOkHttpClient(cache, interceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
