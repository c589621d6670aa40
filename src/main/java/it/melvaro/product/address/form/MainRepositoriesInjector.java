/*
 * Fills seven dependency fields of a NavigationViewModel, one static method per field, each a
 * plain assignment into a field this package can write. The methods share no state and none reads
 * another's result, so they can be called in any order. A field stays unset until its own method
 * runs, and calling injectMembers throws instead of filling anything.
 */
package it.melvaro.product.address.form;

import it.melvaro.product.core.AnalyticsTracker;
import it.melvaro.product.core.FingerprintPreferences;
import it.melvaro.product.repositories.ConfigurationRepository;
import it.melvaro.product.repositories.FCMRepository;
import it.melvaro.product.repositories.LoginRepository;
import it.melvaro.product.repositories.SettingsRepository;
import it.melvaro.product.repositories.TwoFARepository;

public final class MainRepositoriesInjector implements dagger.MembersInjector<NavigationViewModel> {
  /** Only the static inject methods are used; this class holds no providers to inject from. */
  @Override
  public void injectMembers(NavigationViewModel instance) {
    throw new UnsupportedOperationException("use the static inject methods");
  }

  /**
   * The tracker is stored in the field named analyticsManager, not in a field named after the
   * parameter.
   */
  public static void injectAppEvents(NavigationViewModel instance, AnalyticsTracker appEvents) {
    instance.analyticsManager = appEvents;
  }

  public static void injectLoginRepository(NavigationViewModel instance,
      LoginRepository loginRepository) {
    instance.loginRepository = loginRepository;
  }

  public static void injectSettingsRepository(NavigationViewModel instance,
      SettingsRepository settingsRepository) {
    instance.settingsRepository = settingsRepository;
  }

  public static void injectFcmRepository(NavigationViewModel instance, FCMRepository fcmRepository) {
    instance.fcmRepository = fcmRepository;
  }

  public static void injectConfigurationRepository(NavigationViewModel instance,
      ConfigurationRepository configurationRepository) {
    instance.configurationRepository = configurationRepository;
  }

  public static void injectTwoFaRepository(NavigationViewModel instance,
      TwoFARepository twoFARepository) {
    instance.twoFARepository = twoFARepository;
  }

  /**
   * The preferences object is stored in sharedPreferenceAuthManager, and like the other arguments
   * it is kept without a null check.
   */
  public static void injectPreferencesStore(NavigationViewModel instance,
      FingerprintPreferences preferencesStore) {
    instance.sharedPreferenceAuthManager = preferencesStore;
  }
}
