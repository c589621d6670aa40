/*
 * Builds the app-wide Picasso instance from the injected Context. Its downloads go through the
 * OkHttp3Downloader, so images share the OkHttp client's disk cache, timeouts and logging.
 */
package it.melvaro.product.di.module

import android.content.Context

import com.squareup.picasso.Picasso

import dagger.Module
import dagger.Provides

import com.jakewharton.picasso.OkHttp3Downloader

import it.melvaro.product.di.scope.ApplicationScope

@Module
class PicassoModule {

    @ApplicationScope
    @Provides
    fun providePicasso(context: Context, okHttp3Downloader: OkHttp3Downloader): Picasso {
        val builder = Picasso.Builder(context)
        builder.downloader(okHttp3Downloader)
        return builder.build()
    }
}
