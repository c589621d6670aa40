/*
 * Supplies a second SharedPreferences binding for injection. It resolves a Context from its
 * provider and passes it to SharedPreferenceModule.provideAppSharedPreferences, rejecting a null
 * result.
 */
package it.melvaro.product.di.module;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharedPreferenceModule_ProvidesSharedPreferencesSettingsFactory implements Provider {
  private final SharedPreferenceModule module;

  private final Provider<Context> contextProvider;

  public SharedPreferenceModule_ProvidesSharedPreferencesSettingsFactory(
      SharedPreferenceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // The provider is queried on each call and nothing is cached here, so each get() goes back to
    // the module.
    return provideSharedPreferencesSettings(module, contextProvider.get());
  }

  public static SharedPreferenceModule_ProvidesSharedPreferencesSettingsFactory create(
      SharedPreferenceModule module, Provider<Context> contextProvider) {
    return new SharedPreferenceModule_ProvidesSharedPreferencesSettingsFactory(module, contextProvider);
  }

  public static SharedPreferences provideSharedPreferencesSettings(SharedPreferenceModule instance,
      Context context) {
    // Calls provideAppSharedPreferences, not the provideDefaultSharedPreferences method used by
    // the other preferences factory.
    SharedPreferences preferences = instance.provideAppSharedPreferences(context);
    Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable @Provides method");
    return preferences;
  }
}
