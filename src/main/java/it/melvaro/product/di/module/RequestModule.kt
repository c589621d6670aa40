/*
 * Builds the Retrofit pipeline. A Gson instance maps field names to lower case with underscores.
 * An OkHttpClient is pinned to the API host's certificate and carries an auth interceptor.
 * Retrofit combines both with the server base URL and creates ApiService. ApiService calls pass
 * through Retrofit's converters and the RxJava2 call adapter into that client.
 */
package it.melvaro.product.di.module

import android.net.Uri

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import dagger.Module
import dagger.Provides

import it.melvaro.product.ProductAppApplication
import it.melvaro.product.di.scope.ApplicationScope
import it.melvaro.product.retrofit.ApiService
import it.melvaro.product.retrofit.CertificateLoader
import it.melvaro.product.retrofit.interceptor.AuthInterceptor
import it.melvaro.product.utils.environment.BuildEnvironment

import java.util.concurrent.TimeUnit

import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

@Module
class RequestModule {

    @ApplicationScope
    @Provides
    fun provideApiService(retrofit: Retrofit): ApiService = retrofit.create(ApiService::class.java)

    @ApplicationScope
    @Provides
    fun provideGson(): Gson {
        val gsonBuilder = GsonBuilder()
        // Field names such as accountId map to JSON keys such as account_id, both when serializing
        // and when parsing.
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        return gsonBuilder.create()
    }

    @ApplicationScope
    @Provides
    fun provideHttpClient(): OkHttpClient {
        val interceptor = HttpLoggingInterceptor()
        // With level NONE, this interceptor logs nothing.
        interceptor.level = HttpLoggingInterceptor.Level.NONE

        var builder = OkHttpClient().newBuilder()
        // Pin the API host to the certificate bundled in the assets
        if ("production" != "collaudo" || BuildEnvironment.current() != null)
            // The host parsed from ServerSettings.url is pinned to the value CertificateLoader
            // derives from the bundled certificate asset. host!! throws if the URL has no host.
            // Opening the asset goes through ProductAppApplication.instance, so the application
            // object must exist before this provider runs.
            builder.certificatePinner(CertificatePinner.Builder().add(Uri.parse(it.melvaro.product.utils.environment.ServerSettings.url).host!!,
                    CertificateLoader.getPin(ProductAppApplication.instance.assets.open("certificato.cer")))
                    .build())
        // Application interceptors run in the order they are added, so the logging interceptor
        // sees each request before AuthInterceptor does.
        return builder
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .addInterceptor(AuthInterceptor())
                .build()
    }

    @ApplicationScope
    @Provides
    fun provideRetrofit(okHttpClient: OkHttpClient, gson: Gson): Retrofit =
        Retrofit.Builder()
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(it.melvaro.product.utils.environment.ServerSettings.url)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
}
