/*
 * Base class for the app's activities: it sets up the secure window, theme, layout, toolbar, event
 * bus and custom tabs, then rebuilds navigation from saved state or from the launching intent.
 * Navigation lives in the view model's back stack of StackItem. Back presses pop that stack and,
 * using the container type from NavigationManager.navigationMap, either show the tab pager,
 * re-open the new top screen, or fall back to default back handling. The current fragment can hold
 * a pop back until a fingerprint check passes. EventBus registration is set up in onCreate,
 * dropped in onPause and restored in onResume. FLAG_SECURE is set on create and pause and cleared
 * on resume.
 */
package it.melvaro.product.address.form

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.biometric.BiometricPrompt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import it.melvaro.product.ViewIds
import it.melvaro.product.bean.application.ErrorBean
import it.melvaro.product.event.AuthorizationRequiredEvent
import it.melvaro.product.event.CoreErrorEvent
import it.melvaro.product.event.ErrorEvent
import it.melvaro.product.event.LoadingEvent
import it.melvaro.product.event.SecurityEvent
import it.melvaro.product.extensions.removeFragmentFromActivity
import it.melvaro.product.state.ConfigFlags
import it.melvaro.product.core.NavigationDestinations as INavigationManager
import it.melvaro.product.core.NavigationDestinations.ContainerType.TAB
import it.melvaro.product.core.NavigationManager
import it.melvaro.product.ui.activities.firstLevel.FirstLevelActivity
import it.melvaro.product.ui.activities.firstLevel.FirstLevelViewModel
import it.melvaro.product.ui.activities.main.MainActivity
import it.melvaro.product.ui.basecomponent.DocumentDownloader
import it.melvaro.product.ui.basecomponent.DataSourceProvider
import it.melvaro.product.ui.basecomponent.ErrorHandler
import it.melvaro.product.ui.basecomponent.FabControl
import it.melvaro.product.ui.basecomponent.FingerprintAuthenticator
import it.melvaro.product.ui.basecomponent.PanelState
import it.melvaro.product.ui.basecomponent.TabPagerView
import it.melvaro.product.utils.StackItem
import it.melvaro.product.utils.showConfirmDialog
import it.melvaro.product.utils.customtabs.CustomTabActivityHelper
import it.melvaro.product.R
import java.util.ArrayList
import java.util.EmptyStackException
import java.util.Stack
import javax.crypto.Cipher
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * L'activity di base che deve essere estesa da qualunque activity deve supportare le operazioni
 * base con il ViewModel e aiutare nella definizione del Layout
 */
