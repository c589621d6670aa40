/*
 * Supplies the OkHttpClient for injection: get() and the static provideOkHttpClient both delegate
 * to RequestModule.provideHttpClient on the module held since construction. A null result fails
 * the precondition check instead of being returned.
 */
package it.melvaro.product.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RequestModule_ProvideOkHttpClientFactory implements Provider {
  private final RequestModule module;

  public RequestModule_ProvideOkHttpClientFactory(RequestModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    // The module is asked again on every call; no client is cached here.
    return provideOkHttpClient(module);
  }

  public static RequestModule_ProvideOkHttpClientFactory create(RequestModule module) {
    return new RequestModule_ProvideOkHttpClientFactory(module);
  }

  public static OkHttpClient provideOkHttpClient(RequestModule instance) {
    OkHttpClient client = instance.provideHttpClient();
    Preconditions.checkNotNull(client, "Cannot return null from a non-@Nullable @Provides method");
    return client;
  }
}
