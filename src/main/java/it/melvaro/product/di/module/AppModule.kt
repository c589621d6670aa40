/*
 * Hands the Application passed to the constructor back as the Context binding, kept once for the
 * whole application scope.
 */
package it.melvaro.product.di.module

import android.app.Application
import android.content.Context

import dagger.Module
import dagger.Provides

import it.melvaro.product.di.scope.ApplicationScope

/**
 * Provides application-wide dependencies.
 */
@Module
class AppModule(private val application: Application) {

    @ApplicationScope
    @Provides
    fun provideContext(): Context = application
}
