/*
 * Hosts the app's main navigation screen: it ties the drawer, toolbar menu, overlay and floating
 * panel state to MainViewModel, and turns deep links and results from child screens into
 * navigation changes and user messages. In onCreate it first restores state and routes the launch
 * intent through onNewIntent, then observes the view model's start destination, login state and
 * device registration, so the header, menu and two-factor items follow those values. Deep links
 * whose host contains "totp" lead to device registration, and links under the password recovery
 * asset path lead to recovery or logout. Each finished child screen is matched by request code in
 * onActivityResult. The "selected_drawer" bundle key carries the current navigation id from
 * onSaveInstanceState back into onCreate.
 */
package it.melvaro.product.ui.activities.main

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.android.material.navigation.NavigationView
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.ViewIds
import it.melvaro.product.address.form.AttachmentClickListener
import it.melvaro.product.address.form.BaseActivity
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.bean.application.AlertApplicationBean
import it.melvaro.product.bean.application.AttachmentApplicationBean
import it.melvaro.product.core.AppConstants
import it.melvaro.product.core.NavigationDestinations.AssetPage as Page
import it.melvaro.product.core.NavigationDestinations.ScreenKey
import it.melvaro.product.event.ConfigurationEvent
import it.melvaro.product.extensions.manageConfiguration
import it.melvaro.product.navigation.NavigationCallbacks
import it.melvaro.product.ui.basecomponent.PanelState
import it.melvaro.product.utils.ScreenResolver
import it.melvaro.product.utils.makeStyledSnackbar
import it.melvaro.product.utils.makeTextSnackbarAtTop
import it.melvaro.product.utils.showConfirmDialog
import it.melvaro.product.utils.showMessageDialog
import it.melvaro.product.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Many overrides below only forward to BaseActivity without changing arguments or results; the
 * logic specific to this screen sits in the lifecycle, intent, result and menu handlers.
 */
class MainActivity : BaseActivity<MainViewModel>(), NavigationCallbacks, AttachmentClickListener {
    override lateinit var drawerToggle: ActionBarDrawerToggle
    /**
     * True for two seconds after a first back press; a second press inside that window leaves the
     * screen.
     */
    private var quitPending: Boolean = false
    private var savedState: Bundle? = null
    override val fabState: MutableLiveData<PanelState> = MutableLiveData()
    /**
     * Being a public var, it can also be written from outside, and canHideFab reports whatever was
     * stored last.
     */
    var busy = false

    override fun setFabTextVisible(value: Boolean) {
        busy = value
    }

