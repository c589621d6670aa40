/*
 * Shows the form for setting a new password from a recovery link, with a save button whose tap
 * validates the fields, may ask for a fingerprint, and then submits the change. On resume, a link
 * Uri in the arguments is checked through the view model until the password has been saved. With
 * no Uri, the fingerprint check is posted instead. Submission errors go to handleError, which
 * marks the bad field, shows a snackbar or defers to the base class. An invalid-link error
 * reaching errorLiveData is passed to LinkErrorObserver, which swaps the form for an error screen.
 * A successful save finishes the activity with RESULT_OK.
 */
package it.melvaro.product.members.profileedit.status

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import it.melvaro.product.ViewIds
import it.melvaro.product.address.form.BaseActivity
import it.melvaro.product.address.form.BaseSignInFragment
import it.melvaro.product.address.form.HeaderSyncTarget
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.bean.application.ErrorBean
import it.melvaro.product.bean.application.SignInApplicationBean
import it.melvaro.product.core.AppContainer
import it.melvaro.product.extensions.hideKeyboard
import it.melvaro.product.ui.basecomponent.InputEditTextWithTooltip
import it.melvaro.product.ui.basecomponent.SwipeSide
import it.melvaro.product.utils.SnackbarUtils
import it.melvaro.product.utils.ViewUtils
import it.melvaro.product.R

internal class EditPasswordRecoveryFragment :
    BaseSignInFragment<PasswordRecoveryViewModel>(),
    HeaderSyncTarget {

    /**
     * Set to true only after a successful submission; onResume reads it so the link Uri is not
     * checked again once the password is saved.
     */
    var passwordSaved: Boolean = false

    override val headerTitle: String by lazy { getString(R.string.edit_password_recovery_header_title) }
    override val headerSubtitle: String
        get() = ""
    override val headerDescription: String
        get() = ""

    override val layoutId: Int
        = R.layout.fragment_edit_password_recovery

    /**
     * Validation reports failure with an optional field id: a non-null id gets focus, and the save
     * button is made tappable again so the user can retry. Only a full pass reaches
     * submitPasswordChange, possibly behind a fingerprint prompt.
     */
    private fun saveNewPassword(view: View) {
        ViewUtils.hideKeyboard(view)
        viewModel.validateMap(
            onError = { resID ->
                resID?.let { requestFocusById(it) }
                (activity as? BaseActivity<*>)?.setFabInteractive(true)
            },
            onComplete = {
                showFingerprintIfNeeded {
                    submitPasswordChange()
                }
            }
        )
    }

    /**
     * An empty code list does nothing, not even the base handling. The new-password validation
     * code is checked first, so it wins when both it and REG_REQUIRED are present.
     */
    override fun handleError(errorBean: ErrorBean) {
        if (errorBean.messageCodeList.isNotEmpty()) {
            if (errorBean.messageCodeList.contains(ErrorBean.Companion.ERRORCODEMESSAGE.NEW_PASSWORD_VALIDATION_ERROR.code)) {
                // Puts the error text on the new-password entry of the validation map, so the
                // bound layout shows it under that field.
                viewModel.validationMap?.get(R.id.edit_password_recovery_new)?.errorObservable?.set(getString(R.string.edit_password_error))
                view?.findViewById<EditText>(ViewIds.edit_password_recovery_new)?.requestFocus()
            } else {
                if (errorBean.messageCodeList.contains(ErrorBean.Companion.ERRORCODEMESSAGE.REG_REQUIRED.code)){
                    // With two-factor authentication disabled, REG_REQUIRED is dropped without any
                    // message.
                    if(viewModel.configurationRepository.isTwoFaEnabled()) {
                        activity?.let {
                            val view = it.findViewById<View>(android.R.id.content)
                            // The first child of the content frame is the activity's own root
                            // layout, used as the snackbar anchor.
                            val rootView = (view as? ViewGroup)?.getChildAt(0)
                            rootView?.let {
                                SnackbarUtils.makeSnackbar(it, R.string.error_2fa_REG_REQUIRED)
                            }
                        }
                    }
                } else {
                    super.handleError(errorBean)
                }
            }
        }
    }

    override fun onBindingCreated(binding: ViewDataBinding) {
        // Binding variable ids of the validation map and of the sign-in bean
        viewModel.validationMap?.let { binding.setVariable(8, it) }
        // The bean is bound even when the validation map is null and variable 8 stays unset.
        binding.setVariable(7, viewModel.bean)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The inflated view and container are handed to the observer so it can later post the
        // link-error screen onto them.
        viewModel.errorLiveData.observe(this, LinkErrorObserver(this, view, container))
        return view
    }

    override fun onPause() {
        super.onPause()
        // Pairs with showFab in onResume, so the save button only works while this fragment is in
        // the foreground.
        disableFab()
    }

    override fun onResume() {
        super.onResume()
        showFab(R.drawable.ic_save, R.string.save, true) { view ->
            saveNewPassword(view)
        }
        // The let block yields Unit whenever a Uri exists, so the elvis branch runs only when
        // there is no Uri. A saved password with a Uri therefore triggers neither the link check
        // nor the fingerprint check.
        arguments?.getParcelable<Uri>(AppContainer.uriKey)?.let { uri ->
            if (!passwordSaved) {
                viewModel.checkPasswordLink(uri)
            }
        } ?: view?.post {
            checkFingerprintRequired()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<InputEditTextWithTooltip>(ViewIds.edit_password_recovery_new)
            .attachTooltip(R.string.edit_password_tooltip_new, SwipeSide.LEFT)
        requireView().findViewById<InputEditTextWithTooltip>(ViewIds.edit_password_recovery_subscription_number)
            .attachTooltip(R.string.password_recovery_tooltip)
    }

    fun submitPasswordChange() {
        // A null bean means nothing is submitted and no loading state is shown.
        if (viewModel.bean != null) {
            viewModel.submitPasswordRecovery(
                onStart = {
                    setShowFabLoading(true)
                },
                completion = { bean ->
                    if (bean is SignInApplicationBean) {
                        passwordSaved = true
                        (activity as? BaseActivity<*>)?.hideKeyboard()
                        activity?.setResult(Activity.RESULT_OK)
                        activity?.finish()
                    }
                },
                onError = {
                    setShowFabLoading(false)
                }
            )
        }
    }

    override fun onFingerprintSucceeded(flow: Int) {
        super.onFingerprintSucceeded(flow)
        handleFlowAction(flow)
    }

    /**
     * The cast throws if the fragment is not attached to an AppCompatActivity.
     */
    override fun createViewModel(): PasswordRecoveryViewModel =
        NavigationViewModel.getViewModel(activity as AppCompatActivity, PasswordRecoveryViewModel::class.java)
}
