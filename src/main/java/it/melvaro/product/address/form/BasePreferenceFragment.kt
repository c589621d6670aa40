/*
 * Base for preference screens backed by a NavigationViewModel subtype that createViewModel builds
 * lazily on first read. Preferences are inflated from layoutRes into a fixed shared-preferences
 * file, and the activity title follows the view model's title LiveData. The change listener is
 * registered in onResume and unregistered in onPause, and onResume also attaches the error and
 * loading observers. Fingerprint callbacks only toggle the host activity's overlay through
 * setLoading, while errors may raise the application timeout flag and are always posted on the
 * event bus.
 */
package it.melvaro.product.address.form

import android.content.SharedPreferences
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.preference.PreferenceFragmentCompat
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.bean.application.ErrorBean
import it.melvaro.product.event.ErrorEvent
import it.melvaro.product.retrofit.ApiService
import it.melvaro.product.ui.basecomponent.FingerprintFragmentHost
import it.melvaro.product.utils.ResponseCode
import it.melvaro.product.utils.showInfoDialog
import it.melvaro.product.R
import javax.crypto.Cipher
import org.greenrobot.eventbus.EventBus

abstract class BasePreferenceFragment<T : NavigationViewModel>: PreferenceFragmentCompat(), FingerprintFragmentHost,
    SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Held as a Lazy so the view model is built once; the first read happens inside
     * super.onCreate, when onCreatePreferences runs.
     */
    private val viewModelLazy = lazy {
        createViewModel()
    }

    val viewModel: T by viewModelLazy

    @get:LayoutRes abstract val layoutRes: Int
    abstract fun createViewModel(): T

    private var lockedOut = false

    override fun getFragment(): Fragment {
        return this
    }

    override fun showFingerprint(messageId: Int) {
        super.showFingerprint(messageId)
    }

    override fun onFingerprintError(errorCode: Int, count: Int) {
        setLoading(true)
    }

    /**
     * The lockout dialog is shown only while an activity is attached and not finishing, since a
     * dialog cannot be shown for a dying activity.
     */
    override fun onFingerprintLockout(lockoutTime: Int) {
        setLoading(true)

        if (activity != null && !activity!!.isFinishing) {
            showInfoDialog(
                parentFragmentManager,
                getString(R.string.fingerprint_title),
                getString(R.string.fingerprint_error_lockout)
            )
        }
    }

    override fun onFingerprintSucceeded(messageId: Int) {
        setLoading(true)
    }

    override val cipher: Cipher?
        get() = viewModel.sharedPreferenceAuthManager.cryptor.cipher

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Must be set before addPreferencesFromResource so the inflated preferences read and write
        // this named file instead of the default one.
        preferenceManager.sharedPreferencesName = "it.previnet.eurofer"

        addPreferencesFromResource(layoutRes)

        // Title updates are observed only when computeTitle() returns a non-empty string; the cast
        // leaves hosts that are not a BaseActivity untouched.
        if (viewModel.computeTitle() != "") {
            viewModel.getTitle().observe(this, Observer<String?> { title ->
                val baseActivity = activity as? BaseActivity<*>
                baseActivity?.titleLiveData?.value = title
            })
        }
    }

    override fun showAuthFingerprint(messageId: Int, openFragmentOnSucceeded: String?) {
        super.showAuthFingerprint(messageId, openFragmentOnSucceeded)
    }

    override fun showAuthFingerprintIfNeeded(messageId: Int, noNeededFunction: () -> Unit) {
        super.showAuthFingerprintIfNeeded(messageId, noNeededFunction)
    }

    override fun showFingerprintIfNeeded(messageId: Int, noNeededFunction: () -> Unit) {
        super.showFingerprintIfNeeded(messageId, noNeededFunction)
    }

    override val isFingerprintEnabled2: Boolean
        get() = viewModel.settingsRepository.isFingerprintEnabled()

    override fun hasFingerprintEnrolled(): Boolean {
        return viewModel.twoFARepository.isDeviceRegistered()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.trackChildFragment(this)
    }

    override fun onPause() {
        super.onPause()

        // Paired with the registration in onResume, so change callbacks arrive only while the
        // screen is in the foreground; leaving also resets the lock state.
        preferenceScreen.sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
        setLocked(false)
    }

    override fun onResume() {
        super.onResume()

        preferenceScreen.sharedPreferences.registerOnSharedPreferenceChangeListener(this)
        observeViewModel()
    }

    private val errorObserver = Observer<ErrorBean?> { error ->
        if (error != null) {
            handleError(error)
        }
    }

    private val loadingObserver = Observer<Boolean?> { loading ->
        if (loading != null) {
            setLocked(loading)
        }
    }

    open fun observeViewModel() {
        // Observers are bound to this fragment's lifecycle; observing again with the same observer
        // and owner is ignored.
        viewModel.errorLiveData.observe(this, errorObserver)
        viewModel.loadingLiveData.observe(this, loadingObserver)
    }

    open fun handleError(error: ErrorBean) {
        val code = error.code
        // A NOT_FOUND or TIMEOUT_EXCEPTION code on a GET request raises the application-wide
        // timeout flag; other methods and other codes skip straight to the event bus.
        if (code == ResponseCode.NOT_FOUND.code || code == ResponseCode.TIMEOUT_EXCEPTION.code) {
            if (error.requestMethod == ApiService.HttpMethod.GET) {
                ProductAppApplication.getInstance().viewModel.timeoutLiveData.value = true
            }
        }

        EventBus.getDefault().post(ErrorEvent(error))
        // Resetting to null means the observer's null check ignores the value, so this error is
        // not handled a second time.
        viewModel.errorLiveData.value = null
    }

    open fun setLocked(b: Boolean) {
        // Only a change of state is stored; repeated calls with the same value do nothing.
        if (lockedOut != b) {
            lockedOut = b

        }
    }

    fun setLoading(b: Boolean) {
        // The cast gives null when detached or hosted by another activity type, making the call a
        // no-op then.
        val baseActivity = activity as? BaseActivity<*>
        baseActivity?.setOverlayVisible(b)
    }
}
