/*
 * Gives an OnBoardingActivity its configuration and settings repositories from two providers
 * captured at construction, with one get() per provider each time injectMembers runs.
 */
package it.melvaro.product.ui.activities.onBoarding;

import dagger.MembersInjector;

import it.melvaro.product.repositories.ConfigurationRepository;
import it.melvaro.product.repositories.SettingsRepository;

import javax.inject.Provider;

public final class OnBoardingActivity_MembersInjector implements MembersInjector<OnBoardingActivity> {
  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  /**
   * Both providers are kept for the injector's lifetime, so the same injector can fill several
   * activity instances.
   */
  public OnBoardingActivity_MembersInjector(
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  public static void injectSettingsRepository(OnBoardingActivity instance,
      SettingsRepository settingsRepository) {
    instance.settingsRepository = settingsRepository;
  }

  public static void injectConfigurationRepository(OnBoardingActivity instance,
      ConfigurationRepository configurationRepository) {
    instance.configurationRepository = configurationRepository;
  }

  /**
   * Configuration is assigned before settings; neither setter reads the other field, so reversing
   * them would not change the result.
   */
  @Override
  public void injectMembers(OnBoardingActivity instance) {
    injectConfigurationRepository(instance, configurationRepositoryProvider.get());
    injectSettingsRepository(instance, settingsRepositoryProvider.get());
  }
}
