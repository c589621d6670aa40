/*
 * First step of password recovery: the layout is bound to the view model's validation map and
 * request bean, and the input is validated before a recovery request is sent. Each outcome is
 * routed: the response bean is passed to the second step, an OTP completion ends the activity with
 * a success result, or certain errors reveal the subscription number field. A second button sends
 * the same request with the recovery type switched to subscription number. Each trigger button is
 * disabled while its request runs and is enabled again when the request ends.
 */
package it.melvaro.product.passwordrecovery

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import it.melvaro.product.address.form.BindingFragment
import it.melvaro.product.address.form.HeaderSyncTarget
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.bean.application.ErrorBean
import it.melvaro.product.bean.application.PasswordRecoveryFirstApplicationBean.NotificationType
import it.melvaro.product.bean.application.PasswordRecoveryFirstApplicationBean.RecoveryType
import it.melvaro.product.core.NavigationDestinations.Destination
import it.melvaro.product.core.NavigationDestinations.ScreenKey.PASSWORD_RECOVERY_SECOND
import it.melvaro.product.core.TabConfigs
import it.melvaro.product.state.DefaultDocumentUploadState
import it.melvaro.product.utils.hideKeyboard
import it.melvaro.product.utils.makeSnackbar
import it.melvaro.product.utils.showKeyboard
import it.melvaro.product.utils.showMessageDialog
import it.melvaro.product.R
import kotlinx.android.synthetic.main.fragment_password_recovery_first.*

class PasswordRecoveryFirstFragment : BindingFragment<PasswordRecoveryViewModel>(), HeaderSyncTarget {

    override val layoutId: Int = R.layout.fragment_password_recovery_first

    override val headerTitle: String by lazy { getString(R.string.fragment_password_recovery_header_title) }

    override val headerSubtitle: String = ""
    override val headerDescription: String = ""

    // A REG_REQUIRED code with two-factor enabled shows a snackbar on the first child of the
    // activity's content view. If that child is missing, nothing is shown. Every other error goes
    // to the base handler.
    override fun handleError(errorBean: ErrorBean) {
        if (errorBean.messageCodeList.contains(ErrorBean.Companion.ERRORCODEMESSAGE.REG_REQUIRED.code) &&
                viewModel.configurationRepository.isTwoFaEnabled()
        ) {
            (activity?.findViewById<View?>(android.R.id.content) as? ViewGroup)?.getChildAt(0)?.let {
                makeSnackbar(it, R.string.error_2fa_REG_REQUIRED)
            }
        } else {
            super.handleError(errorBean)
        }
    }

    override fun createViewModel(): PasswordRecoveryViewModel {
        // The view model is requested with the hosting activity rather than with this fragment.
        return NavigationViewModel.getViewModel(activity as AppCompatActivity, PasswordRecoveryViewModel::class.java)
    }

    override fun onBindingCreated(binding: ViewDataBinding) {
        // Binding variable ids of the layout: 8 is the validation map, 7 the request bean
        viewModel.validationMap?.let {
            // The validation map is bound only when it is non-null, while the request bean is
            // always bound.
            binding.setVariable(8, it)
        }
        binding.setVariable(7, viewModel.requestBean)
    }

