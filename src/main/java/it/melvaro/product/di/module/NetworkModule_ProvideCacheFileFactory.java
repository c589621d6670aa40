/*
 * Resolves the cache directory File by giving the Context from contextProvider to the
 * NetworkModule's provideCacheDirectory. Each get asks for the Context again, and a null File from
 * the module stops with a NullPointerException instead of reaching the Cache it feeds.
 */
package it.melvaro.product.di.module;

import android.content.Context;

import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class NetworkModule_ProvideCacheFileFactory implements Provider<File> {
  private NetworkModule module;

  private Provider<Context> contextProvider;

  public NetworkModule_ProvideCacheFileFactory(NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    return provideCacheFile(module, contextProvider.get());
  }

  public static File provideCacheFile(NetworkModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideCacheDirectory(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
