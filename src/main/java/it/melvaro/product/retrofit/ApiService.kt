/*
 * Declares Retrofit endpoints that take a full URL through @Url, along with query maps, String
 * bodies and header maps, and return an RxJava Single. String results need a Retrofit converter
 * that handles plain String. getDocument instead returns the raw Response so callers can read
 * status, headers and body bytes. Default arguments build fresh headers with HeaderBuilder on each
 * call.
 */
package it.melvaro.product.retrofit

import it.melvaro.product.login.ContentType
import it.melvaro.product.login.HeaderBuilder

import io.reactivex.Single

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface ApiService {

    enum class HttpMethod { POST, PUT, GET, PATCH, DELETE }

    /**
     * post has no defaults, so callers pass query, body and headers every time.
     */
    @POST
    fun post(
        @Url url: String,
        @QueryMap query: Map<String, String>,
        @Body body: String,
        @HeaderMap headers: Map<String, String>
    ): Single<String>

    @PUT
    fun put(
        @Url url: String,
        @QueryMap query: Map<String, String> = HashMap(),
        @Body body: String = "",
        @HeaderMap headers: Map<String, String> = HeaderBuilder().buildHeaders()
    ): Single<String>

    @PATCH
    fun patch(
        @Url url: String,
        @QueryMap query: Map<String, String> = HashMap(),
        @Body body: String = "",
        @HeaderMap headers: Map<String, String> = HeaderBuilder().buildHeaders()
    ): Single<String>

    @GET
    fun get(
        @Url url: String,
        @QueryMap query: Map<String, String> = HashMap(),
        @HeaderMap headers: Map<String, String> = HeaderBuilder().buildHeaders()
    ): Single<String>

    /**
     * HeaderBuilder is passed false only when the URL contains fund/document/.
     */
    @GET
    fun getDocument(
        @Url url: String,
        @HeaderMap headers: Map<String, String> = HeaderBuilder().buildHeaders(!url.contains("fund/document/"))
    ): Single<Response<ResponseBody>>

    @DELETE
    fun delete(
        @Url url: String,
        @QueryMap query: Map<String, String> = HashMap(),
        @HeaderMap headers: Map<String, String> = HeaderBuilder().buildHeaders()
    ): Single<String>

    /**
     * The default headers use ContentType.MULTIPART, and the optional body goes out as a part
     * named body.
     */
    @Multipart
    @POST
    fun postMultipart(
        @Url url: String,
        @Part multiparts: List<MultipartBody.Part>,
        @Part("body") body: RequestBody? = null,
        @HeaderMap headers: Map<String, String> =  HeaderBuilder(ContentType.MULTIPART.value).buildHeaders()
    ): Single<String>
}
