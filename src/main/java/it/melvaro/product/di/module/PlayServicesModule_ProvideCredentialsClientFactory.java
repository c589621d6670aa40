package it.melvaro.product.di.module;

import android.content.Context;

import com.google.android.gms.auth.api.credentials.CredentialsClient;

import g.b.b;

import l.a.a;

/**
 * Each get() resolves the Context and then calls the module again, so whether clients are shared
 * is decided by the module.
 */
public final class PlayServicesModule_ProvideCredentialsClientFactory implements a {
  private final PlayServicesModule module;

  private final a<Context> contextProvider;

  /**
   * The Context provider is stored rather than resolved here, so no Context is fetched until get()
   * runs.
   */
  public PlayServicesModule_ProvideCredentialsClientFactory(PlayServicesModule module,
      a<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CredentialsClient get() {
    return proxyProvideCredentialsClient(module, contextProvider.get());
  }

  public static PlayServicesModule_ProvideCredentialsClientFactory create(PlayServicesModule module,
      a<Context> contextProvider) {
    return new PlayServicesModule_ProvideCredentialsClientFactory(module, contextProvider);
  }

  /**
   * Callable without a factory when a Context is already at hand. The client goes to b.c with the
   * non-null message before return.
   */
  public static CredentialsClient proxyProvideCredentialsClient(PlayServicesModule instance,
      Context context) {
    CredentialsClient client = instance.provideCredentialsClient(context);
    b.c(client, "Cannot return null from a non-@Nullable @Provides method");
    return client;
  }
}