    /** The last value passed to setFabTextVisible, as in the other hosts. */
    override fun canHideFab() = busy
    /**
     * Every baseViewModel use depends on onPreCreate having assigned viewModel first.
     */
    private val baseViewModel: MainViewModel get() = viewModel
    override fun onPreCreate() {
        viewModel =
            NavigationViewModel.getViewModel(this, MainViewModel::class.java)
    }
    /**
     * The one flag drives the base overlay, the floating button's interactivity, the bottom
     * navigation's visibility and the drawer, always with lockMode true.
     */
    override fun setOverlayVisible(visible: Boolean) {
        super.setOverlayVisible(visible)
        setFabInteractive(visible)
        setBottomNavVisible(visible)
        setDrawerState(visible, true)
    }
    /**
     * The restored bundle is only kept here; onCreate reads its own savedInstanceState argument
     * for the drawer selection.
     */
    override fun onRestoreState(savedInstanceState: Bundle?) {
        savedState = savedInstanceState
    }
    override fun setToolbarTitle(titleResId: Int) {
        super.setToolbarTitle(titleResId)
    }
    override fun openAttachment(
        context: Context?,
        attachment: AttachmentApplicationBean,
        doctype: String,
        spid: String?,
        onAttachmentOpened: (() -> Unit)?,
        onAttachmentFailed: (() -> Unit)?
    ) {
        super.openAttachment(
            context,
            attachment,
            doctype,
            spid,
            onAttachmentOpened,
            onAttachmentFailed
        )
    }
    override val dataSource: BaseActivity<*> = this
    override val context: Context = this
    override fun finishDrawerSetup() {
        super.finishDrawerSetup()
    }
    override fun createHeaderView(layoutResId: Int) = super.createHeaderView(layoutResId)
    override fun closeDrawer() {
        super.closeDrawer()
    }
    override fun setDrawerState(enable: Boolean, lockMode: Boolean) {
        super.setDrawerState(enable, lockMode)
    }
    override fun handleSavedState(savedInstanceState: Bundle?) {
        super.handleSavedState(savedInstanceState)
    }
    fun handlePasswordRecoveryUri(uri: Uri) {
        // When logged out, the recovery screen gets the link through its shortcut intent extra; if
        // that shortcut entry is missing, the navigation still happens without the URI.
        if (!baseViewModel.loginRepository.isLoggedIn()) {
            AppConstants.SHORTCUTS[ScreenKey.EDIT_PASSWORD_RECOVERY]?.intent?.putExtra(
                AppConstants.EXTRA_PASSWORD_RECOVERY_URI,
                uri
            )
            baseViewModel.goToScreen(
                this,
                ScreenKey.EDIT_PASSWORD_RECOVERY
            )
        } else {
            // When logged in, the user is logged out instead, with a bundle carrying the password
            // recovery request code and the URI. For example, a recovery link opened during a
            // session first ends that session.
            val bundle = Bundle()
            bundle.putInt(
                AppConstants.EXTRA_REQUEST_CODE,
                AppConstants.PASSWORD_RECOVERY_REQUEST_CODE
            )
            bundle.putParcelable(
                AppConstants.EXTRA_URI,
                uri
            )
            baseViewModel.logout(
                this,
                bundle
            )
        }
    }
    override fun refreshMainState() {
        super.refreshMainState()
    }
    override fun onDestinationChanged(navigationId: Int) {
        super.onDestinationChanged(navigationId)
    }
    override fun setDrawerEnabled(enabled: Boolean) {
        super.setDrawerEnabled(enabled)
    }
    override fun applyTwoFaState(enabled: Boolean) {
        super.applyTwoFaState(enabled)
    }
    override fun dispatchMenuItem(item: MenuItem): Boolean {
        return super.dispatchMenuItem(item)
    }
    override fun applyConfiguration(newConfig: Configuration?) {
        super.applyConfiguration(newConfig)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state is handled and the main state refreshed before any observer is registered
        // below.
        handleSavedState(savedInstanceState)
        refreshMainState()
        val selectedDrawerItemId =
            if (savedInstanceState != null) savedInstanceState.getInt("selected_drawer") else null
        // The launch intent goes through the same deep-link handling as later intents, before
        // resolveStartNavigation, so a "fragmentToOpen" extra that onNewIntent adds is read on the
        // next line.
        onNewIntent(intent)
        baseViewModel.resolveStartNavigation(
            this,
            intent?.extras?.getString("fragmentToOpen"),
            selectedDrawerItemId
        ).observe(
            this,
            Observer { itemId ->
                itemId?.let { resolvedId ->
                    baseViewModel.onNavigationItemSelected(
                        this,
                        resolvedId
                    )
                    // A null resolved id selects nothing; otherwise the view model selects the
                    // item and the destination callbacks run.
                    onDestinationChanged(resolvedId)
                }
            }
        )
        baseViewModel.getLoggedIn().observe(
            this,
            Observer {
                // Rebuilding the options menu makes onCreateOptionsMenu hide or show logout for
                // the new login state.
                invalidateOptionsMenu()
                ScreenResolver.update(this)
                val headerView =
                    findViewById<NavigationView>(ViewIds.navigation).getHeaderView(0)
                // The drawer header shows the repository's user only when the login value is
                // exactly true; false or null shows the guest string.
                headerView.findViewById<TextView>(ViewIds.navigation_header_username)
                    .text = if (it == true) baseViewModel.loginRepository.user else getString(
                    R.string.navigation_header_guest
                )
                // Writing the registration state here also fires the observer below when
                // two-factor is enabled, so the two-factor items refresh on every login change.
                baseViewModel.getDeviceRegisteredLiveData().value = baseViewModel.twoFARepository.isDeviceRegistered()
            }
        )
        // The registration observer exists only if two-factor is enabled and supported when the
        // screen is created; toggling that setting later does not add or remove it.
        if (baseViewModel.configurationRepository.isTwoFaEnabledAndSupported()) {
            baseViewModel.getDeviceRegistered().observe(
                this,
                Observer {
                    // Ignored while logged out. Otherwise an unregistered device shows the
                    // two-factor entry (visibility true) and passes state false; a registered one
                    // hides it and passes true.
                    if (baseViewModel.getLoggedInLiveData().value == true) {
                        applyTwoFaVisibility(!it)
                        applyTwoFaState(it)
                    }
                }
            )
        }
    }
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Returning false while the overlay is visible means no options menu is shown over it.
        if (findViewById<FrameLayout>(ViewIds.overlay_view).visibility == View.VISIBLE) {
            return false
        }
        menuInflater.inflate(it.melvaro.product.R.menu.main_activity_menu, menu)
        // Only an explicit false hides logout; a login value that has not been set yet leaves it
        // visible.
        if (baseViewModel.getLoggedInLiveData().value == false) {
            menu?.findItem(it.melvaro.product.R.id.main_activity_menu_logout)
                ?.isVisible = false
        }
        return true
    }
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only the intent's data URI is inspected; intents without data change nothing here.
        intent?.data?.also { data ->
            if (data.host != null && data.host!!.contains("totp") &&
                baseViewModel.loginRepository.isLoggedIn() &&
                !baseViewModel.twoFARepository.isDeviceRegistered()
            ) {
                // Before CREATED the target screen is recorded as the "fragmentToOpen" extra, the
                // key onCreate reads. The other branch stores the intent and opens the
                // register-device item directly.
                if (!lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                    // Until then the choice is carried as the screen key's name on this same
                    // intent.
                    intent.putExtra(
                        "fragmentToOpen",
                        ScreenKey.TWOFA_ONBOARDING.name
                    )
                } else {
                    // Once created, the intent is kept as the activity's current one and the
                    // register-device item is selected without forcing.
                    setIntent(intent)
                    baseViewModel.setSelectedNavigationItem(R.id.nav_regdevice, false)
                }
            } else if (data.path != null && data.path!!.startsWith(
                    "/" + Page.PASSWORD_RECOVERY.assetPath
                )
            ) {
                // Paths starting with "/" plus the recovery asset path go to
                // handlePasswordRecoveryUri, which picks recovery or logout from the login state.
                handlePasswordRecoveryUri(data)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both login request codes share one handler: success forces the home item, while failure
        // turns off the "fingerprint" preference if it was on and clears stored credentials.
        if (requestCode == AppConstants.LOGIN_REQUEST_CODE || requestCode == AppConstants.LOGIN_RETRY_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                baseViewModel.getDeviceRegistered()
                baseViewModel.setSelectedNavigationItem(R.id.nav_home, force = true)
            } else {
                if (baseViewModel.settingsRepository.isFingerprintEnabled()) {
                    baseViewModel.settingsRepository.switchBooleanPreference(
                        "fingerprint",
                        false
                    )
                }
                baseViewModel.loginRepository.clearCredential()
            }
        } else if (requestCode == AppConstants.PASSWORD_RECOVERY_REQUEST_CODE) {
            // Each snackbar is anchored to the first child of the content view and is skipped if
            // there is none.
            if (resultCode == Activity.RESULT_OK) {
                findViewById<View>(android.R.id.content).let {
                    (it as? ViewGroup)?.getChildAt(0)?.let { view ->
                        makeStyledSnackbar(
                            view,
                            R.string.edit_password_ok
                        )
                    }
                }
            }
        } else if (requestCode == AppConstants.EDIT_PASSWORD_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                findViewById<View>(android.R.id.content).let {
                    (it as? ViewGroup)?.getChildAt(0)?.let { view ->
                        makeStyledSnackbar(
                            view,
                            R.string.edit_password_ok
                        )
                    }
                }
            }
        } else if (requestCode == AppConstants.RESULT_MESSAGE_REQUEST_CODE) {
            // The message comes from the EXTRA_MESSAGE extra; a missing extra or missing data
            // shows nothing.
            if (resultCode == Activity.RESULT_OK && data != null) {
                data.getStringExtra(AppConstants.EXTRA_MESSAGE)?.let {
                    (findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(
                        0
                    )?.let { view ->
                        makeTextSnackbarAtTop(
                            view,
                            it
                        )
                    }
                }
            }
        } else if (requestCode == AppConstants.EDIT_CONTACTS_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                findViewById<View>(android.R.id.content).let {
                    (it as? ViewGroup)?.getChildAt(0)?.let { view ->
                        makeStyledSnackbar(
                            view,
                            R.string.edit_contacts_ok
                        )
                    }
                }
            }
        } else if (requestCode == AppConstants.REGISTER_DEVICE_REQUEST_CODE ||
            requestCode == AppConstants.REGISTER_DEVICE_AT_LOGIN_REQUEST_CODE
        ) {
            // Both registration codes force the home item and show the same success dialog; on
            // failure an optional message is shown, and stored credentials are cleared only for
            // the at-login code.
            if (resultCode == Activity.RESULT_OK) {
                baseViewModel.setSelectedNavigationItem(R.id.nav_home, force = true)
                (findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)?.let { view ->
                    showMessageDialog(
                        view.context,
                        getString(R.string.reg_device_ok_title),
                        getString(R.string.reg_device_ok_desc)
                    )
                        .show()
                }
            } else {
                // A failed result may still carry an explanatory message in EXTRA_MESSAGE, shown
                // at the top of the screen.
                if (data != null) {
                    data.getStringExtra(AppConstants.EXTRA_MESSAGE)?.let {
                        (findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(
                            0
                        )?.let { view ->
                            makeTextSnackbarAtTop(
                                view,
                                it
                            )
                        }
                    }
                }
                if (requestCode == AppConstants.REGISTER_DEVICE_AT_LOGIN_REQUEST_CODE) {
                    baseViewModel.loginRepository.clearCredential()
                }
            }
        } else if (requestCode == AppConstants.CONFIRM_DEVICE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            (findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)?.let { view ->
                showMessageDialog(
                    view.context,
                    getString(R.string.reg_device_ok_title),
                    getString(R.string.reg_device_ok_desc)
                )
                    .show()
            }
        }
    }
    override fun onBackPressed() {
        // First press: a toast is shown and the flag is set, then cleared 2000 ms later. A second
        // press within those 2 seconds turns off the application's background lock, updates its
        // login status and goes back normally.
        if (!quitPending) {
            Toast.makeText(this, it.melvaro.product.R.string.press_again_to_quit, Toast.LENGTH_SHORT)
                .show()
            quitPending = true
            Handler().postDelayed({ quitPending = false }, 2000)
        } else {
            ProductAppApplication.instance.backgroundLockEnabled = false
            ProductAppApplication.instance.updateLoginStatus()
            super.onBackPressed()
        }
    }
    override fun onConfigurationChanged(newConfig: Configuration) {
        // The screen applies the new configuration before the base handler runs; the explicit
        // super<BaseActivity> selects that class's implementation.
        applyConfiguration(newConfig)
        super<BaseActivity>.onConfigurationChanged(newConfig)
    }
    override fun onResume() {
        super.onResume()
        // Registration state is requested again on each resume, so changes made while the screen
        // was hidden are picked up.
        baseViewModel.getDeviceRegistered()
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConfigurationEvent(configurationEvent: ConfigurationEvent) {
        // Delivered on the main thread by EventBus; it is handled only while resumed is true and
        // the current destination is not home.
        if (resumed &&
            baseViewModel.getNavigationIdLiveData().value != R.id.nav_home
        ) {
            manageConfiguration(
                baseViewModel.configurationRepository,
                configurationEvent.configuration,
                baseViewModel.settingsRepository.isFingerprintEnabled(),
                if (baseViewModel.getLoggedInLiveData().value == true) {
                    // Logged-in users get the SUMMARY opening condition; a false or unset login
                    // value gets DEFAULT.
                    AlertApplicationBean.OPENINGCONDITION.SUMMARY
                } else {
                    AlertApplicationBean.OPENINGCONDITION.DEFAULT
                }
            )
        }
    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // No navigation id is saved while the live data is still null, leaving onCreate to resolve
        // the start screen from the intent.
        baseViewModel.getNavigationIdLiveData().value?.let { navId ->
            outState.putInt(
                "selected_drawer",
                navId
            )
        }
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            it.melvaro.product.R.id.main_activity_menu_logout -> {
                // The confirmation text differs for a registered device; logout, with
                // LOGOUT_REQUEST_CODE, starts only when the user confirms.
                showConfirmDialog(
                    this,
                    getString(it.melvaro.product.R.string.logout),
                    getString(
                        if (baseViewModel.twoFARepository.isDeviceRegistered()) {
                            it.melvaro.product.R.string.confirm_logout_registered
                        } else {
                            it.melvaro.product.R.string.confirm_logout
                        }
                    ),
                    DialogInterface.OnClickListener { _, _ ->
                        baseViewModel.logout(
                            this,
                            AppConstants.LOGOUT_REQUEST_CODE
                        )
                    }
                ).show()
                true
            }
            it.melvaro.product.R.id.main_activity_menu_settings -> {
                baseViewModel.goToSettings(this)
                true
            }
            else -> {
                // Items other than logout and settings are handled by the shared menu dispatch,
                // whose result is returned.
                dispatchMenuItem(item)
            }
        }
    }
    override fun applyTwoFaVisibility(visible: Boolean) {
        super.applyTwoFaVisibility(visible)
    }
    companion object {
        /**
         * The intent is built with the application instance as its context, so no activity is
         * needed to create it.
         */
        fun createIntent() = Intent(
            ProductAppApplication.instance,
            MainActivity::class.java
        )
    }
}
