/*
 * Keeps the sign-in state in SecurePreferences and sends the login-related requests to the server.
 * Stored values include the user, password, tokens, OTP channel and password-expiry flag, and the
 * default Realm supplies the profile name and the server configuration. Each network method logs
 * an analytics event, looks up the ModelAssociation for its Endpoint and hands off to the
 * inherited postRequest. Only sign-in and refresh act in saveInDb: a SignInApplicationBean there
 * goes to storeCredentialAfterLogin. inject() must run before any member that touches the lateinit
 * fields.
 */
package it.melvaro.product.repositories

import io.realm.Realm
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.bean.ModelAssociation
import it.melvaro.product.bean.application.SignInApplicationBean
import it.melvaro.product.bean.application.SignInFormApplicationBean
import it.melvaro.product.bean.application.request.ABPasswordRecoverySecondRequest
import it.melvaro.product.bean.application.request.OtpRegistrationRequestApplicationBean
import it.melvaro.product.bean.application.request.PasswordRecoveryFirstRequestApplicationBean
import it.melvaro.product.bean.db.ConfigurationRealmBean
import it.melvaro.product.bean.db.ProfileRealmBean
import it.melvaro.product.state.ConfigFlags
import it.melvaro.product.core.AnalyticsEvent
import it.melvaro.product.core.SecurePreferences
import it.melvaro.product.crypto.LoginCryptor
import it.melvaro.product.extensions.deleteAllUserData
import it.melvaro.product.extensions.toNetworkBean
import it.melvaro.product.login.Endpoint
import it.melvaro.product.login.GrantType
import it.melvaro.product.repositories.interfaces.ILoginRepository
import it.melvaro.product.retrofit.ApiService
import it.melvaro.product.utils.FileUtils
import javax.inject.Inject

class LoginRepository : BaseRepository(), ILoginRepository {

    @Inject
    override lateinit var cryptor: LoginCryptor

    @Inject
    override lateinit var sharedPreferenceManager: SecurePreferences

    override fun inject() = ProductAppApplication.instance.component.inject(this)

    /**
     * Builds the name from the first ProfileRealmBean as name + " " + surname, with a missing part
     * turned into an empty string. With no profile it returns a single space, and name "Anna" with
     * no surname gives "Anna ". The Realm is opened and closed on every read.
     */
    val user: String
        get() {
            val realm = Realm.getDefaultInstance()
            val profileRealmBean = realm.where(ProfileRealmBean::class.java).findFirst()
            val u = (profileRealmBean?.personalInfo?.name ?: "") + " " + (profileRealmBean?.personalInfo?.surname ?: "")
            realm.close()
            return u
        }
    val password: String?
        get() = sharedPreferenceManager.retrieveData("password", true)
    val token: String?
        get() = sharedPreferenceManager.retrieveData("token", true)
    val tokenJWT: String?
        get() = sharedPreferenceManager.retrieveData("tokenJWT", true)
    val refreshToken: String?
        get() = sharedPreferenceManager.retrieveData("refreshToken", true)
    val refreshTokenJWT: String?
        get() = sharedPreferenceManager.retrieveData("refreshTokenJWT", true)


    /**
     * Holds the channel last written by storeOtpChannel, which postOtpRegistration calls.
     */
    val otpChannel: String?
        get() = sharedPreferenceManager.retrieveData("otpChannel", true)

    /**
     * Nulls the password, the tokens and their expiry, the JWT variants and the password-expired
     * flag. "user" and "otpChannel" stay, so storeCredentialForLogin can still compare the next
     * username with the previous one.
     */
    fun clearCredential() {
        sharedPreferenceManager.save(
            "password",
            null
        )
        sharedPreferenceManager.save(
            "token",
            null
        )
        sharedPreferenceManager.save(
            "expireIn",
            null
        )
        sharedPreferenceManager.save(
            "tokenJWT",
            null
        )
        sharedPreferenceManager.save(
            "refreshToken",
            null
        )
        sharedPreferenceManager.save(
            "refreshTokenJWT",
            null
        )
        sharedPreferenceManager.save(
            "refreshTokenJWT",
            null
        )
        sharedPreferenceManager.save(
            "passwordExpired",
            null
        )
    }

