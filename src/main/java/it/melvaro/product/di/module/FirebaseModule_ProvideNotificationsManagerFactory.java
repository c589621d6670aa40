/*
 * Supplies a NotificationHelper by calling provideEventLogger on the FirebaseModule each time get
 * is invoked, with no other input. The module must return a non-null helper; otherwise
 * Preconditions.checkNotNull throws a NullPointerException with the message given below.
 */
package it.melvaro.product.di.module;

import dagger.internal.Preconditions;

import it.melvaro.product.core.NotificationHelper;

import javax.inject.Provider;

public final class FirebaseModule_ProvideNotificationsManagerFactory implements Provider<NotificationHelper> {
  private final FirebaseModule module;

  public FirebaseModule_ProvideNotificationsManagerFactory(FirebaseModule module) {
    this.module = module;
  }

  @Override
  public NotificationHelper get() {
    return provideNotificationsManager(module);
  }

  public static FirebaseModule_ProvideNotificationsManagerFactory create(FirebaseModule module) {
    return new FirebaseModule_ProvideNotificationsManagerFactory(module);
  }

  public static NotificationHelper provideNotificationsManager(FirebaseModule instance) {
    return Preconditions.checkNotNull(instance.provideEventLogger(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
