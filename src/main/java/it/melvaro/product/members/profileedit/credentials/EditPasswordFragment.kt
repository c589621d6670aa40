/*
 * Runs a password-change screen. The save button checks the form through the shared view model,
 * may ask for a fingerprint first, and then saves the password on the server. After a good save
 * the new password may be stored as a Google Smart Lock credential. The screen then either
 * finishes its activity with RESULT_OK or, on the ONLINE_EDIT_PASSWORD destination, clears the
 * expired flag, runs deferred calls and goes back. The screen argument decides whether the
 * old-password field is shown, which title the header uses, and whether the fingerprint check logs
 * the user out instead.
 */
package it.melvaro.product.members.profileedit.credentials

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import com.google.android.gms.auth.api.credentials.Credential
import it.melvaro.product.bean.application.ErrorBean
import it.melvaro.product.bean.application.ErrorBean.Companion.ERRORCODEMESSAGE
import it.melvaro.product.bean.application.request.PasswordApplicationBean
import it.melvaro.product.core.NavigationDestinations
import it.melvaro.product.core.TabConfigs
import it.melvaro.product.extensions.hideKeyboard
import it.melvaro.product.address.form.BaseActivity
import it.melvaro.product.address.form.BindingFragment
import it.melvaro.product.address.form.HeaderSyncTarget
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.ui.basecomponent.SwipeSide
import it.melvaro.product.utils.DeferredActionQueue
import it.melvaro.product.utils.hideKeyboard
import it.melvaro.product.R
import kotlinx.android.synthetic.main.fragment_edit_password.*

internal class EditPasswordFragment : BindingFragment<PasswordEditViewModel>(), HeaderSyncTarget
{
    // Starts false and is set true just after a good save, so checkFingerprintRequired then skips
    // its logout branch.
    private var redirectDone = false

    internal fun setRedirectDone(redirectDone: Boolean)
    {
        this.redirectDone = redirectDone
    }

    override var headerSubtitle: String? = null

    private var screenName: String? = null

    override val headerDescription: String? get() = screenName


    // The new-password code is checked first, so if both codes come back only the new field shows
    // an error. The old layout is made visible because on the login path onViewCreated hides it.
    override fun handleError(errorBean: ErrorBean)
    {
        super.handleError(errorBean)
        if (errorBean.messageCodeList.isNotEmpty()) {
            if (errorBean.messageCodeList.contains(ERRORCODEMESSAGE.NEW_PASSWORD_VALIDATION_ERROR.code)) {
                viewModel.validationMap?.get(R.id.edit_password_new)?.errorObservable?.set(getString(R.string.edit_password_error))
                edit_password_new?.requestFocus()
            } else if (errorBean.messageCodeList.contains(ERRORCODEMESSAGE.OLD_PASSWORD_VALIDATION_ERROR.code)) {
                viewModel.validationMap?.get(R.id.edit_password_old)?.errorObservable?.set(getString(R.string.edit_password_error))
                edit_password_old_layout.apply {
                    visibility = View.VISIBLE
                }
                edit_password_old?.requestFocus()
            }
        }
    }

    override val layoutId: Int = R.layout.fragment_edit_password

    override fun createViewModel(): PasswordEditViewModel =
        NavigationViewModel.getViewModel(activity as AppCompatActivity, PasswordEditViewModel::class.java)

    override fun checkFingerprintRequired(): Boolean
    {
        // On the online expired-password destination, before any good save, queued deferred calls
        // are dropped and the user is logged out instead of being prompted.
        if (!redirectDone) {
            if (arguments?.get(TabConfigs.AppContainer.screenArgumentKey) == NavigationDestinations.ScreenKey.ONLINE_EDIT_PASSWORD) {
                DeferredActionQueue.reset()
                (activity as? BaseActivity<*>)?.let {
                    viewModel.logout(it, TabConfigs.AppContainer.navigationDestinationKey, false)
                }
                return true
            }
        }
        return super.checkFingerprintRequired()
    }

    override fun onBindingCreated(binding: ViewDataBinding)
    {
        // 8 and 7 are the data-binding variable ids of the validation map and the bean
        val validationMap = viewModel.validationMap
        // With no validation map, variable 8 is left unset and only the bean is bound.
        if (validationMap != null) {
            binding.setVariable(8, validationMap)
        }
        binding.setVariable(7, viewModel.getApplicationBean())
    }

