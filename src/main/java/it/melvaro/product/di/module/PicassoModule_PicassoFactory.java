package it.melvaro.product.di.module;

import android.content.Context;

import com.squareup.picasso.Picasso;

import g.b.b;

import l.a.a;

/**
 * Each get() asks both providers again and calls providePicasso anew; nothing is cached in this
 * factory.
 */
public final class PicassoModule_PicassoFactory implements a {
  private PicassoModule module;

  private a<Context> contextProvider;

  private a<f.c.a.a> downloaderProvider;

  @Override
  public Picasso get() {
    return proxyPicasso(module, contextProvider.get(), downloaderProvider.get());
  }

  /**
   * Static so a caller that already holds a Context and downloader can skip the providers. The
   * result goes to b.c with the non-null message before it is returned.
   */
  public static Picasso proxyPicasso(PicassoModule instance, Context context, f.c.a.a downloader) {
    Picasso picasso = instance.providePicasso(context, downloader);
    b.c(picasso, "Cannot return null from a non-@Nullable @Provides method");
    return picasso;
  }
}
