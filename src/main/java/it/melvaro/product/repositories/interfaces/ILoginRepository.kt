/*
 * Keeps the login session in SecurePreferences using default methods. storeCredentialAfterLogin
 * writes the tokens, an expiry deadline and the username, and the other methods read those keys
 * back. Implementers must set cryptor and sharedPreferenceManager before calling any method,
 * because every method uses them.
 */
package it.melvaro.product.repositories.interfaces

import it.melvaro.product.bean.application.SignInApplicationBean
import it.melvaro.product.core.SecurePreferences
import it.melvaro.product.crypto.LoginCryptor

interface ILoginRepository {
    companion object {
        /**
         * isUsingCollaudoUser matches these as whole strings against cryptor.encryptToHex output,
         * so case and length must be exactly the same.
         */
        val collaudoCredentials = listOf(
            "A43E81FD56D98ABD6B3F3A707D46DDF7",
            "23B37248248C2723B3E05440074B8CD6",
            "2463624CA8E48D139CA7913F8A343F28",
            "6779CD6C0DB3968E6B0A0368CF2723A9")
    }

    var cryptor: LoginCryptor
    var sharedPreferenceManager: SecurePreferences

    fun clearOtp(){
        sharedPreferenceManager.save("otp",null)
    }

    fun getOtp(): String?{
        return sharedPreferenceManager.retrieveData("otp",true)
    }

   fun getUsername(): String?{
        return sharedPreferenceManager.retrieveData("user",true)
    }

    fun isLoggedIn(): Boolean {
        // Either key counts as a session, but storeCredentialAfterLogin only writes tokenJWT.
        return sharedPreferenceManager.retrieveData("tokenJWT") != null || sharedPreferenceManager.retrieveData("token") != null
    }


    fun isPreviousUser(user:String?):Boolean{
        if(!user.isNullOrBlank()) {
            return user == getUsername()
        }
        return false
    }

    val isTokenExpired: Boolean
        get() {
            val expirestr = sharedPreferenceManager.retrieveData("expireIn", true)
            // The stored value is a deadline in epoch milliseconds, and when none is stored the
            // token counts as not expired.
            val res = expirestr?.let{(expirestr.toLong() < System.currentTimeMillis()) }
            return res ?: false
        }

    // Compares the production base URL with the test (collaudo) one, then checks for a test user
    val isUsingCollaudoServer: Boolean
        get() = "https://mobile.backend.example/app/fund/api/v1/" == "https://staging.backend.example/app/fund/api/v1/" || isUsingCollaudoUser()


    fun isUsingCollaudoUser(user: String? = getUsername(), checkLoginState: Boolean = true): Boolean {
        return try {
            // Because && binds before ||, a logged-out user is rejected only when checkLoginState
            // is true.
            if (user.isNullOrBlank() || !isLoggedIn() && checkLoginState) return false
            val retrync = cryptor.encryptToHex(user)
            return collaudoCredentials.contains(retrync)
        } catch (e: Exception) {
            false
        }
    }



    fun storeCredentialAfterLogin(signinApplicationBean: SignInApplicationBean) {
        signinApplicationBean.token?.let{token->
            sharedPreferenceManager.save("tokenJWT", token)
        }
        signinApplicationBean.refreshToken?.let{
            sharedPreferenceManager.save("refreshTokenJWT", it)
        }
        // expiresIn is in seconds, and a null value or one under 10 saves a null deadline, which
        // replaces the old one. Example: 3600 at now=1,000,000 ms stores 4,600,000.
        val exp = signinApplicationBean.expiresIn?.takeIf{it>=10}?.let {
            (System.currentTimeMillis() + it * 1000).toString()
        }
        sharedPreferenceManager.save("expireIn", exp)
        // The saved password is cleared unless sign-in reports first access or an expired
        // password.
        if(signinApplicationBean.isFirstAccess != true && signinApplicationBean.isPasswordExpired != true) {
                sharedPreferenceManager.save("password",null)
        }
        signinApplicationBean.username?.let {
            sharedPreferenceManager.save("user",cryptor.decryptUsername(it))
        }
    }

    fun storeOtp(otp:String){
        sharedPreferenceManager.save("otp",otp)
    }



}
