/*
 * Produces the FirebaseAnalytics instance by passing a Context, taken from the context provider,
 * to the FirebaseModule's provideFirebaseAnalytics. Each get resolves the Context first, so a
 * failure there stops before the module is called, and a null result from the module raises a
 * NullPointerException. The analytics tracker factory takes this kind of provider as its
 * analyticsProvider.
 */
package it.melvaro.product.di.module;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirebaseModule_ProvideFirebaseAnaliticsFactory implements Provider<FirebaseAnalytics> {
  private final FirebaseModule module;

  private final Provider<Context> contextProvider;

  public FirebaseModule_ProvideFirebaseAnaliticsFactory(FirebaseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    return provideFirebaseAnalitics(module, contextProvider.get());
  }

  public static FirebaseModule_ProvideFirebaseAnaliticsFactory create(FirebaseModule module,
      Provider<Context> contextProvider) {
    return new FirebaseModule_ProvideFirebaseAnaliticsFactory(module, contextProvider);
  }

  public static FirebaseAnalytics provideFirebaseAnalitics(FirebaseModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.provideFirebaseAnalytics(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
