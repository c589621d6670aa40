/*
 * Decides where the app goes after the splash screen, based on the application's login status and,
 * for notification launches, a click action string. Both entry points start the next screen and
 * then finish the calling activity.
 */
package it.melvaro.product.ui.activities.splash

import android.app.Application
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.address.form.BaseActivity
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.core.NavigationDestinations.ScreenKey
import it.melvaro.product.repositories.LoginRepository
import it.melvaro.product.services.AppFirebaseMessagingService
import it.melvaro.product.utils.ScreenResolver

class SplashViewModel(application: Application = Application()) : NavigationViewModel(application) {

    override fun computeTitle(): String = ""

    val initialDataLoaded = MutableLiveData<Any>()


    override fun initViewModel() = ProductAppApplication.getInstance().component.inject(this)

    fun handleClickAction(activity: BaseActivity<*>, clickAction: String) {
        // An unknown click action gives null; in that case nothing is started and the activity
        // just finishes.
        val screen = ScreenResolver.fromClickAction(clickAction)
        if (screen != null) {
            timber.log.Timber.d(screen.name)
            // Status values are compared as numbers, so any login status at least as high as the
            // screen requires opens it. A lower status falls back to the start screen.
            if (ProductAppApplication.getInstance().loginStatus.status >= screen.requiredLoginStatus().status) {
                val intent = ScreenResolver.createIntent(screen, Intent.ACTION_MAIN)
                // The original click action is copied onto the new intent, so the target screen
                // receives it too.
                intent.putExtra(
                    AppFirebaseMessagingService.clickActionKey,
                    activity.intent.getStringExtra(AppFirebaseMessagingService.clickActionKey)
                )
                activity.startActivity(intent)
            } else {
                openStartDestination(activity)
            }
        }
        activity.finish()
    }


    fun openStartDestination(activity: BaseActivity<*>) {
        // The order of checks matters. A pending 2FA check wins first. Next, a required login or a
        // registered device sends the user to LOGIN, even when the status is LOGGED_IN. Only after
        // that does LOGGED_IN reach HOME, and any other status gets ONBOARDING.
        if  (ProductAppApplication.getInstance().loginStatus == LoginRepository.Companion.LOGIN_STATUS.LOGGED_IN_2FA_AUTH_REQUIRED) {
            goTo(
                activity,
                ScreenKey.TWOFA_LANDING
            )
        } else if (ProductAppApplication.getInstance().loginStatus == LoginRepository.Companion.LOGIN_STATUS.LOGGED_IN_AUTH_REQUIRED || twoFARepository.isDeviceRegistered()) {
                goTo(
                    activity,
                    ScreenKey.LOGIN
                )
        } else {
            if (ProductAppApplication.getInstance().loginStatus == LoginRepository.Companion.LOGIN_STATUS.LOGGED_IN) {
                goTo(
                    activity,
                    ScreenKey.HOME
                )
            } else {
                goTo(
                    activity,
                    ScreenKey.ONBOARDING
                )
            }
        }

        activity.finish()
    }
}
