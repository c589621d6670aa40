/*
 * Routes an app launch. It hides the app bar, refreshes a background login state, and then asks
 * SplashViewModel either to follow a notification click action carried in the intent or to open
 * the default start screen. The view model finishes the activity after routing, so the splash
 * screen stays up only briefly.
 */
package it.melvaro.product.ui.activities.splash

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.google.android.material.appbar.AppBarLayout
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.ViewIds
import it.melvaro.product.address.form.BaseActivity
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.event.ErrorEvent
import it.melvaro.product.repositories.LoginRepository
import it.melvaro.product.services.AppFirebaseMessagingService
import it.melvaro.product.state.DefaultEnabledFlag
import it.melvaro.product.ui.basecomponent.PanelState
import org.greenrobot.eventbus.EventBus
import java.util.HashMap

class SplashActivity : BaseActivity<SplashViewModel>() {
    override val dataSource: BaseActivity<*> get() = this

    private var loading = false
    private val stateLiveData = MutableLiveData<PanelState>()
    private var savedState: Bundle? = null

    override fun onRestoreState(bundle: Bundle?) {
        savedState = bundle
    }

    override fun onPreCreate() {
        viewModel = NavigationViewModel.getViewModel(this, SplashViewModel::class.java)
    }

    override val context: Context get() = this

    override val fabState: MutableLiveData<PanelState> get() = stateLiveData

    /**
     * The FAB text flag doubles as the loading flag that canHideFab reports back.
     */
    override fun setFabTextVisible(visible: Boolean) {
        loading = visible
    }

    override fun canHideFab() = loading

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (findViewCached(ViewIds.appbar) as AppBarLayout).visibility = View.GONE
        // For a login held in the background, the fragmentToOpen extra is dropped and the login
        // status is refreshed before routing reads it.
        if (ProductAppApplication.getInstance().loginStatus == LoginRepository.Companion.LOGIN_STATUS.LOGGED_IN_BACKGROUND) {
            intent.removeExtra("fragmentToOpen")
            ProductAppApplication.getInstance().updateLoginStatus()
        }

        var clickAction: String? = null
        // The click action is read only while DefaultEnabledFlag is enabled; otherwise the start
        // screen opens even for a notification launch.
        if (DefaultEnabledFlag.enabled) {
            clickAction = intent.getStringExtra(AppFirebaseMessagingService.clickActionKey)
        }

        if (clickAction != null) {
            viewModel.handleClickAction(this, clickAction)
        } else {
            viewModel.openStartDestination(this)
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private val viewCache = HashMap<Int, View?>()

    /**
     * Found views are remembered per id. An id that resolves to null is looked up again on each
     * call, because a stored null falls through the elvis operator.
     */
    override fun findViewCached(id: Int) =
        viewCache[id] ?: findViewById<View?>(id).also { viewCache[id] = it }

    @Suppress("UNUSED_PARAMETER")
    override fun onErrorEvent(errorEvent: ErrorEvent) {
        // Errors are not handled on the splash screen
    }
}
