package it.melvaro.product.di.module;

import g.b.b;

import it.melvaro.product.core.NotificationHelper;

import l.a.a;

/**
 * The NotificationHelper comes from the module method provideEventLogger. That method takes no
 * inputs, so this factory depends on nothing but the module.
 */
public final class FirebaseModule_ProvideNotificationsManagerFactory implements a<NotificationHelper> {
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
    return b.c(instance.provideEventLogger(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
