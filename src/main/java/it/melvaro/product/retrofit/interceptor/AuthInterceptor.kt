/*
 * Rewrites, answers locally or retries outgoing OkHttp requests for the app's API. A request loses
 * its authorization header unless it targets the configured base URL, may be redirected to a fixed
 * test host for collaudo users, and gets a local 401 when the token has expired. A mock branch can
 * answer from local JSON files. Otherwise the chain is called: GET calls are retried on unexpected
 * codes, and other methods call clearOtp on OK or 401.
 */
package it.melvaro.product.retrofit.interceptor

import com.google.gson.Gson
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.core.SecurePreferences
import it.melvaro.product.crypto.LoginCryptor
import it.melvaro.product.login.Endpoint
import it.melvaro.product.repositories.interfaces.ILoginRepository
import it.melvaro.product.state.DefaultDocumentUploadState
import it.melvaro.product.utils.FileUtils
import it.melvaro.product.utils.ResponseCode
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

class AuthInterceptor : Interceptor, ILoginRepository {

    /**
     * Fills the lateinit fields from the application's injection component; reading them before
     * this runs throws UninitializedPropertyAccessException.
     */
    constructor() {
        ProductAppApplication.instance.component.inject(this)
    }

    /**
     * These implement ILoginRepository's properties, so its checks such as isLoggedIn and
     * isTokenExpired have their dependencies.
     */
    override lateinit var sharedPreferenceManager: SecurePreferences
    override lateinit var cryptor: LoginCryptor
    lateinit var gson: Gson

    /**
     * The 401 is built without any network call, so callers treat an expired session like a server
     * rejection.
     */
    private fun unauthorizedResponse(request: Request): Response {
        return Response.Builder()
                .request(request)
                .message("")
                .protocol(Protocol.HTTP_2)
                .code(401)
                .body(ResponseBody.create("application/json".toMediaTypeOrNull(), ""))
                .build()
    }

    override fun intercept(chain: Interceptor.Chain): Response {

        var request = chain.request()
        // The authorization header is only sent to the app's own API
        if (!request.url.toString().startsWith(it.melvaro.product.utils.environment.ServerSettings.url)){
            request = request.newBuilder().removeHeader("authorization").build()
        }

        // Test users are redirected to the test (collaudo) server
        if ((isLoggedIn() || request.url.toString().contains(Endpoint.SIGNIN.path))
                && request.url.toString().startsWith(it.melvaro.product.utils.environment.ServerSettings.url)
                && isUsingCollaudoUser(checkLoginState = false)
                && "production" != "local"
        ){
            // Splitting on the base URL leaves the rest in parts[1]: for base B and url
            // Bitems?id=3 the parts are "" and "items?id=3", so only the prefix is swapped.
            val parts = request.url.toString().split(it.melvaro.product.utils.environment.ServerSettings.url)
            val newURL = ("https://cweb.api.example/welfare/fund/api/v1/" + parts[1]).toHttpUrlOrNull()

            // If the new URL cannot be parsed, the request keeps its original URL.
            if(newURL != null) {
                request = request.newBuilder().url(newURL).build()
            }
        }

        // Sign-in is the only path exempt, so the user can still log in with an expired token.
        if (!request.url.toString().contains(Endpoint.SIGNIN.path) && isTokenExpired){
            return unauthorizedResponse(request)
        }

        val path = request.url.toString().split(*charArrayOf()).first().split(*charArrayOf()).last().toLowerCase()
        var mockResponse: String? = null

        // Serves local JSON files instead of calling the server
        if (DefaultDocumentUploadState.ConfigFlags.isMockModeEnabled() && "production" != "production") {
            when (request.method) {
                "GET" -> {
                    mockResponse = FileUtils.read("$path.json")
                }
                "PUT" -> {
                    mockResponse = FileUtils.read("${path}_put.json")
                }

                "POST" -> {
                    mockResponse = FileUtils.read("${path}_post.json")
                }

                "DELETE" -> {
                    mockResponse = FileUtils.read("${path}_delete.json")
                }
            }

            // A missing or blank mock file falls through to the real network call below.
            if (mockResponse != null && mockResponse.isNotBlank()) {
                val result = mockResponse.split("")
                var code = 200
                if (result.size == 2) {
                    code = result.first().toInt()
                    mockResponse = result[1]
                }

                return Response.Builder()
                        .request(request)
                        .message("")
                        .protocol(Protocol.HTTP_2)
                        .code(code)
                        .body(ResponseBody.create("application/json".toMediaTypeOrNull(), mockResponse))
                        .build()
            }
        }

        var tentativi = 1

        var response = chain.proceed(request)

        // GET requests are sent again up to twice while the status code is not an expected one
        if (request.method == "GET") {
            // Trace for a code outside the three listed: tentativi becomes 2 and a second call is
            // sent. If that repeats, it becomes 3 and a third call is sent, which is returned
            // whatever its code, so there are at most three calls.
            while (tentativi <= 2) {
                when (response.code) {
                    ResponseCode.OK.code -> {
                        return response
                    }
                    ResponseCode.UNAUTHORIZED.code -> {
                        return response
                    }
                    ResponseCode.SERVER_ERROR.code -> {
                        return response
                    }
                }
                tentativi++
                response.close()
                // The previous response is closed first, which releases its body and connection
                // before the chain is called again.
                response = chain.proceed(request)
            }
        } else {
            // Non-GET calls are never retried, and codes other than OK and UNAUTHORIZED leave the
            // OTP in place.
            when (response.code) {
                ResponseCode.OK.code -> {
                    clearOtp()
                }
                ResponseCode.UNAUTHORIZED.code -> {
                    clearOtp()
                }
            }
        }
        return response
    }

}
