/*
 * Builds the analytics chain: FirebaseAnalytics is obtained from the injected Context and wrapped
 * in an AnalyticsTracker, and each is kept once per application scope. NotificationHelper is
 * provided on its own.
 */
package it.melvaro.product.di.module

import android.content.Context

import com.google.firebase.analytics.FirebaseAnalytics

import dagger.Module
import dagger.Provides

import it.melvaro.product.core.AnalyticsTracker
import it.melvaro.product.core.NotificationHelper
import it.melvaro.product.di.scope.ApplicationScope

@Module
class FirebaseModule {

    @ApplicationScope
    @Provides
    fun provideFirebaseAnalytics(context: Context): FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    @ApplicationScope
    @Provides
    fun provideAnalyticsTracker(firebaseAnalytics: FirebaseAnalytics): AnalyticsTracker
            = AnalyticsTracker(firebaseAnalytics)

    /**
     * The return type is inferred from the constructor call, so Dagger binds NotificationHelper
     * even though the method name says otherwise.
     */
    @ApplicationScope
    @Provides
    fun provideEventLogger() = NotificationHelper()
}
