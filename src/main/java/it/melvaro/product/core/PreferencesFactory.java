package it.melvaro.product.core;

import android.content.SharedPreferences;
import it.melvaro.product.crypto2.Cryptor;

public final class PreferencesFactory implements javax.inject.Provider<FingerprintPreferences> {
  /** Only the static create method is used; this class holds no providers to build from. */
  @Override
  public FingerprintPreferences get() {
    throw new UnsupportedOperationException("use the static create method");
  }

  /**
   * Builds a new FingerprintPreferences on every call; nothing is cached or shared.
   */
  public static FingerprintPreferences create(SharedPreferences sharedPreferences, Cryptor cryptor) {
    return new FingerprintPreferences(sharedPreferences, cryptor);
  }
}
