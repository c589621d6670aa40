/*
 * Supplies the HttpLoggingInterceptor built by the NetworkModule's provideLoggingInterceptor,
 * taking no other input. The interceptor is one of the two values the OkHttpClient factories need,
 * and a null result raises a NullPointerException.
 */
package it.melvaro.product.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideLoggingInterceptorFactory implements Provider<HttpLoggingInterceptor> {
  private NetworkModule module;

  public NetworkModule_ProvideLoggingInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideLoggingInterceptor(module);
  }

  public static HttpLoggingInterceptor provideLoggingInterceptor(NetworkModule instance) {
    return Preconditions.checkNotNull(instance.provideLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
