/*
 * Sets the repository and notification helper on an AppFirebaseMessagingService, taking one value
 * from each provider per injectMembers call and assigning it through the matching static setter.
 */
package it.melvaro.product.services;

import dagger.MembersInjector;

import it.melvaro.product.core.NotificationHelper;
import it.melvaro.product.repositories.FCMRepository;

import javax.inject.Provider;

public final class AppFirebaseMessagingService_MembersInjector implements MembersInjector<AppFirebaseMessagingService> {
  private final Provider<FCMRepository> fcmRepositoryProvider;

  private final Provider<NotificationHelper> notificationManagerProvider;

  public AppFirebaseMessagingService_MembersInjector(Provider<FCMRepository> fcmRepositoryProvider,
      Provider<NotificationHelper> notificationManagerProvider) {
    this.fcmRepositoryProvider = fcmRepositoryProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  public static void injectFcmRepository(AppFirebaseMessagingService instance,
      FCMRepository fcmRepository) {
    instance.fcmRepository = fcmRepository;
  }

  /**
   * Stores the NotificationHelper in the myNotificationManager field; the method name and the
   * field name differ, so trace by the field when looking for where it is set, and update
   * injectMembers if this method is renamed.
   */
  public static void injectAppLogger(AppFirebaseMessagingService instance,
      NotificationHelper notificationManager) {
    instance.myNotificationManager = notificationManager;
  }

  /**
   * The two assignments are independent, and each provider's get() runs once per call.
   */
  @Override
  public void injectMembers(AppFirebaseMessagingService instance) {
    injectFcmRepository(instance, fcmRepositoryProvider.get());
    injectAppLogger(instance, notificationManagerProvider.get());
  }
}
