/*
 * Builds the header map for outgoing requests: device and app identity, content type, one-time
 * codes, a device id and, on request, an authorization value made by the login repository's
 * cryptor. The constructor injects both repositories, so each call reads their current state. A
 * 2FA code is used up by the call that sends it, and an old refresh token is cleared once it has
 * been used.
 */
package it.melvaro.product.login

import it.melvaro.product.ProductAppApplication
import it.melvaro.product.crypto.AuthType
import it.melvaro.product.repositories.LoginRepository
import it.melvaro.product.repositories.TwoFARepository
import java.util.Locale
import javax.inject.Inject

/**
 * contentType defaults to JSON; pass ContentType.MULTIPART.value to leave the Content-Type header
 * out.
 */
class HeaderBuilder(private val contentType: String = ContentType.JSON.value) {

    @Inject
    lateinit var loginRepository: LoginRepository
    @Inject
    lateinit var twoFARepository: TwoFARepository

    private val system = "Android ${android.os.Build.VERSION.RELEASE}"
    private val device = "${android.os.Build.MANUFACTURER} ${android.os.Build.MODEL}"
    private val appVersion = ProductAppApplication.instance.packageManager.getPackageInfo(
        ProductAppApplication.instance.packageName,
        0
    ).versionName
    /**
     * ISO 639-2 three-letter code, read once per builder; for example "ita" for an Italian locale.
     */
    private val language = Locale.getDefault().isO3Language
    private val appId = ProductAppApplication.instance.packageName

    init {
        ProductAppApplication.instance.component.inject(this)
    }

    fun buildHeaders(
        includeAuth: Boolean = true,
        useRefreshToken: Boolean = false
    ): Map<String, String> {
        val headers = hashMapOf(
            "system" to system,
            "appId" to appId,
            "device" to device,
            "appVersion" to appVersion,
            "lang" to language
        )

        if (contentType != ContentType.MULTIPART.value) {
            headers["Content-Type"] = contentType
        }

        loginRepository.getOtp()?.let {
            headers["otp"] = it
        }

        // This runs after the login OTP, so a pending 2FA code replaces it under the same key.
        // Clearing it afterwards means the code goes out on one request only.
        twoFARepository.getOtp()?.let {
            headers["otp"] = it
            headers["timestamp"] = System.currentTimeMillis().toString()
            twoFARepository.clearOtp()
        }

        twoFARepository.getDeviceId()?.let {
            headers["idDispositivo"] = it
        }

        if ("".isNotBlank()) {
            headers["disable_otp"] = ""
        }

        if (includeAuth) {
            val username = loginRepository.getUsername()
            val password = loginRepository.password
            val loginJwtToken = loginRepository.tokenJWT
            val oldToken = loginRepository.token
            val oldRefreshToken = loginRepository.refreshToken
            val refreshToken = loginRepository.refreshTokenJWT

            // With no stored username, no authorization header is set. Every branch writes the
            // same key, so the last credential present wins. In refresh mode a JWT refresh token
            // beats an old refresh token. Otherwise a JWT beats an old token, which beats the
            // password.
            username?.let { u ->
                if (useRefreshToken) {
                    oldRefreshToken?.let {
                        headers["authorization"] =
                            loginRepository.cryptor.buildAuthHeader(u, it, AuthType.REFRESH_OLD_TO_JWT)
                        // The old refresh token is cleared even when a JWT refresh token then
                        // overwrites this header.
                        loginRepository.clearOldToken()
                    }
                    refreshToken?.let {
                        headers["authorization"] = loginRepository.cryptor.buildAuthHeader(u, it, AuthType.JWT)
                    }
                } else {
                    password?.let {
                        headers["authorization"] = loginRepository.cryptor.buildAuthHeader(u, it, AuthType.LOGIN_JWT)
                    }
                    oldToken?.let {
                        headers["authorization"] = loginRepository.cryptor.buildAuthHeader(u, it, AuthType.OLD_TOKEN)
                    }
                    loginJwtToken?.let {
                        headers["authorization"] = loginRepository.cryptor.buildAuthHeader(u, it, AuthType.JWT)
                    }
                }
            }
        }
        return HashMap(headers)
    }
}
