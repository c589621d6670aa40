/*
 * Shared view model that holds the repositories injected from the application's Dagger component
 * and the LiveData flags that screens observe. A configuration refresh picks the logged-in or
 * guest request by login state at call time. A successful result is posted as a ConfigurationEvent
 * through EventBus, and an UNAUTHORIZED response is posted as an ErrorEvent whose retry runs the
 * refresh again. Token sync only sends the FCM token to the server when it differs from the last
 * one sent.
 */
package it.melvaro.product

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import it.melvaro.product.bean.application.ConfigurationApplicationBean
import it.melvaro.product.event.ConfigurationEvent
import it.melvaro.product.event.ErrorEvent
import it.melvaro.product.repositories.ConfigurationRepository
import it.melvaro.product.repositories.FCMRepository
import it.melvaro.product.repositories.LoginRepository
import it.melvaro.product.repositories.RealmRepository
import it.melvaro.product.repositories.SettingsRepository
import it.melvaro.product.repositories.TwoFARepository
import it.melvaro.product.utils.ResponseCode
import org.greenrobot.eventbus.EventBus

/**
 * ViewModel
 *
 * View model stay alive during activities/fragments lifecycle and hold shared variable or live data to use everywhere in the application
 *
 * @see androidx.lifecycle.ViewModel
 */
class ProductViewModel(application: Application = Application()) : AndroidViewModel(application) {
    /**
     * Set to false at creation, and set back to false by ProductAppApplication.updateVisibility on
     * each foregrounding.
     */
    val stateLiveData = MutableLiveData<Boolean>()

    /** Raised by a screen whose GET ended in not-found or timeout (BaseFragment.handleError). */
    val timeoutLiveData = MutableLiveData<Boolean>()

    /**
     * All six repositories are filled by inject in the init block; reading any of them before that
     * throws.
     */
    lateinit var realmRepository: RealmRepository
    lateinit var loginRepository: LoginRepository
    lateinit var twoFARepository: TwoFARepository
    lateinit var configurationRepository: ConfigurationRepository
    lateinit var settingsRepository: SettingsRepository
    lateinit var fcmRepository: FCMRepository

    init {
        // Needs ProductAppApplication.instance to be set already; the first access here also
        // builds the lazy component.
        ProductAppApplication.instance.component.inject(this)

        //initialize state live data value
        stateLiveData.value = false

    }




    /**
     * function initRealm
     *
     * initialize ViewModel realm
     *
     */
    fun initRealm(context: Context) = realmRepository.initRealm(context)

    /**
     * function refreshConfiguration
     *
     * reload the configuration (logged in or guest) and post an error event when unauthorized
     *
     */
    fun refreshConfiguration() {
        if(loginRepository.isLoggedIn()) {
            configurationRepository.getConfigurationLoggedIn({
                // The first callback receives the failure. Only UNAUTHORIZED posts an ErrorEvent,
                // and any other code is dropped. apply attaches the retry to the same error
                // object, and the retry checks login state again, so it may take the other branch.
                if(it.code == ResponseCode.UNAUTHORIZED.code) {
                    EventBus.getDefault().post(ErrorEvent(it.apply {
                        retryCallback = {
                            refreshConfiguration()
                        }
                    }))
                }
            }, ConfigurationPoster)
        } else {
            configurationRepository.getConfiguration({
                if(it.code == ResponseCode.UNAUTHORIZED.code) {
                    EventBus.getDefault().post(ErrorEvent(it.apply {
                        retryCallback = {
                            refreshConfiguration()
                        }
                    }))
                }
            }, GuestConfigurationPoster)
        }
    }

    /**
     * After a sign-in the configuration is fetched again, now the logged-in one.
     */
    fun onLoginCompleted() = refreshConfiguration()

    fun syncFcmToken() {
        // The last sent token is read before the request. For example, if the new token equals it,
        // sendTokenToServer is not called.
        val lastSendToken = fcmRepository.lastSendToken
        fcmRepository.getToken(
                {
                    if(it != lastSendToken) {
                        fcmRepository.sendTokenToServer(it)
                    }
                },
                ExceptionIgnorer
        )
    }

    /**
     * Results that are not a ConfigurationApplicationBean are ignored without any event.
     */
    internal object ConfigurationPoster: (Any) -> Unit {
        override fun invoke(it: Any) {
            (it as? ConfigurationApplicationBean)?.let {
                EventBus.getDefault().post(ConfigurationEvent(it))
            }
        }
    }

    /**
     * Behaves the same as ConfigurationPoster and is passed for the guest request.
     */
    internal object GuestConfigurationPoster: (Any) -> Unit {
        override fun invoke(it: Any) {
            (it as? ConfigurationApplicationBean)?.let {
                EventBus.getDefault().post(ConfigurationEvent(it))
            }
        }
    }

    /**
     * Failures to get the token are dropped, so a failed sync has no visible effect and is tried
     * again on the next foregrounding.
     */
    internal object ExceptionIgnorer: (Exception?) -> Unit {
        override fun invoke(it: Exception?) {

        }
    }
}
