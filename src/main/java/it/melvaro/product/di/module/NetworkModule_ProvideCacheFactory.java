package it.melvaro.product.di.module;

import g.b.b;

import java.io.File;

import l.a.a;

import okhttp3.Cache;

/**
 * Each get() resolves a File from fileProvider and hands it to the module to build the OkHttp
 * Cache.
 */
public final class NetworkModule_ProvideCacheFactory implements a<Cache> {
  private NetworkModule module;

  private a<File> fileProvider;

  @Override
  public Cache get() {
    return provideCache(module, fileProvider.get());
  }

  public static Cache provideCache(NetworkModule instance, File file) {
    return b.c(instance.provideCache(file), "Cannot return null from a non-@Nullable @Provides method");
  }
}
