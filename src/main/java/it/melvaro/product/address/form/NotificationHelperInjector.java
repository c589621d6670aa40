package it.melvaro.product.address.form;

import it.melvaro.product.core.NotificationHelper;

public final class NotificationHelperInjector implements dagger.MembersInjector<DocumentViewModel> {
  /** Only the static inject methods are used; this class holds no providers to inject from. */
  @Override
  public void injectMembers(DocumentViewModel instance) {
    throw new UnsupportedOperationException("use the static inject methods");
  }

  /**
   * The sessionState argument is stored in notificationManager, unchecked.
   */
  public static void injectSessionState(DocumentViewModel instance, NotificationHelper sessionState) {
    instance.myNotificationManager = sessionState;
  }
}