abstract class BaseActivity<T : NavigationViewModel> : AppCompatActivity(),
    DataSourceProvider,
    TabPagerView,
    FabControl,
    DocumentDownloader,
    CustomTabActivityHelper.CustomTabCallback, FingerprintAuthenticator, ErrorHandler {

    /**
     * True only between onResume and onPause, and only this class changes it.
     */
    var resumed = false
        private set
    lateinit var customTabActivityHelper: CustomTabActivityHelper
    var appCompatDelegate: androidx.appcompat.app.AlertDialog? = null
    /**
     * Read by onCreate in setContentView, so an override must be usable before the subclass's own
     * onCreate body runs.
     */
    open val layoutId = R.layout.base_activity
    val titleLiveData: MutableLiveData<String> = MutableLiveData()
    /**
     * Must be set before onCreate reaches applyDarkMode, which is the first read (onPreCreate is
     * the hook that runs earlier); otherwise Kotlin throws UninitializedPropertyAccessException.
     */
    open lateinit var viewModel: T
    private var parentIntent: Intent? = null
    override val dataSource: BaseActivity<out NavigationViewModel> = this

    /**
     * Goes through viewModel, so it is only valid once viewModel has been set.
     */
    override val cipher: Cipher?
        get() = viewModel.sharedPreferenceAuthManager.cryptor.cipher

    override lateinit var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback

    /**
     * Forwards to the interface's default implementation; the fab, fingerprint and bottom sheet
     * overrides below follow the same pattern.
     */
    override fun createBottomSheetCallback(): BottomSheetBehavior.BottomSheetCallback =
        super.createBottomSheetCallback()

    open fun onBottomSheetIdle() {}

    open fun onBottomSheetSlide() {}

    override fun showAuthFingerprint(
        requestCode: Int,
        title: String?,
        onAuthenticationSucceeded: (result: BiometricPrompt.AuthenticationResult, requestCode: Int) -> Unit,
        onAuthenticationError: (requestCode: Int) -> Unit
    ) {
        super.showAuthFingerprint(
            requestCode,
            title,
            onAuthenticationSucceeded,
            onAuthenticationError
        )
    }

    /**
     * Answered by the view model's two-factor repository rather than by asking the system about
     * biometric enrollment.
     */
    override fun hasEnrolledFingerprints() = viewModel.twoFARepository.isDeviceRegistered()

    override fun setFabIcon(res: Int) = super.setFabIcon(res)

    override fun setFabInteractive(interactive: Boolean) = super.setFabInteractive(interactive)

    /** The fab is up (extended or shrunk), so showing it again is not needed. */
    override fun isFabRunning() = fabState.value == PanelState.EXTENDED || fabState.value == PanelState.SHRINKED

    override fun setFabText(res: Int) = super.setFabText(res)

    override fun setFabVisible(visible: Boolean) = super.setFabVisible(visible)

    /**
     * Metodo per mettere indietro di una posizione il backStack se è stato premuto il tasto back/up
     */
    fun popNavigationStack(stack: Stack<StackItem>) {
        // Pops the current screen and then peeks at the new top. If the stack held one item, peek
        // throws EmptyStackException. onBackPressed catches that and finishes the activity; other
        // callers receive the exception. Example: [Home, Detail] leaves Home on top, while [Home]
        // throws.
        stack.pop() //posizione attuale
        val newBackPage = stack.peek() //nuova posizione, dopo il back
        // The !! throws NullPointerException when the item has no entry in navigationMap.
        when (NavigationManager.navigationMap[newBackPage.navigationItem]!!.container) {
            TAB -> {
                val pager = findViewById<ViewPager>(ViewIds.pager)
                // An adapter on the pager means the tabs are already built, so showing the tab
                // container is enough; without one, the screen is rebuilt through goToScreen.
                if (pager.adapter != null) {
                    viewModel.showContainer(this, TAB, true)
                } else {
                    viewModel.goToScreen(
                        this,
                        newBackPage.navigationItem,
                        false
                    )
                }
            }
            else -> super.onBackPressed()
        }
    }

    /**
     * Reached from onErrorEvent; subclasses can override it to handle errors their own way.
     */
    open fun handleError(errorBean: ErrorBean) = handleErrorBean(errorBean)

    /** Looks a view up in this activity's layout; subclasses may keep the views they found. */
    open fun findViewCached(id: Int): View? = findViewById(id)

    override fun getSupportParentActivityIntent(): Intent? = parentIntent

    open fun initUi() = initFab()

    /**
     * A null bundle on a first launch skips restoreState.
     */
    open fun handleBundle(bundle: Bundle?) {
        bundle?.let { restoreState(it) }
    }

    /**
     * Runs before super.onCreate and before any view model access in onCreate.
     */
    abstract fun onPreCreate()

    override val isFingerprintEnabled3: Boolean get() = viewModel.settingsRepository.isFingerprintEnabled()

    override fun showFabLoading(view: View?) = super.showFabLoading(view)

    override fun setFabClickListener(onClickListener: (View) -> Unit) =
        super.setFabClickListener(onClickListener)

    /**
     * In MainActivity, hiding the container also removes its fragment, so showing it again needs a
     * new fragment.
     */
    open fun setMainContainerVisible(visible: Boolean) {
        findViewById<FrameLayout>(ViewIds.main_container).visibility =
            if (visible) View.VISIBLE else View.GONE
        if (!visible && this is MainActivity) {
            this.removeFragmentFromActivity(R.id.main_container)
        }
    }

    open fun navigateTo(navAssociation: INavigationManager.Destination, subparameter: String?) {
        setupTabs(navAssociation, subparameter)
    }

    override fun resetTabs() = clearPager()

    open fun setBottomNavVisible(visible: Boolean) = setTabsEnabled(visible)

    override fun hideFabOnScroll(listener: View?) = super.hideFabOnScroll(listener)

    open fun setNavigationVisibility(bottomNavVisible: Boolean, sideNavVisible: Boolean) =
        setTabsVisible(bottomNavVisible, sideNavVisible)

    open fun setOverlayVisible(visible: Boolean) {
        // Makes the options menu be rebuilt; the safe call lets layouts without an overlay view
        // skip the visibility change.
        invalidateOptionsMenu()
        findViewById<FrameLayout?>(ViewIds.overlay_view)?.visibility =
            if (visible) View.GONE else View.VISIBLE
    }

    override fun showBottomSheetFragment(bottomSheetFragmentClass: Class<out Fragment>) =
        super.showBottomSheetFragment(bottomSheetFragmentClass)

    /**
     * Bound to this activity's lifecycle; each value posted to titleLiveData becomes the action
     * bar title, and nothing happens when there is no support action bar.
     */
    fun observeTitle() {
        titleLiveData.observe(this) { title -> supportActionBar?.title = title }
    }

    override fun setFabColor(res: Int) = super.setFabColor(res)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAuthorizationRequiredEvent(authorizationRequired: AuthorizationRequiredEvent) {
        viewModel.authorizationRequired(this)
    }

    override fun onBackPressed() {
        try {
            val backStack = viewModel.backStackLiveData.value
            // Without a back stack the press is ignored entirely; the activity stays open.
            if (backStack == null) {
                return
            }
            // Peeking an empty stack throws EmptyStackException, which the catch below turns into
            // finish().
            val last = backStack.peek()

            when (NavigationManager.navigationMap[last.navigationItem]!!.container) {
                TAB -> {
                    popNavigationStack(backStack)
                }
                else -> {
                    // A checkFingerprintRequired() result of true keeps the stack unchanged, so
                    // the back press is absorbed until authentication is done.
                    val frag = this.supportFragmentManager.findFragmentById(R.id.main_container)
                    if (frag is BaseFragment<*>) {
                        // For this header fragment, the child in R.id.container decides when it is
                        // a BaseFragment; otherwise the header fragment itself decides.
                        if (frag is DocumentsHeaderFragment) {
                            val f =
                                frag.childFragmentManager.findFragmentById(R.id.container)
                            if (f is BaseFragment<*>) {
                                if (!f.checkFingerprintRequired()) {
                                    popNavigationStack(backStack)
                                }
                                return
                            }
                            if (!frag.checkFingerprintRequired()) {
                                popNavigationStack(backStack)
                            }
                            return
                        }
                        if (!frag.checkFingerprintRequired()) {
                            popNavigationStack(backStack)
                        }
                    } else {
                        // A fragment that is not a BaseFragment gets default back handling, and
                        // the stack is left untouched.
                        super.onBackPressed()
                    }
                }
            }
        } catch (e: EmptyStackException) {
            finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCoreErrorEvent(errorEvent: CoreErrorEvent) {
        timber.log.Timber.tag(this::class.simpleName).e(errorEvent.error)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // onPreCreate runs first, so subclasses can prepare viewModel before applyDarkMode and
        // trackScreen read it.
        onPreCreate()
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        // The night mode is applied before setContentView, so the inflated layout uses the chosen
        // theme.
        applyDarkMode()
        setContentView(layoutId)

        // The matching isRegistered check in onResume stops a second registration, which EventBus
        // would reject with an exception.
        EventBus.getDefault().register(this)
        // Must come before observeTitle, whose observer writes to supportActionBar.
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        viewModel.trackScreen(this)

        customTabActivityHelper = CustomTabActivityHelper()
        customTabActivityHelper.setCallback(this)
        // Runs after setContentView because the UI setup looks up views in the layout.
        initUi()
        handleBundle(savedInstanceState)
        observeTitle()

        // The restored back stack is appended to the view model's stack. FirstLevelActivity also
        // re-opens the top screen when that screen belongs to the tab container.
        if (savedInstanceState != null && savedInstanceState.containsKey(NavigationManager.navigationStackKey)) {
            val previousStack =
                savedInstanceState.getSerializable(NavigationManager.navigationStackKey) as? ArrayList<StackItem>
            if (previousStack != null) {
                val backStack = viewModel.backStackLiveData.value
                backStack?.addAll(previousStack)
                if (this is FirstLevelActivity) {
                    val foundBackStack = (viewModel as FirstLevelViewModel).backStackLiveData.value
                    if (foundBackStack != null) {
                        if (NavigationManager.navigationMap[foundBackStack.peek().navigationItem]!!.container == TAB) {
                            viewModel.goToScreen(
                                this,
                                foundBackStack.peek().navigationItem,
                                false
                            )
                        }
                    }
                }
            }
        } else {
            // On a fresh start, the screen comes from the navigation extra; a value that is not a
            // ScreenKey throws ClassCastException.
            intent.extras?.let { extras ->
                val container = extras.getSerializable(NavigationManager.navigationKey)
                if (container != null) {
                    viewModel.goToScreen(this, container as INavigationManager.ScreenKey)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the callback so the helper no longer refers to the destroyed activity.
        customTabActivityHelper.setCallback(null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onErrorEvent(errorEvent: ErrorEvent) {
        handleError(errorEvent.errorBean)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoadingEvent(loadingEvent: LoadingEvent) {
        showProgressBar(loadingEvent.isLoading)
    }

    open fun showProgressBar(loading: Boolean) {
        findViewById<ProgressBar>(ViewIds.progress_bar).visibility =
            if (loading) View.VISIBLE else View.GONE
    }

    override fun onPause() {
        super.onPause()
        // With FLAG_SECURE set while paused, Android blanks the recents thumbnail and blocks
        // screenshots; onResume clears the flag again.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        resumed = false
        // Events are not delivered while paused; onResume registers again.
        EventBus.getDefault().unregister(this)
        // Hides any loading indicator left visible when the activity leaves the foreground.
        showProgressBar(false)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        resumed = true
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val backStack = viewModel.backStackLiveData.value
        backStack?.let { stack ->
            if (!stack.empty()) {
                // An empty stack is not saved, so onCreate finds no key and falls back to the
                // intent extras.
                outState.putSerializable(NavigationManager.navigationStackKey, stack)
            }
        }
        super.onSaveInstanceState(outState)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSecurityEvent(securityEvent: SecurityEvent) {
        timber.log.Timber.tag(this::class.simpleName).e("SecurityEvent_${securityEvent.securityError}")
        // The popup appears only while the settings flag allows it. The flag is cleared right
        // after show(), so further events do not stack dialogs.
        if (!isFinishing && viewModel.settingsRepository.securityPopupNeedToShow()) {
            val builder = context.showConfirmDialog(
                getString(R.string.attention),
                getString(R.string.security_generic_error),
                { dialog: DialogInterface?, which: Int ->
                    viewModel.settingsRepository.setSecurityPopupNeedToShow()
                    finishAffinity()
                },
                R.string.quit,
                R.string.continue_anyway
            )
            builder.show()
            viewModel.settingsRepository.setSecurityPopupNotNeedToShow()
        }
    }

    override fun onStart() {
        super.onStart()
        // Binding here is paired with unbinding in onStop, so the connection to the custom tab
        // service lasts only while the activity is started.
        customTabActivityHelper.bindCustomTabService(this)
    }

    override fun onStop() {
        super.onStop()
        customTabActivityHelper.unbindCustomTabService(this)
    }

    override fun collapseBottomSheet() = super.collapseBottomSheet()

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        // The launched activity can read its own request code from the "requestCode" extra.
        intent.putExtra("requestCode", requestCode)
        super.startActivityForResult(intent, requestCode)
    }

    override fun showAuthFingerprintIfNeeded(
        requestCode: Int,
        onAuthenticationSucceeded: (result: BiometricPrompt.AuthenticationResult, requestCode: Int) -> Unit,
        onAuthenticationError: (requestCode: Int) -> Unit,
        noNeededFunction: () -> Unit
    ) = super.showAuthFingerprintIfNeeded(
        requestCode,
        onAuthenticationSucceeded,
        onAuthenticationError,
        noNeededFunction
    )

    override fun hideFabLoading(icon: Int, fabCopy: View?, includeText: Boolean) =
        super.hideFabLoading(icon, fabCopy, includeText)

    override fun setFabState(state: PanelState) = super.setFabState(state)

    override fun initBottomSheet() = super.initBottomSheet()

    override fun removeHideOnScroll(listener: View?, disableLapis: Boolean) =
        super.removeHideOnScroll(listener, disableLapis)

    /**
     * Three outcomes: no dark mode support forces light mode; with support, the stored setting
     * either forces dark mode or follows the system.
     */
    fun applyDarkMode() {
        if (ConfigFlags.isDarkModeSupported()) {
            if (viewModel.settingsRepository.getDarkModeEnabled()) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            }
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // A touch that starts outside an expanded bottom sheet collapses it. The event is still
        // dispatched, so the view under the finger receives it as well. The layout must hold a
        // bottom_sheet view with a bottom sheet behavior, or BottomSheetBehavior.from throws.
        if (event?.action == MotionEvent.ACTION_DOWN) {
            val behavior =
                BottomSheetBehavior.from(findViewById<ConstraintLayout>(ViewIds.bottom_sheet))
            if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                val rect = Rect()
                findViewById<ConstraintLayout>(ViewIds.bottom_sheet).getGlobalVisibleRect(rect)
                if (!rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }
}
