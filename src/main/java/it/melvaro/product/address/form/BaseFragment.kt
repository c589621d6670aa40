/*
 * Abstract base for fragments that pairs each screen with a NavigationViewModel subclass built
 * lazily by createViewModel, and hosts fingerprint prompts, a floating action button and a bottom
 * sheet mostly through the interfaces' default implementations. onCreateView inflates the layout,
 * wires the activity's FabControl, hides the activity's bottom sheet for screens that are not a
 * TitleProvider, and forwards view-model titles to the activity. onResume registers the error and
 * loading observers and attaches the bottom sheet host, and onPause undoes both, so observers
 * exist only while the fragment is resumed. Errors flow from errorLiveData through handleError,
 * which broadcasts an ErrorEvent and then clears the value.
 */
package it.melvaro.product.address.form

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.ViewIds
import it.melvaro.product.bean.application.ErrorBean
import it.melvaro.product.event.ErrorEvent
import it.melvaro.product.login2.LoginFragment
import it.melvaro.product.retrofit.ApiService
import it.melvaro.product.ui.basecomponent.BottomSheetHost
import it.melvaro.product.ui.basecomponent.DocumentDownloader as BottomSheetHost2
import it.melvaro.product.ui.basecomponent.FabControl
import it.melvaro.product.ui.basecomponent.FabHost
import it.melvaro.product.ui.basecomponent.FingerprintFragmentHost
import it.melvaro.product.utils.ResponseCode
import it.melvaro.product.utils.showInfoDialog
import it.melvaro.product.viewutils.inflate
import it.melvaro.product.R
import javax.crypto.Cipher
import org.greenrobot.eventbus.EventBus

