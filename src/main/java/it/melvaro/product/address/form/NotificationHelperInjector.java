package it.melvaro.product.address.form;

import it.melvaro.product.core.NotificationHelper;

public final class NotificationHelperInjector implements g.a<DocumentViewModel> {
  /**
   * The sessionState argument is stored in notificationManager, unchecked.
   */
  public static void injectSessionState(DocumentViewModel instance, NotificationHelper sessionState) {
    instance.notificationManager = sessionState;
  }
}
