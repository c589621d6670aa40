/*
 * Builds an OkHttp Cache by passing the File from fileProvider to the NetworkModule's provideCache
 * on each get. The File comes from a separate provider, such as the cache file factory, and a null
 * Cache is rejected with a NullPointerException.
 */
package it.melvaro.product.di.module;

import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

import okhttp3.Cache;

public final class NetworkModule_ProvideCacheFactory implements Provider<Cache> {
  private NetworkModule module;

  private Provider<File> fileProvider;

  public NetworkModule_ProvideCacheFactory(NetworkModule module, Provider<File> fileProvider) {
    this.module = module;
    this.fileProvider = fileProvider;
  }

  @Override
  public Cache get() {
    return provideCache(module, fileProvider.get());
  }

  public static Cache provideCache(NetworkModule instance, File file) {
    return Preconditions.checkNotNull(instance.provideCache(file), "Cannot return null from a non-@Nullable @Provides method");
  }
}
