/*
 * Keeps this device's Firebase messaging token registered with the server. The token is fetched
 * from FirebaseInstanceId, wrapped in an auth header built by the cryptor, and posted to the
 * subscription or unsubscription endpoint. The last token the server accepted is kept under the
 * "fcmTokenNew" preference: sendTokenToServer writes it, revokeToken clears it, and lastSendToken
 * reads it. Both network methods do nothing when DefaultEnabledFlag is off. The lateinit
 * preferences and cryptor are filled through inject() and must be set before any member here reads
 * them.
 */
package it.melvaro.product.repositories

import android.os.Bundle
import com.google.firebase.iid.FirebaseInstanceId
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.bean.DefaultBean
import it.melvaro.product.bean.ModelAssociation
import it.melvaro.product.bean.network.requests.FCMTokenRequest
import it.melvaro.product.core.AnalyticsEvent
import it.melvaro.product.core.SecurePreferences
import it.melvaro.product.crypto.AuthType
import it.melvaro.product.crypto.LoginCryptor
import it.melvaro.product.login.Endpoint
import it.melvaro.product.repositories.interfaces.ILoginRepository
import it.melvaro.product.retrofit.ApiService
import it.melvaro.product.state.DefaultEnabledFlag
import timber.log.Timber

class FCMRepository : BaseRepository(), ILoginRepository {

    override lateinit var sharedPreferenceManager: SecurePreferences

    override lateinit var cryptor: LoginCryptor

    override fun inject() {
        ProductAppApplication.instance.component.inject(this)
    }

    /**
     * get last FCM token sent to server for current device.
     */
    val lastSendToken: String?
        get() = sharedPreferenceManager.retrieveData("fcmTokenNew", true)

    /**
     * unsubscribes the current FCM token from push notifications on the server
     */
    fun revokeToken(onComplete: () -> Unit) {

        // With the flag off, onComplete still runs, so a caller waiting on the callback carries on
        // without any network call.
        if (!DefaultEnabledFlag.enabled) {
            onComplete()
            return
        }

        val analyticsEvent = Bundle()
        analyticsManager.logEvent(AnalyticsEvent.PUSH_NOTIFICATION_UNSUBSCRIBE, analyticsEvent)

        // The token is fetched fresh from Firebase rather than read from lastSendToken. If the
        // fetch fails, the error branch still calls onComplete and leaves the stored token as it
        // was.
        getToken({ token ->

            val authHeader = cryptor.buildAuthHeader("", token, AuthType.EDIT_PASSWORD)
            val request = FCMTokenRequest(authHeader)

            // The completion clears the stored token whatever bean comes back, unlike
            // sendTokenToServer, which saves only on OK.
            postRequest(
                    requestMethod = ApiService.HttpMethod.POST,
                    modelAssociation = ModelAssociation.modelAssociationMap[Endpoint.NOTIFICATION_UNSUBSCRIPTION]!!,
                    networkBean = request,
                    completion = {
                        sharedPreferenceManager.save("fcmTokenNew", null)
                        onComplete()
                    },
                    saveInDb = { it }
            )
        }, {
            onComplete()
        })
    }

    fun sendTokenToServer(token: String) {

        val isLoggedIn = isLoggedIn()
        // Logged-out users and a disabled flag both return silently, so nothing is logged or
        // stored and lastSendToken keeps its earlier value.
        if (!isLoggedIn || !DefaultEnabledFlag.enabled) return

        val analyticsEvent = Bundle()
        analyticsManager.logEvent(AnalyticsEvent.PUSH_NOTIFICATION_SUBSCRIBE, analyticsEvent)

        val authHeader = cryptor.buildAuthHeader("", token, AuthType.EDIT_PASSWORD)
        val request = FCMTokenRequest(authHeader)

        postRequest(
                requestMethod = ApiService.HttpMethod.POST,
                modelAssociation = ModelAssociation.modelAssociationMap[Endpoint.NOTIFICATION_SUBSCRIPTION]!!,
                networkBean = request,
                completion = { defaultBean ->

                    if (defaultBean == DefaultBean.OK) {
                        // Only a DefaultBean.OK answer records the token; any other result leaves
                        // the previous value in place.
                        sharedPreferenceManager.save("fcmTokenNew", token)
                    }
                },
                saveInDb = { it }
        )
    }


    /**
     * Asks Firebase for the instance id asynchronously, and both callbacks run from the task's
     * completion listener. onError gets the task's exception, which may be null. A successful task
     * whose result carries no token calls neither callback.
     */
    fun getToken(onComplete: (String) -> Unit, onError: (Exception?) -> Unit) {
        val firebaseInstanceId = FirebaseInstanceId.getInstance()
        firebaseInstanceId.instanceId
                .addOnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        onError(task.exception)
                        return@addOnCompleteListener
                    }
                    val firebaseToken = task.result?.token
                    if (firebaseToken != null) {
                        Timber.d("Firebase token-> $firebaseToken")
                        onComplete(firebaseToken)
                    }
                }
    }

}
