/*
 * Binds ReachabilityService to a ConnectivityReceiver built from the application Context.
 * Consumers depend only on the interface and share one receiver for the application scope.
 */
package it.melvaro.product.di.module

import android.content.Context

import dagger.Module
import dagger.Provides

import it.melvaro.product.di.scope.ApplicationScope
import it.melvaro.product.services.reachability.ReachabilityService

@Module
class ServiceModule {

    @ApplicationScope
    @Provides
    fun provideAppService(context: Context): ReachabilityService = it.melvaro.product.services.ConnectivityReceiver(context)
}
