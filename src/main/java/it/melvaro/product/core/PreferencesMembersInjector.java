package it.melvaro.product.core;

import android.content.SharedPreferences;

public final class PreferencesMembersInjector implements g.a<FingerprintPreferences> {
  /**
   * Writes the field directly with no null check; a repeated call overwrites it.
   */
  public static void injectSharedPreferences(FingerprintPreferences instance, SharedPreferences sharedPreferences) {
    instance.defaultSharedPreferences = sharedPreferences;
  }
}
