package it.melvaro.product.di.module;

import android.content.Context;
import android.content.SharedPreferences;

import g.b.b;

import l.a.a;

public final class SharedPreferenceModule_ProvidesSharedPreferencesFactory implements a {
  private final SharedPreferenceModule module;

  private final a<Context> contextProvider;

  public SharedPreferenceModule_ProvidesSharedPreferencesFactory(SharedPreferenceModule module,
      a<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // Each get() reads the context again and calls provideDefaultSharedPreferences anew; this
    // class keeps no result between calls.
    return provideSharedPreferences(module, contextProvider.get());
  }

  public static SharedPreferenceModule_ProvidesSharedPreferencesFactory create(
      SharedPreferenceModule module, a<Context> contextProvider) {
    return new SharedPreferenceModule_ProvidesSharedPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences provideSharedPreferences(SharedPreferenceModule instance,
      Context context) {
    SharedPreferences preferences = instance.provideDefaultSharedPreferences(context);
    // A null from provideDefaultSharedPreferences is not allowed, as this message states.
    b.c(preferences, "Cannot return null from a non-@Nullable @Provides method");
    return preferences;
  }
}
