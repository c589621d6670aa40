/*
 * Builds a CredentialsClient from PlayServicesModule, reading the Context from the injected
 * provider each time a client is requested rather than once at construction. get() fetches the
 * Context and hands it to the static proxy. The proxy calls provideCredentialsClient and throws a
 * NullPointerException carrying the @Provides message when the module returns null.
 */
package it.melvaro.product.di.module;

import android.content.Context;

import com.google.android.gms.auth.api.credentials.CredentialsClient;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayServicesModule_ProvideCredentialsClientFactory implements Provider {
  private final PlayServicesModule module;

  private final Provider<Context> contextProvider;

  public PlayServicesModule_ProvideCredentialsClientFactory(PlayServicesModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CredentialsClient get() {
    // The Context provider is queried on every get() and its result is never kept, so this factory
    // always uses whatever that provider returns at that moment.
    return proxyProvideCredentialsClient(module, contextProvider.get());
  }

  /**
   * Does the same as the constructor. Neither argument is checked here, so a null module or
   * provider only fails once get() runs.
   */
  public static PlayServicesModule_ProvideCredentialsClientFactory create(PlayServicesModule module,
      Provider<Context> contextProvider) {
    return new PlayServicesModule_ProvideCredentialsClientFactory(module, contextProvider);
  }

  public static CredentialsClient proxyProvideCredentialsClient(PlayServicesModule instance,
      Context context) {
    CredentialsClient client = instance.provideCredentialsClient(context);
    Preconditions.checkNotNull(client, "Cannot return null from a non-@Nullable @Provides method");
    return client;
  }
}