    /**
     * Clears only token, refreshToken and expireIn. The JWT tokens and the password are kept.
     */
    fun clearOldToken() {
        sharedPreferenceManager.save(
            "token",
            null
        )
        sharedPreferenceManager.save(
            "refreshToken",
            null
        )
        sharedPreferenceManager.save(
            "expireIn",
            null
        )
    }


    fun clearPassword() {
        sharedPreferenceManager.save(
            "password",
            null
        )
    }

    /**
     * Read from ConfigFlags on each access, not from the Realm configuration.
     */
    val isSmartLockEnabled: Boolean get() = ConfigFlags.isSmartLockEnabled()


    /**
     * Saved as the string "true" or "false" because the preferences store strings.
     */
    fun setPasswordExpired(isExpired: Boolean) {
        sharedPreferenceManager.save(
            "passwordExpired",
            isExpired.toString()
        )
    }

    val isPasswordExipred: Boolean
        get() {
            // A missing value counts as not expired. String.toBoolean gives true only for "true",
            // ignoring case, so any other stored text also reads as false.
            val v = sharedPreferenceManager.retrieveData("passwordExpired", true)
            return v != null && v.toBoolean()
        }

    /**
     * With a non-null user that differs from getUsername(), all user data in the Realm and the
     * stored documents are wiped before the new user is saved. Signing in again as the same user
     * keeps them. A null user skips both the wipe and the save. A null password leaves the
     * previously stored one in place.
     */
    fun storeCredentialForLogin(signinApplicationBean: SignInFormApplicationBean) {

        signinApplicationBean.user?.let { enteredUser ->
            // A different user is signing in: wipe the previous user's local data
            if (this.getUsername() != enteredUser) {

                val realm = Realm.getDefaultInstance()
                // The deletion runs inside a Realm transaction, so the writes are committed
                // together.
                realm.executeTransaction { r ->
                    deleteAllUserData(r)
                }
                realm.close()


                FileUtils.clearDocuments()
            }

            sharedPreferenceManager.save(
                "user",
                enteredUser
            )
        }


        signinApplicationBean.password?.let {
            sharedPreferenceManager.save(
                "password",
                it
            )
        }

    }

    fun storeOtpChannel(channel: String) {
        sharedPreferenceManager.save(
            "otpChannel",
            channel
        )
    }

    /**
     * Sends the sign-in request with grant_type set to the password grant. The !! throws a
     * NullPointerException if the association map has no SIGNIN entry. saveInDb hands the bean
     * back unchanged, and only a SignInApplicationBean triggers storeCredentialAfterLogin.
     */
    fun postSignIn(
        onStart: () -> Unit = {},
        completion: (Any) -> Unit
    ) {
        analyticsManager.logEvent(AnalyticsEvent.LOGIN_EVENT)
        val grantQueryParameterString = "grant_type=${GrantType.PASSWORD.value}"
        var modelAssociationManage = ModelAssociation.modelAssociationMap[Endpoint.SIGNIN]


        postRequest(
            modelAssociation = modelAssociationManage!!,
            endpointParam = grantQueryParameterString,
            onStart = { onStart() },
            completion = {
                completion(it)
            },
            saveInDb = { applicationBean ->

                // Keep the tokens returned by a successful sign-in
                if (applicationBean is SignInApplicationBean) {

                    storeCredentialAfterLogin(applicationBean)

                }
                applicationBean
            }
        )
    }

    /**
     * Uses the same SIGNIN endpoint and result handling as postSignIn. Only the grant type
     * (refresh instead of password) and the analytics event differ.
     */
    fun postRefreshToken(
        onStart: () -> Unit = {},
        completion: (Any) -> Unit
    ) {
        analyticsManager.logEvent(AnalyticsEvent.REFRESH_TOKEN_EVENT)
        val grantQueryParameterString = "grant_type=${GrantType.REFRESH.value}"
        var modelAssociationManage = ModelAssociation.modelAssociationMap[Endpoint.SIGNIN]


        postRequest(
            modelAssociation = modelAssociationManage!!,
            endpointParam = grantQueryParameterString,
            onStart = { onStart() },
            completion = {
                completion(it)
            },
            saveInDb = { applicationBean ->

                if (applicationBean is SignInApplicationBean) {

                    storeCredentialAfterLogin(applicationBean)

                }
                applicationBean
            }
        )
    }

