package it.melvaro.product.di.module;

import android.content.Context;

import g.b.b;

import java.io.File;

import l.a.a;

/**
 * The File is whatever provideCacheDirectory returns for the Context resolved on each get().
 */
public final class NetworkModule_ProvideCacheFileFactory implements a<File> {
  private NetworkModule module;

  private a<Context> contextProvider;

  @Override
  public File get() {
    return provideCacheFile(module, contextProvider.get());
  }

  public static File provideCacheFile(NetworkModule instance, Context context) {
    return b.c(instance.provideCacheDirectory(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
