package it.melvaro.product.di.module;

import g.b.b;

import l.a.a;

import okhttp3.OkHttpClient;

/**
 * Builds the downloader from whichever OkHttpClient clientProvider yields on each get().
 */
public final class NetworkModule_ProvideOkHttpDownloaderFactory implements a<f.c.a.a> {
  private NetworkModule module;

  private a<OkHttpClient> clientProvider;

  @Override
  public f.c.a.a get() {
    return provideOkHttpDownloader(module, clientProvider.get());
  }

  public static f.c.a.a provideOkHttpDownloader(NetworkModule instance, OkHttpClient client) {
    return b.c(instance.provideOkHttp3Downloader(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
