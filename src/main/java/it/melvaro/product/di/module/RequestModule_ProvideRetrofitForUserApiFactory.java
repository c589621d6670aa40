/*
 * Supplies a Retrofit instance for injection by fetching an OkHttpClient and a Gson from their
 * providers and passing both to RequestModule.provideRetrofit.
 */
package it.melvaro.product.di.module;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RequestModule_ProvideRetrofitForUserApiFactory implements Provider {
  private final RequestModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  public RequestModule_ProvideRetrofitForUserApiFactory(RequestModule module,
      Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    // The arguments are evaluated left to right, so the client provider is queried before the Gson
    // provider on every call, and nothing is cached between calls.
    return provideRetrofit(module, clientProvider.get(), gsonProvider.get());
  }

  public static RequestModule_ProvideRetrofitForUserApiFactory create(RequestModule module,
      Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    return new RequestModule_ProvideRetrofitForUserApiFactory(module, clientProvider, gsonProvider);
  }

  public static Retrofit provideRetrofit(RequestModule instance, OkHttpClient client,
      Gson gson) {
    Retrofit retrofit = instance.provideRetrofit(client, gson);
    // A null from the module throws a NullPointerException carrying this message, so callers never
    // receive a null Retrofit.
    Preconditions.checkNotNull(retrofit, "Cannot return null from a non-@Nullable @Provides method");
    return retrofit;
  }
}