    private fun submitPassword(view: View)
    {
        hideKeyboard(view)
        // onError receives the id of the failing field, which may be null. The old field is shown
        // first because it may be hidden. The save button is re-enabled so the user can submit
        // again. onComplete goes on through the fingerprint gate.
        viewModel.validateMap(onError = {
            if (it == R.id.edit_password_old) {
                edit_password_old_layout.visibility = View.VISIBLE
            }
            it?.let { id -> requestFocusById(id) }
            (activity as? BaseActivity<*>)?.setFabInteractive(true)
        }, onComplete = {
            showFingerprintIfNeeded {
                requestPasswordChange()
            }
        })
    }

    fun requestPasswordChange()
    {
        val applicationBean = viewModel.getApplicationBean()
        // Any other bean type makes this call do nothing. The three callbacks start loading,
        // handle success and stop loading on failure.
        if (applicationBean is PasswordApplicationBean) {
            viewModel.savePassword({
                setShowFabLoading(true)
            }, {
                // Runs before finish or back navigation, while the new-password view can still be
                // read.
                saveCredentialsToSmartLock()
                (activity as? BaseActivity<*>)?.let {
                    it.setFabInteractive(true)
                    setShowFabLoading(false)

                    it.hideKeyboard()
                    setRedirectDone(true)
                    // Any destination other than the online expired-password one returns a result
                    // to its caller. The online case instead marks the password as no longer
                    // expired and replays the calls held back in checkFingerprintRequired.
                    if (arguments?.get(TabConfigs.AppContainer.screenArgumentKey) != NavigationDestinations.ScreenKey.ONLINE_EDIT_PASSWORD) {
                        it.setResult(Activity.RESULT_OK)
                        it.finish()
                    } else {
                        it.viewModel.loginRepository.setPasswordExpired(false)
                        DeferredActionQueue.runPendingCalls()
                        it.onBackPressed()
                    }
                }
            }, {
                setShowFabLoading(false)
            })
        }
    }

    fun saveCredentialsToSmartLock()
    {
        if (viewModel.loginRepository.isSmartLockEnabled) {
            // If the view is already gone this is null and no credential is saved.
            val passwordInput = edit_password_new
            passwordInput?.let {
                val credential = Credential.Builder(viewModel.loginRepository.getUsername())
                    .setPassword(it.text.toString())
                    .build()
                viewModel.credentialsClient.save(credential)
            }
        }
    }

    override fun refreshHeader()
    {
        super.refreshHeader()
    }

    override fun onPause()
    {
        super.onPause()
        // The save button is turned off while paused and built again with its click handler in
        // onResume.
        disableFab()
    }

    override fun onResume()
    {
        super.onResume()
        showFab(R.drawable.ic_save, R.string.save, true, onClick = {
            submitPassword(it)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        // Outside the login flow the old field stays visible with its compound drawables removed.
        // On the login path it is hidden and filled in from the login repository.
        if (arguments?.get(TabConfigs.AppContainer.screenArgumentKey) != NavigationDestinations.ScreenKey.LOGIN_EDIT_PASSWORD) {
            edit_password_old.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                0,
                0
            )
        } else {
            edit_password_old_layout.apply {
                visibility = View.GONE
            }
            // The hidden old password is the one just signed in with, which the login keeps on
            // first access or expiry.
            edit_password_old.setText(viewModel.loginRepository.password)
            edit_password_old
                .attachTooltip(R.string.edit_password_tooltip_old, SwipeSide.LEFT)
        }
        edit_password_new
            .attachTooltip(R.string.edit_password_tooltip_new, SwipeSide.LEFT)
    }

    override fun onFingerprintSucceeded(token: Int)
    {
        super.onFingerprintSucceeded(token)
        // After a fingerprint succeeds, the same save path runs as when no prompt is needed.
        requestPasswordChange()
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
    }

    private val titleLazy:Lazy<String> = lazy {
        // The test is inequality, so every destination except EDIT_PASSWORD gets the online title.
        // The value is worked out on first read, so the arguments must be in place by then.
        if (arguments?.get(TabConfigs.AppContainer.screenArgumentKey)!=NavigationDestinations.ScreenKey.EDIT_PASSWORD)
            getString(R.string.online_edit_password_header_title)
        else
            getString(R.string.edit_password_header_title)
    }
    override val headerTitle: String get() = titleLazy.value
}
