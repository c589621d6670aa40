package it.melvaro.product.di.module;

import g.b.b;

import l.a.a;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Takes the same Cache and HttpLoggingInterceptor inputs as
 * NetworkModule_ProvideOkHttpClientFactory but builds through provideUnsafeOkHttpClient. Both
 * return OkHttpClient, so they differ only by binding.
 */
public final class NetworkModule_ProvideUnsafeOkHttpClientFactory implements a<OkHttpClient> {
  private NetworkModule module;

  private a<Cache> cacheProvider;

  private a<HttpLoggingInterceptor> interceptorProvider;

  @Override
  public OkHttpClient get() {
    return provideUnsafeOkHttpClient(module, cacheProvider.get(), interceptorProvider.get());
  }

  public static OkHttpClient provideUnsafeOkHttpClient(NetworkModule instance, Cache cache,
      HttpLoggingInterceptor interceptor) {
    return b.c(instance.provideUnsafeOkHttpClient(cache, interceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
