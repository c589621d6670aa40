/*
 * Assigns repository instances to the matching fields of a ProductViewModel, with one static
 * setter per repository type. Callers pass each setter the target view model and the dependency,
 * and no order between the setters is required. The instance method injectMembers always throws,
 * so the static methods are the only way this class fills the fields. Each setter writes straight
 * to a field of the view model and overwrites any earlier value, so those fields must stay visible
 * from this package.
 */
package it.melvaro.product;

import it.melvaro.product.repositories.ConfigurationRepository;
import it.melvaro.product.repositories.FCMRepository;
import it.melvaro.product.repositories.LoginRepository;
import it.melvaro.product.repositories.RealmRepository;
import it.melvaro.product.repositories.SettingsRepository;
import it.melvaro.product.repositories.TwoFARepository;

public final class RepositoryMembersInjector implements dagger.MembersInjector<ProductViewModel> {
  /** Only the static inject methods are used; this class holds no providers to inject from. */
  @Override
  public void injectMembers(ProductViewModel instance) {
    throw new UnsupportedOperationException("use the static inject methods");
  }

  public static void setConfigurationRepository(
      ProductViewModel instance,
      ConfigurationRepository configurationRepository) {
    // There is no null check: whatever value is passed, null included, is stored as it is.
    instance.configurationRepository = configurationRepository;
  }

  public static void setFCMRepository(
      ProductViewModel instance,
      FCMRepository fcmRepository) {
    instance.fcmRepository = fcmRepository;
  }

  public static void setLoginRepository(
      ProductViewModel instance,
      LoginRepository loginRepository) {
    instance.loginRepository = loginRepository;
  }

  public static void setRealmRepository(
      ProductViewModel instance,
      RealmRepository realmRepository) {
    instance.realmRepository = realmRepository;
  }

  public static void setSettingsRepository(
      ProductViewModel instance,
      SettingsRepository settingsRepository) {
    instance.settingsRepository = settingsRepository;
  }

  public static void setTwoFARepository(
      ProductViewModel instance,
      TwoFARepository twoFARepository) {
    instance.twoFARepository = twoFARepository;
  }
}
