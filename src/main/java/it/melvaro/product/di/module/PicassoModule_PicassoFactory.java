/*
 * Supplies a Picasso instance by taking a Context and an OkHttp3Downloader from their providers
 * and passing both to PicassoModule.providePicasso. get() forwards to the static proxy, which
 * rejects a null result. No value is stored between calls, so each get() reaches the module method
 * again.
 */
package it.melvaro.product.di.module;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PicassoModule_PicassoFactory implements Provider {
  private PicassoModule module;

  private Provider<Context> contextProvider;

  private Provider<com.jakewharton.picasso.OkHttp3Downloader> downloaderProvider;

  public PicassoModule_PicassoFactory(PicassoModule module, Provider<Context> contextProvider, Provider<com.jakewharton.picasso.OkHttp3Downloader> downloaderProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.downloaderProvider = downloaderProvider;
  }

  @Override
  public Picasso get() {
    // Java evaluates arguments left to right, so on every call the Context provider is asked
    // before the downloader provider.
    return proxyPicasso(module, contextProvider.get(), downloaderProvider.get());
  }

  public static Picasso proxyPicasso(PicassoModule instance, Context context, com.jakewharton.picasso.OkHttp3Downloader downloader) {
    Picasso picasso = instance.providePicasso(context, downloader);
    // A non-null value passes through untouched. A null makes checkNotNull throw a
    // NullPointerException with this message, so get() never returns null.
    Preconditions.checkNotNull(picasso, "Cannot return null from a non-@Nullable @Provides method");
    return picasso;
  }
}
