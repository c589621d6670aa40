package it.melvaro.product.core;

import android.content.SharedPreferences;
import it.melvaro.product.crypto2.Cryptor;

public final class PreferencesFactory implements l.a.a {
  /**
   * Builds a new FingerprintPreferences on every call; nothing is cached or shared.
   */
  public static FingerprintPreferences create(SharedPreferences sharedPreferences, Cryptor cryptor) {
    return new FingerprintPreferences(sharedPreferences, cryptor);
  }
}
