package it.melvaro.product.di.module;

import android.content.Context;
import android.content.SharedPreferences;

import g.b.b;

import l.a.a;

public final class SharedPreferenceModule_ProvidesSharedPreferencesSettingsFactory implements a {
  private final SharedPreferenceModule module;

  private final a<Context> contextProvider;

  public SharedPreferenceModule_ProvidesSharedPreferencesSettingsFactory(
      SharedPreferenceModule module, a<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // Unlike the default-preferences factory, this one calls provideAppSharedPreferences; nothing
    // is cached between get() calls.
    return provideSharedPreferencesSettings(module, contextProvider.get());
  }

  public static SharedPreferenceModule_ProvidesSharedPreferencesSettingsFactory create(
      SharedPreferenceModule module, a<Context> contextProvider) {
    return new SharedPreferenceModule_ProvidesSharedPreferencesSettingsFactory(module, contextProvider);
  }

  public static SharedPreferences provideSharedPreferencesSettings(SharedPreferenceModule instance,
      Context context) {
    SharedPreferences preferences = instance.provideAppSharedPreferences(context);
    // provideAppSharedPreferences must not return null, as this message states.
    b.c(preferences, "Cannot return null from a non-@Nullable @Provides method");
    return preferences;
  }
}
