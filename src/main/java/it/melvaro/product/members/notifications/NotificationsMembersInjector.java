package it.melvaro.product.members.notifications;

import it.melvaro.product.repositories.NotificationsRepository;

public final class NotificationsMembersInjector implements g.a<NotificationsViewModel> {
  /**
   * Static and stateless, so calling it needs no injector instance.
   */
  public static void injectNotificationsRepository(NotificationsViewModel instance,
      NotificationsRepository notificationsRepository) {
    instance.notificationsRepository = notificationsRepository;
  }
}
