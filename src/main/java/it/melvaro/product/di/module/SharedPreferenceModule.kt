/*
 * Offers two SharedPreferences sources from the application Context: the default preferences file
 * and a separately named file opened with MODE_PRIVATE. Each is kept once per application scope.
 */
package it.melvaro.product.di.module

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

import dagger.Module
import dagger.Provides

import it.melvaro.product.di.scope.ApplicationScope

@Module
class SharedPreferenceModule {

    @ApplicationScope
    @Provides
    fun provideDefaultSharedPreferences(context: Context): SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(context)

    @ApplicationScope
    @Provides
    fun provideAppSharedPreferences(context: Context): SharedPreferences =
            context.getSharedPreferences("it.previnet.eurofer", Context.MODE_PRIVATE)
}