    override fun onResume() {
        super.onResume()
        // Clears the subscription number every time the fragment resumes, including when the user
        // returns from the second step.
        password_recovery_subscription_number?.setText(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        password_recovery_button.setOnClickListener { startPasswordRecovery(it) }

        password_recovery_subscription_number_button.setOnClickListener { startSubscriptionNumberRecovery(it) }

        password_recovery_subscription_number.attachTooltip(R.string.password_recovery_tooltip)
    }

    private fun startPasswordRecovery(view: View) {
        // Disabled to block repeated submissions. The validation error path and the request
        // callbacks enable it again.
        password_recovery_button.isEnabled = false
        // On failure, validateMap hands back the id of the failing field, which may be null, and
        // that field gets focus. On success, the trailing lambda sends the request.
        viewModel.validateMap(onError = {
            it?.let { id -> requestFocusById(id) }
            password_recovery_button.isEnabled = true
        }) {

            hideKeyboard(view)

            viewModel.requestRecovery(completion = { bean ->

                this.view?.let {

                    // This runs only while the fragment still has a view, because the callback may
                    // arrive after the view is destroyed.
                    password_recovery_button.isEnabled = true

                    // Without a list of channels, derive it from the single type or from the available contacts
                    if (bean.notificationTypes == null) {
                        // An explicit type is checked before the contact fallback. With the type
                        // null, email blank and sms "123", the list becomes [SMS]. If both
                        // contacts are present, EMAIL wins. If no branch matches, the list stays
                        // null and the dialog below is shown.
                        when {
                            bean.notificationType == NotificationType.EMAIL.type ->
                                bean.notificationTypes = listOf(NotificationType.EMAIL.type)
                            bean.notificationType == null && !bean.email.isNullOrBlank() ->
                                bean.notificationTypes = listOf(NotificationType.EMAIL.type)
                            bean.notificationType == NotificationType.SMS.type ->
                                bean.notificationTypes = listOf(NotificationType.SMS.type)
                            bean.notificationType == null && !bean.sms.isNullOrBlank() ->
                                bean.notificationTypes = listOf(NotificationType.SMS.type)
                        }
                    }

                    if (bean.notificationTypes?.contains(NotificationType.EMAIL.type) == true ||
                            bean.notificationTypes?.contains(NotificationType.SMS.type) == true) {
                        // Marks the subscription number as required for later validation before
                        // the screen changes.
                        viewModel.validationMap?.get(R.id.password_recovery_subscription_number)?.required = true
                        // The bean is put on the destination's intent under the bundle key before
                        // goTo, so the second screen receives it. The !! throws if no destination
                        // is registered.
                        val destination = TabConfigs.AppContainer.destinations()[PASSWORD_RECOVERY_SECOND]!!
                        (destination as Destination).intent?.putExtra(TabConfigs.AppContainer.bundleKey(), bean)
                        viewModel.goTo(this, PASSWORD_RECOVERY_SECOND)
                    } else {
                        // Confirming this dialog finishes the whole activity.
                        showMessageDialog(it.context,
                                getString(R.string.fragment_password_recovery_header_title),
                                getString(R.string.error_password_restore_first), onClickListener = DialogInterface.OnClickListener { _, _ ->
                            activity?.finish()
                        }).show()
                    }
                }

            }, completionOtp = {
                activity?.apply {
                    // The caller gets RESULT_OK together with a message under the result key.
                    setResult(Activity.RESULT_OK, Intent().putExtra(TabConfigs.AppContainer.resultKey(), getString(R.string.password_recovery_ok)))
                }
                activity?.finish()
            }, onError = { errorBean ->

                password_recovery_button?.isEnabled = true

                when {
                    // && binds tighter than ||. NUMISCRIZIONE_REQUIRED therefore always matches.
                    // USER_NOT_FOUND matches only while the subscription layout is still GONE, so
                    // it reveals the field once, and a second USER_NOT_FOUND does nothing more.
                    // Any other error only enables the button again.
                    errorBean.messageCodeList.contains(ErrorBean.Companion.ERRORCODEMESSAGE.NUMISCRIZIONE_REQUIRED.code) ||
                    errorBean.messageCodeList.contains(ErrorBean.Companion.ERRORCODEMESSAGE.USER_NOT_FOUND.code) &&
                            password_recovery_subscription_number_layout?.visibility == View.GONE -> {

                        // While the field is first shown it is optional. It becomes required again
                        // only after a response that leads to the second step.
                        viewModel.validationMap?.get(R.id.password_recovery_subscription_number)?.required = false

                        password_recovery_subscription_number_layout?.visibility = View.VISIBLE

                        // The button for recovering the subscription number appears only when this
                        // configuration flag is on.
                        if (DefaultDocumentUploadState.ConfigFlags.isEnabled()) {
                            password_recovery_subscription_number_button?.visibility = View.VISIBLE
                        }

                        password_recovery_subscription_number_layout?.requestFocus()
                        password_recovery_subscription_number?.showKeyboard(view.context)

                        // Locks the fiscal code so that only the newly shown field can be changed.
                        password_recovery_fiscal_code?.isEnabled = false
                    }
                }
            })
        }
    }

    private fun startSubscriptionNumberRecovery(view: View) {
        // The type stays SUBSCRIPTION_NUMBER for this request. It is set back to PASSWORD on error
        // and on a response with channels, but not when the dialog closes the activity.
        viewModel.requestBean.recoveryType = RecoveryType.SUBSCRIPTION_NUMBER.type
        password_recovery_subscription_number_button.isEnabled = false
        hideKeyboard(view)
        // This flow uses no OTP outcome, so completionOtp does nothing.
        viewModel.requestRecovery(completion = { bean ->
            this.view?.let {
                password_recovery_subscription_number_button?.isEnabled = true

                // A null or empty channel list means there is no way to send the number, so the
                // activity ends through this dialog.
                if (bean.notificationTypes.isNullOrEmpty()) {
                    showMessageDialog(it.context,
                            getString(R.string.fragment_subscription_number_recovery_header_title),
                            getString(R.string.error_subscription_num_restore_first), onClickListener = DialogInterface.OnClickListener { _, _ ->
                        activity?.finish()
                    }).show()
                } else {
                    viewModel.requestBean.recoveryType = RecoveryType.PASSWORD.type
                    val destination = TabConfigs.AppContainer.destinations()[PASSWORD_RECOVERY_SECOND]!!
                    (destination as Destination).intent?.putExtra(TabConfigs.AppContainer.bundleKey(), bean)
                    viewModel.goTo(this, PASSWORD_RECOVERY_SECOND)
                }

            }
        }, completionOtp = {}, onError = {
            password_recovery_subscription_number_button?.isEnabled = true
            viewModel.requestBean.recoveryType = RecoveryType.PASSWORD.type
        })
    }

    // Adds nothing beyond the base teardown.
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
