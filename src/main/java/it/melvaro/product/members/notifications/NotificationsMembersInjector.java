package it.melvaro.product.members.notifications;

import it.melvaro.product.repositories.NotificationsRepository;

public final class NotificationsMembersInjector implements dagger.MembersInjector<NotificationsViewModel> {
  /** Only the static inject methods are used; this class holds no providers to inject from. */
  @Override
  public void injectMembers(NotificationsViewModel instance) {
    throw new UnsupportedOperationException("use the static inject methods");
  }

  /**
   * Static and stateless, so calling it needs no injector instance.
   */
  public static void injectNotificationsRepository(NotificationsViewModel instance,
      NotificationsRepository notificationsRepository) {
    instance.notificationsRepository = notificationsRepository;
  }
}
