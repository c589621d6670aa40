/*
 * Supplies one CredentialsClient for the app, built from the injected Context.
 * forceEnableSaveDialog is set, so save-credential requests go through the Play services save
 * dialog.
 */
package it.melvaro.product.di.module

import android.content.Context

import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.CredentialsClient
import com.google.android.gms.auth.api.credentials.CredentialsOptions

import dagger.Module
import dagger.Provides

import it.melvaro.product.di.scope.ApplicationScope

@Module
class PlayServicesModule {

    @ApplicationScope
    @Provides
    fun provideCredentialsClient(context: Context): CredentialsClient =
            Credentials.getClient(context, CredentialsOptions.Builder().forceEnableSaveDialog().build())
}
