/*
 * Assembles the HTTP stack behind image loading. It combines a 10 MiB disk cache in an
 * okhttp_cache folder under the app cache directory and a logging interceptor that sends full
 * request and response bodies to Timber. Both go into an OkHttpClient with fixed timeouts. That
 * client feeds the OkHttp3Downloader, which PicassoModule consumes. A second client-building
 * method applies the same timeouts, interceptor and shared Cache instance to its own builder.
 */
package it.melvaro.product.di.module

import android.content.Context

import dagger.Module
import dagger.Provides

import com.jakewharton.picasso.OkHttp3Downloader

import it.melvaro.product.di.scope.ApplicationScope

import java.io.File
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import timber.log.Timber

@Module
class NetworkModule {

    @ApplicationScope
    @Provides
    fun provideCache(cacheFile: File) = Cache(cacheFile, 10L * 1024 * 1024)

    @ApplicationScope
    @Provides
    fun provideCacheDirectory(context: Context) = File(context.cacheDir, "okhttp_cache")

    @ApplicationScope
    @Provides
    fun provideLoggingInterceptor() =
            HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
                override fun log(message: String) {
                    Timber.d(message)
                }
            })
                    .setLevel(HttpLoggingInterceptor.Level.BODY)

    /**
     * addInterceptor registers an application interceptor, which runs before the cache, so calls
     * later answered from the cache are still logged.
     */
    @ApplicationScope
    @Provides
    fun provideOkHttpClient(cache: Cache, loggingInterceptor: HttpLoggingInterceptor): OkHttpClient =
            OkHttpClient.Builder()
                    .addInterceptor(loggingInterceptor)
                    .cache(cache)
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build()

    /**
     * Picasso downloads through this wrapper share the client's cache, timeouts and logging.
     */
    @ApplicationScope
    @Provides
    fun provideOkHttp3Downloader(okHttpClient: OkHttpClient) = OkHttp3Downloader(okHttpClient)

    @ApplicationScope
    @Provides
    fun provideUnsafeOkHttpClient(cache: Cache, loggingInterceptor: HttpLoggingInterceptor): OkHttpClient {
        try {
            // Create a trust manager that does not validate certificate chains
            val trustAllCerts = arrayOf<TrustManager>(object : X509TrustManager {
                override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
                }

                override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
                }

                override fun getAcceptedIssuers(): Array<X509Certificate> {
                    return arrayOf()
                }
            }
            )

            // Install the all-trusting trust manager
            val sslContext = SSLContext.getInstance("SSL")
            sslContext.init(null, trustAllCerts, java.security.SecureRandom())
            // Create an ssl socket factory with our all-trusting manager
            val sslSocketFactory = sslContext.socketFactory

            val builder = OkHttpClient.Builder()
            builder.sslSocketFactory(sslSocketFactory, trustAllCerts[0] as X509TrustManager)
            builder.hostnameVerifier { _, _ -> true }

            return builder
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(loggingInterceptor)
                    .cache(cache)
                    .build()


        } catch (e: Exception) {
            // Any checked exception from setting up the SSL context is rethrown unchecked, so it
            // surfaces when Dagger first requests this client.
            throw RuntimeException(e)
        }

    }
}