    /**
     * Maps the request to its network bean and sends it as a POST.
     */
    fun postOtpRegistration(
        onStart: () -> Unit = {},
        otpRegistrationRequestApplicationBean: OtpRegistrationRequestApplicationBean,
        completion: (Any) -> Unit
    ) {

        analyticsManager.logEvent(AnalyticsEvent.OTP_REGISTRATION)

        var networkBean =
            networkMapper.toNetworkBean(otpRegistrationRequestApplicationBean)
        var modelAssociationManage =
            ModelAssociation.modelAssociationMap[Endpoint.OTP_REGISTRATION]

        // The channel is stored before the request is issued, so it is kept even if the
        // registration call fails.
        otpRegistrationRequestApplicationBean.otpChannel?.let {
            storeOtpChannel(
                it
            )
        }


        postRequest(
            requestMethod = ApiService.HttpMethod.POST,
            networkBean = networkBean,
            modelAssociation = modelAssociationManage!!,
            onStart = { onStart() },
            completion = {
                completion(it)
            },
            saveInDb = { applicationBeanValidation ->
                applicationBeanValidation
            }
        )

    }

    /**
     * Reuses the password-recovery request bean but posts to the subscription-number recovery
     * endpoint. saveInDb returns the result unchanged, so this repository stores nothing.
     */
    fun postSubscrptionNumberRecoveryFirst(
        onStart: () -> Unit = {},
        passwordRecoveryFirstRequestApplicationBean: PasswordRecoveryFirstRequestApplicationBean,
        completion: (Any) -> Unit
    ) {

        analyticsManager.logEvent(AnalyticsEvent.RECOVER_SUBSCRIPTION_NUMBER_EVENT)

        var networkBean =
            networkMapper.toNetworkBean(passwordRecoveryFirstRequestApplicationBean)
        var modelAssociationManage =
            ModelAssociation.modelAssociationMap[Endpoint.SUBSCRIPTION_NUMBER_RECOVERY_FIRST]


        postRequest(
            requestMethod = ApiService.HttpMethod.POST,
            networkBean = networkBean,
            modelAssociation = modelAssociationManage!!,
            onStart = { onStart() },
            completion = {
                completion(it)
            },
            saveInDb = { applicationBeanValidation ->
                applicationBeanValidation
            }
        )

    }

    /**
     * Logs the same RECOVER_PASSWORD_EVENT as postPasswordRecoveryFirstOtp. The two differ only in
     * the Endpoint they look up.
     */
    fun postPasswordRecoveryFirst(
        onStart: () -> Unit = {},
        passwordRecoveryFirstRequestApplicationBean: PasswordRecoveryFirstRequestApplicationBean,
        completion: (Any) -> Unit
    ) {

        analyticsManager.logEvent(AnalyticsEvent.RECOVER_PASSWORD_EVENT)

        var networkBean =
            networkMapper.toNetworkBean(passwordRecoveryFirstRequestApplicationBean)
        var modelAssociationManage =
            ModelAssociation.modelAssociationMap[Endpoint.PASSWORD_RECOVERY_FIRST]


        postRequest(
            requestMethod = ApiService.HttpMethod.POST,
            networkBean = networkBean,
            modelAssociation = modelAssociationManage!!,
            onStart = { onStart() },
            completion = {
                completion(it)
            },
            saveInDb = { applicationBeanValidation ->
                applicationBeanValidation
            }
        )

    }