abstract class BaseFragment<T : NavigationViewModel> : Fragment(), FingerprintFragmentHost,
    FabHost, BottomSheetHost {

    private var targetFragmentClass: Class<out Fragment>? = null
    private var navigator: BottomSheetHost2? = null
    private var toolbarCallback: FabControl? = null
    private var loading: Boolean = false
    private var viewCache: HashMap<Int, View>? = null
    /**
     * Kept so onPause can remove exactly the observer instance that observeLiveData registered.
     */
    private var errorObserver: Observer<ErrorBean?>? = null
    private var loadingObserver: Observer<Boolean?>? = null
    /**
     * Built once, on first access; onCreate touches it, so createViewModel runs during onCreate
     * and must not depend on the view.
     */
    val viewModel: T by lazy { createViewModel() }
    /**
     * No-op by default; subclasses override to react.
     */
    open fun onFingerprintStateChanged(hasFingerprint: Boolean) = Unit

    abstract val layoutId: Int
    abstract fun createViewModel(): T

    private val fragment = this
    /**
     * Returns this same instance, for the FingerprintFragmentHost contract.
     */
    override fun getFragment() = fragment

    /** Whether the FAB shows this fragment's button: set by showFab, cleared by disableFab. */
    private var fabAttached = false

    fun isAttached(): Boolean = fabAttached

    override fun setFabControl(fabControl: FabControl) {
        this.toolbarCallback = fabControl
    }

    /**
     * Does nothing when the activity is not a FabControl, since the cast in onCreateView yields
     * null.
     */
    fun attachCallback(fabControl: FabControl?) {
        fabControl?.let { bindFabControl(it) }
    }

    override fun setShowFabLoading(isLoading: Boolean, tag: View?) {
        super<FabHost>.setShowFabLoading(isLoading, tag)
    }

    /**
     * The flag is set before delegating, so isAttached reports true even while a delayed show is
     * still pending.
     */
    override fun showFab(iconRes: Int?, textRes: Int?, animate: Boolean, delay: Long, onClick: (View) -> Unit) {
        fabAttached = true
        super<FabHost>.showFab(iconRes, textRes, animate, delay, onClick)
    }

    override fun disableFab(delay: Long, animate: Boolean) {
        fabAttached = false
        super<FabHost>.disableFab(delay, animate)
    }

    /**
     * Only records the state here; the inequality check skips redundant writes, and subclasses
     * override to drive their own progress UI.
     */
    open fun setLoading(isLoading: Boolean) {
        if (loading != isLoading) {
            this.loading = isLoading
        }
    }

    // Fingerprint
    override fun showAuthFingerprintIfNeeded(title: Int, noNeededFunction: () -> Unit) {
        super<FingerprintFragmentHost>.showAuthFingerprintIfNeeded(title, noNeededFunction)
    }

    override fun showFingerprintIfNeeded(title: Int, noNeededFunction: () -> Unit) {
        super<FingerprintFragmentHost>.showFingerprintIfNeeded(title, noNeededFunction)
    }

    override fun showFingerprint(title: Int) {
        super<FingerprintFragmentHost>.showFingerprint(title)
    }

    override fun showAuthFingerprint(title: Int, message: String?) {
        super<FingerprintFragmentHost>.showAuthFingerprint(title, message)
    }

    /** Hook for a flow that continues after a prompt identified by requestCode. */
    open fun onFlowAction(requestCode: Int) = Unit

    /**
     * Open so subclasses can change the check; by default it returns whatever
     * isFingerprintRequired returns.
     */
    open fun checkFingerprintRequired(): Boolean {
        return isFingerprintRequired()
    }
    /** Back collapses an expanded bottom sheet first; true when it did. */
    fun isFingerprintRequired(): Boolean {
        return BottomSheetHost.BottomSheetDefaults.collapseSheet(this)
    }

    /**
     * A NOT_FOUND or TIMEOUT_EXCEPTION code on a GET request sets the app-wide timeout flag; a 404
     * on any other method, or any other code, only posts the event.
     */
    open fun handleError(errorBean: ErrorBean) {
        if (errorBean.code == ResponseCode.NOT_FOUND.code || errorBean.code == ResponseCode.TIMEOUT_EXCEPTION.code) {

            errorBean.requestMethod?.let {
                if (it == ApiService.HttpMethod.GET) {
                    ProductAppApplication.instance.viewModel.timeoutLiveData.value = true
                }
            }
        }
        // The value is reset to null after posting, so a re-registered observer in the next
        // onResume does not receive the same error again; the observer ignores null, so this reset
        // does not loop back into handleError.
        EventBus.getDefault().post(ErrorEvent(errorBean))
        viewModel.errorLiveData.value = null
    }

    /**
     * Read through the view model's auth manager on each access, so it reflects the current
     * cryptor state.
     */
    override val cipher: Cipher? get() = viewModel.sharedPreferenceAuthManager.cryptor.cipher
    override fun hasFingerprintEnrolled(): Boolean = viewModel.twoFARepository.isDeviceRegistered()

    override val isFingerprintEnabled2: Boolean get() = viewModel.settingsRepository.isFingerprintEnabled()

    /**
     * Success and error both turn the activity overlay on while the follow-up work runs.
     */
    override fun onFingerprintSucceeded(cipherId: Int) {
        setActivityLoading(true)
    }

    override fun onFingerprintError(errorCode: Int, cipherId: Int) {
        setActivityLoading(true)
    }

    /**
     * The dialog is shown only when an activity exists and is not finishing, avoiding a
     * transaction on a closing host.
     */
    override fun onFingerprintLockout(cipherId: Int) {
        setActivityLoading(true)
        activity?.takeUnless { it.isFinishing }?.let {
            showInfoDialog(parentFragmentManager, getString(R.string.fingerprint_title), getString(R.string.fingerprint_error_lockout))
        }
    }

    // Shows or hides the loading overlay of the hosting BaseActivity
    fun setActivityLoading(newValue: Boolean) {
        (activity as? BaseActivity<*>)?.setOverlayVisible(newValue)
    }


    /** Leaving the screen resets (hides) its bottom sheet. */
    fun clearNotifications() {
        BottomSheetHost.BottomSheetDefaults.initSheet(this)
    }

    override val bottomSheetFragment: Class<out Fragment>? get() = targetFragmentClass

    override fun getFabControl(): FabControl? {
        return toolbarCallback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // First access to viewModel here triggers its lazy creation.
        viewModel.trackDialogFragment(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.initView(view)
    }

    /**
     * Backed by the navigator field; onResume sets it indirectly through attachBottomSheetHost.
     */
    override var bottomSheet: BottomSheetHost2?
        get() = navigator
        set(value) {
            this.navigator = value
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Without a container no view is inflated and null is returned, so the fragment has no UI.
        val view = if (container != null) {
            container.inflate(layoutId, false)
        } else {
            null
        }
        attachCallback(activity as? FabControl)

        (activity as? BaseActivity<*>)?.let {
            // Only TitleProvider screens keep the activity's bottom sheet and its shadow visible.
            if (this !is TitleProvider) {
                it.findViewCached(ViewIds.bottom_sheet)?.visibility = View.GONE
                it.findViewCached(ViewIds.bottom_sheet_shadow)?.visibility = View.GONE
            }
        }
        // Both conditions must hold: the fragment is a HeaderSyncTarget and its view model is a
        // HeaderUpdater.
        if (this is HeaderSyncTarget && viewModel is HeaderUpdater) {
            this.refreshHeader()
        }
        // The title is observed only when computeTitle returns a non-empty value and the screen is
        // not a TitleProvider; blank titles received later are skipped, so the activity keeps its
        // previous title.
        if (viewModel.computeTitle() != "" && this !is TitleProvider) {
            viewModel.getTitle().observe(this, object : Observer<String> {
                override fun onChanged(title: String?) {
                    if (title.isNullOrBlank().not()) {
                        (activity as? BaseActivity<*>)?.let {
                            it.titleLiveData?.value = title
                        }
                    }
                }
            })
        }
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view cache is emptied as soon as the view is destroyed.
        clearViewCache()
    }

    override fun onPause() {
        super.onPause()
        // Loading is forced off and the sheet reset before the observers go, so a pending loading
        // state cannot outlive the paused screen.
        setLoading(false)
        clearNotifications()
        errorObserver?.let { viewModel.errorLiveData.removeObserver(it) }
        loadingObserver?.let { viewModel.loadingLiveData.removeObserver(it) }
    }

    override fun onResume() {
        super.onResume()

        // Registered on every resume and matched by the removals in onPause, so each resume leaves
        // exactly one pair of observers.
        observeLiveData()

        // Passes null when the activity is not a BottomSheetHost2.
        attachBottomSheetHost(activity as? BottomSheetHost2)
    }

    override fun onStop() {
        super.onStop()
    }

    open fun observeLiveData() {
        // Both observers use the hosting activity as lifecycle owner, so they stay registered for
        // the activity's lifetime unless removed; onPause removes them again.
        viewModel.errorLiveData.observe(context as LifecycleOwner, object : Observer<ErrorBean?> {
            override fun onChanged(t: ErrorBean?) {
                if (t != null) {
                    // On the login screen an UNAUTHORIZED error also wipes the stored credentials,
                    // and this happens before the common error handling.
                    if (this@BaseFragment is LoginFragment) {
                        if (t.code == ResponseCode.UNAUTHORIZED.code) {
                            (this@BaseFragment as LoginFragment).viewModel.loginRepository.clearCredential()
                        }
                    }
                    handleError(t)
                }
            }
        }.also { errorObserver = it })
        viewModel.loadingLiveData.observe(context as LifecycleOwner, object : Observer<Boolean?> {
            override fun onChanged(state: Boolean?) {
                // A null loading value is ignored rather than treated as false.
                if (state != null) {
                    setLoading(state)
                }
            }
        }.also { loadingObserver = it })
    }

    fun requestFocusById(viewId: Int) {
        // Silently does nothing when the view is gone or no view carries that id.
        view?.findViewById<View>(viewId)?.requestFocus()
    }

    open fun clearViewCache() {
        viewCache?.clear()
    }

    fun attachBottomSheetHost(host: BottomSheetHost2?) {
        BottomSheetHost.BottomSheetDefaults.attachSheet(this, host)
    }

}
