/*
 * Builds an AnalyticsTracker by asking a FirebaseModule for one and feeding it the
 * FirebaseAnalytics instance taken from a second provider. Each get first pulls a
 * FirebaseAnalytics from analyticsProvider, then calls provideAnalyticsTracker on the module.
 * Whether one tracker is shared or a new one is made on each call therefore depends on those two.
 * A null tracker is refused with a NullPointerException.
 */
package it.melvaro.product.di.module;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Preconditions;

import it.melvaro.product.core.AnalyticsTracker;

import javax.inject.Provider;

public final class FirebaseModule_ProvideAnaliticsManagerFactory implements Provider<AnalyticsTracker> {
  private final FirebaseModule module;

  private final Provider<FirebaseAnalytics> analyticsProvider;

  public FirebaseModule_ProvideAnaliticsManagerFactory(FirebaseModule module,
      Provider<FirebaseAnalytics> analyticsProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AnalyticsTracker get() {
    return provideAnaliticsManager(module, analyticsProvider.get());
  }

  public static FirebaseModule_ProvideAnaliticsManagerFactory create(FirebaseModule module,
      Provider<FirebaseAnalytics> analyticsProvider) {
    return new FirebaseModule_ProvideAnaliticsManagerFactory(module, analyticsProvider);
  }

  public static AnalyticsTracker provideAnaliticsManager(FirebaseModule instance,
      FirebaseAnalytics analytics) {
    return Preconditions.checkNotNull(instance.provideAnalyticsTracker(analytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
