package it.melvaro.product.core;

import android.content.SharedPreferences;

public final class PreferencesMembersInjector implements dagger.MembersInjector<FingerprintPreferences> {
  /** Only the static inject methods are used; this class holds no providers to inject from. */
  @Override
  public void injectMembers(FingerprintPreferences instance) {
    throw new UnsupportedOperationException("use the static inject methods");
  }

  /**
   * Writes the field directly with no null check; a repeated call overwrites it.
   */
  public static void injectSharedPreferences(FingerprintPreferences instance, SharedPreferences sharedPreferences) {
    instance.defaultSharedPreferences = sharedPreferences;
  }
}
