package it.melvaro.product.di.module;

import com.google.firebase.analytics.FirebaseAnalytics;

import g.b.b;

import it.melvaro.product.core.AnalyticsTracker;

import l.a.a;

/**
 * Each get() resolves FirebaseAnalytics from analyticsProvider before calling the module. The
 * tracker is therefore built only after analytics has been obtained, and a failure there stops it.
 */
public final class FirebaseModule_ProvideAnaliticsManagerFactory implements a<AnalyticsTracker> {
  private final FirebaseModule module;

  private final a<FirebaseAnalytics> analyticsProvider;

  public FirebaseModule_ProvideAnaliticsManagerFactory(FirebaseModule module,
      a<FirebaseAnalytics> analyticsProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AnalyticsTracker get() {
    return provideAnaliticsManager(module, analyticsProvider.get());
  }

  public static FirebaseModule_ProvideAnaliticsManagerFactory create(FirebaseModule module,
      a<FirebaseAnalytics> analyticsProvider) {
    return new FirebaseModule_ProvideAnaliticsManagerFactory(module, analyticsProvider);
  }

  public static AnalyticsTracker provideAnaliticsManager(FirebaseModule instance,
      FirebaseAnalytics analytics) {
    return b.c(instance.provideAnalyticsTracker(analytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
