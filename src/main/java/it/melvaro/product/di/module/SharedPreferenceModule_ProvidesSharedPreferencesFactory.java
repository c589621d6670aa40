/*
 * Supplies a SharedPreferences instance for injection by resolving a Context from its provider and
 * calling SharedPreferenceModule.provideDefaultSharedPreferences with it. A null result is
 * rejected.
 */
package it.melvaro.product.di.module;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharedPreferenceModule_ProvidesSharedPreferencesFactory implements Provider {
  private final SharedPreferenceModule module;

  private final Provider<Context> contextProvider;

  public SharedPreferenceModule_ProvidesSharedPreferencesFactory(SharedPreferenceModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(module, contextProvider.get());
  }

  public static SharedPreferenceModule_ProvidesSharedPreferencesFactory create(
      SharedPreferenceModule module, Provider<Context> contextProvider) {
    return new SharedPreferenceModule_ProvidesSharedPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences provideSharedPreferences(SharedPreferenceModule instance,
      Context context) {
    // This factory calls provideDefaultSharedPreferences, while the settings factory calls
    // provideAppSharedPreferences on the same module type.
    SharedPreferences preferences = instance.provideDefaultSharedPreferences(context);
    // A null from the module throws a NullPointerException with this message instead of being
    // returned.
    Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable @Provides method");
    return preferences;
  }
}
