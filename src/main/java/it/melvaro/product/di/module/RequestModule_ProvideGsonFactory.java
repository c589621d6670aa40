/*
 * Supplies Gson from RequestModule.provideGson. get() delegates to a static proxy that throws a
 * NullPointerException if the module returns null, and no Gson instance is cached here.
 */
package it.melvaro.product.di.module;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RequestModule_ProvideGsonFactory implements Provider {
  private final RequestModule module;

  public RequestModule_ProvideGsonFactory(RequestModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return proxyProvideGson(module);
  }

  /**
   * Equivalent to the constructor. The module reference is kept for the factory's lifetime and
   * reused by every get().
   */
  public static RequestModule_ProvideGsonFactory create(RequestModule module) {
    return new RequestModule_ProvideGsonFactory(module);
  }

  public static Gson proxyProvideGson(RequestModule instance) {
    Gson gson = instance.provideGson();
    Preconditions.checkNotNull(gson, "Cannot return null from a non-@Nullable @Provides method");
    return gson;
  }
}
