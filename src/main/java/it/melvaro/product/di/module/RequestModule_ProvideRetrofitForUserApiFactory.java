package it.melvaro.product.di.module;

import com.google.gson.f_2;

import g.b.b;

import l.a.a;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RequestModule_ProvideRetrofitForUserApiFactory implements a {
  private final RequestModule module;

  private final a<OkHttpClient> clientProvider;

  private final a<f_2> gsonProvider;

  public RequestModule_ProvideRetrofitForUserApiFactory(RequestModule module,
      a<OkHttpClient> clientProvider, a<f_2> gsonProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    // Both inputs are fetched again on every get(), client before gson, and nothing is cached
    // here, so each call reaches provideRetrofitForUserApi again.
    return provideRetrofit(module, clientProvider.get(), gsonProvider.get());
  }

  public static RequestModule_ProvideRetrofitForUserApiFactory create(RequestModule module,
      a<OkHttpClient> clientProvider, a<f_2> gsonProvider) {
    return new RequestModule_ProvideRetrofitForUserApiFactory(module, clientProvider, gsonProvider);
  }

  public static Retrofit provideRetrofit(RequestModule instance, OkHttpClient client,
      f_2 gson) {
    Retrofit retrofit = instance.provideRetrofitForUserApi(client, gson);
    // provideRetrofitForUserApi must not return null, as this message states.
    b.c(retrofit, "Cannot return null from a non-@Nullable @Provides method");
    return retrofit;
  }
}
