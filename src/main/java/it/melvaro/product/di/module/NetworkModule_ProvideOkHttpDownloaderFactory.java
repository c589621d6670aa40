/*
 * Wraps an OkHttpClient into an OkHttp3Downloader by calling the NetworkModule's
 * provideOkHttp3Downloader with the client from clientProvider. Two factories here yield an
 * OkHttpClient, so which client the downloader uses is decided by the provider wired in. A null
 * downloader raises a NullPointerException.
 */
package it.melvaro.product.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpDownloaderFactory implements Provider<com.jakewharton.picasso.OkHttp3Downloader> {
  private NetworkModule module;

  private Provider<OkHttpClient> clientProvider;

  public NetworkModule_ProvideOkHttpDownloaderFactory(NetworkModule module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public com.jakewharton.picasso.OkHttp3Downloader get() {
    return provideOkHttpDownloader(module, clientProvider.get());
  }

  public static com.jakewharton.picasso.OkHttp3Downloader provideOkHttpDownloader(NetworkModule instance, OkHttpClient client) {
    return Preconditions.checkNotNull(instance.provideOkHttp3Downloader(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