    /**
     * Same request bean and analytics event as postPasswordRecoveryFirst, sent to the OTP variant
     * of the first recovery step.
     */
    fun postPasswordRecoveryFirstOtp(
        onStart: () -> Unit = {},
        passwordRecoveryFirstRequestApplicationBean: PasswordRecoveryFirstRequestApplicationBean,
        completion: (Any) -> Unit
    ) {

        analyticsManager.logEvent(AnalyticsEvent.RECOVER_PASSWORD_EVENT)

        var networkBean =
            networkMapper.toNetworkBean(passwordRecoveryFirstRequestApplicationBean)
        var modelAssociationManage =
            ModelAssociation.modelAssociationMap[Endpoint.PASSWORD_RECOVERY_FIRST_OTP]


        postRequest(
            requestMethod = ApiService.HttpMethod.POST,
            networkBean = networkBean,
            modelAssociation = modelAssociationManage!!,
            onStart = { onStart() },
            completion = {
                completion(it)
            },
            saveInDb = { applicationBeanValidation ->
                applicationBeanValidation
            }
        )

    }

    /**
     * Confirms the password recovery with its own request type. The result is passed through
     * without being stored.
     */
    fun postPasswordRecoverySecond(
        onStart: () -> Unit = {},
        abPasswordRecoverySecondRequest: ABPasswordRecoverySecondRequest,
        completion: (Any) -> Unit
    ) {
        analyticsManager.logEvent(AnalyticsEvent.RECOVER_PASSWORD_CONFIRM_EVENT)
        var networkBean =
            networkMapper.toNetworkBean(abPasswordRecoverySecondRequest)
        var modelAssociationManage =
            ModelAssociation.modelAssociationMap[Endpoint.PASSWORD_RECOVERY_SECOND]

        postRequest(
            requestMethod = ApiService.HttpMethod.POST,
            networkBean = networkBean,
            modelAssociation = modelAssociationManage!!,
            onStart = { onStart() },
            completion = {
                completion(it)
            },
            saveInDb = { applicationBeanValidation ->
                applicationBeanValidation
            }
        )

    }


    /**
     * Sends no body and no explicit method, so postRequest's defaults apply. The stored
     * credentials stay as they are; clearing them is left to clearCredential.
     */
    fun postLogout(
        onStart: () -> Unit = {},
        completion: (Any) -> Unit = {}
    ) {

        analyticsManager.logEvent(AnalyticsEvent.LOGOUT_EVENT)

        var modelAssociationManage =
            ModelAssociation.modelAssociationMap[Endpoint.LOGOUT]

        postRequest(
            modelAssociation = modelAssociationManage!!,
            onStart = { onStart() },
            completion = {
                completion(it)
            },
            saveInDb = { applicationBeanValidation ->
                applicationBeanValidation
            }
        )

    }

    /**
     * A value from the stored server configuration wins, and ConfigFlags is used only when there
     * is no configuration row or the registration descriptor or its flag is null. For example, a
     * stored enabled=false returns false even if the flag is on.
     */
    fun isRegistrationButtonEnabled(): Boolean {
        val realm = Realm.getDefaultInstance()
        val v = realm.where(ConfigurationRealmBean::class.java).findFirst()
        val flag =
            v?.serviceDescriptorsMap?.registration?.enabled ?: ConfigFlags.isRegistrationEnabled()

        realm.close()
        return flag
    }

    /**
     * Uses the same fallback as isRegistrationButtonEnabled, applied to the registration otp flag.
     */
    fun isOtpEnabled(): Boolean {
        val realm = Realm.getDefaultInstance()
        val v = realm.where(ConfigurationRealmBean::class.java).findFirst()
        val flag =
            v?.serviceDescriptorsMap?.registration?.otp ?: ConfigFlags.isOtpEnabled()

        realm.close()
        return flag
    }

    companion object {

        /**
         * Numeric codes run from 0 for GUEST to 4 for LOGGED_IN, with the authentication-required
         * states in between.
         */
        enum class LOGIN_STATUS(val status: Int) {
            GUEST(0),
            LOGGED_IN_BACKGROUND(1),
            LOGGED_IN_AUTH_REQUIRED(2),
            LOGGED_IN_2FA_AUTH_REQUIRED(3),
            LOGGED_IN(4)

        }

    }


}
