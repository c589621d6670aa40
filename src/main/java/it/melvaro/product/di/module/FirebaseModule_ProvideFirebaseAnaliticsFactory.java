package it.melvaro.product.di.module;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import g.b.b;

import l.a.a;

/**
 * Builds FirebaseAnalytics from the Context that contextProvider yields on each get(). The factory
 * stores only the module and the provider, never a built instance.
 */
public final class FirebaseModule_ProvideFirebaseAnaliticsFactory implements a<FirebaseAnalytics> {
  private final FirebaseModule module;

  private final a<Context> contextProvider;

  public FirebaseModule_ProvideFirebaseAnaliticsFactory(FirebaseModule module,
      a<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    return provideFirebaseAnalitics(module, contextProvider.get());
  }

  public static FirebaseModule_ProvideFirebaseAnaliticsFactory create(FirebaseModule module,
      a<Context> contextProvider) {
    return new FirebaseModule_ProvideFirebaseAnaliticsFactory(module, contextProvider);
  }

  public static FirebaseAnalytics provideFirebaseAnalitics(FirebaseModule instance,
      Context context) {
    return b.c(instance.provideFirebaseAnalytics(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
