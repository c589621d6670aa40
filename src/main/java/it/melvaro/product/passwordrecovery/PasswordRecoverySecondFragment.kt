/*
 * Runs the second step of password or subscription-number recovery: it shows the notification
 * channels a recovery request allows, lets the user pick one, and submits it. The request reaches
 * the screen through the view model's cityResult LiveData. It is pushed there from saved state or,
 * on first creation, loaded from the fragment arguments, and the observer then builds the card
 * title, radio buttons and edit state. Picking a radio shows one contact field, hides the others
 * and switches their validation through the view model. Submitting validates first, then either
 * opens a document upload dialog, whose OK on the activity-scoped upload view model finishes the
 * activity, or asks for confirmation and calls the view model's recovery request directly.
 */
package it.melvaro.product.passwordrecovery

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputLayout
import it.melvaro.product.ViewIds
import it.melvaro.product.address.form.BindingFragment
import it.melvaro.product.address.form.HeaderSyncTarget
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.bean.DefaultBean
import it.melvaro.product.bean.application.ErrorBean
import it.melvaro.product.bean.application.PasswordRecoveryFirstApplicationBean
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.bean.application.request.ABPasswordRecoverySecondRequest
import it.melvaro.product.core.TabConfigs
import it.melvaro.product.ui.basecomponent.documentupload.DocumentUploadViewModel
import it.melvaro.product.utils.makeSnackbar
import it.melvaro.product.utils.showConfirmDialog
import it.melvaro.product.utils.showDocumentUploadDialog
import it.melvaro.product.R

/**
 * Supplies the header texts for HeaderSyncTarget; only the title varies, and the description and
 * subtitle stay empty.
 */
class PasswordRecoverySecondFragment : BindingFragment<PasswordRecoverySecondViewModel>(), HeaderSyncTarget {

    override val layoutId: Int = R.layout.fragment_password_recovery_second

    /**
     * Lazy, so viewModel.recoveryType is read on first access only; any type other than PASSWORD
     * gives the subscription-number title.
     */
    override val headerTitle: String by lazy {
        if(viewModel.recoveryType == PasswordRecoveryFirstApplicationBean.RecoveryType.PASSWORD.type) getString(R.string.fragment_password_recovery_header_title)
        else getString(R.string.fragment_subscription_number_recovery_header_title)
    }

    override val headerDescription: String = ""

    override val headerSubtitle: String = ""

    /**
     * Activity-scoped so the upload dialog and this fragment share one instance; built on first
     * access, which needs the fragment attached to an AppCompatActivity.
     */
    val activityViewModel: DocumentUploadViewModel by lazy { createActivityViewModel() }

    companion object {
        /**
         * Key written in onSaveInstanceState and read back in onCreateView.
         */
        private val SAVED_REQUEST_KEY = "SAVED_INSTANCE_BEAN"
        /**
         * Translates the notification type strings in a request into radio button ids; types
         * missing from this map are skipped by the observer.
         */
        val notificationTypeRadioIds = hashMapOf(
            PasswordRecoveryFirstApplicationBean.NotificationType.EMAIL.type to R.id.password_recovery_second_radio_email,
            PasswordRecoveryFirstApplicationBean.NotificationType.SMS.type to R.id.password_recovery_second_radio_sms,
            PasswordRecoveryFirstApplicationBean.NotificationType.POSTA.type to R.id.password_recovery_second_radio_mail
        )

        /**
         * For each radio id, holds the field view it reveals and the notification type string
         * written to request.notificationType when it is picked. Email and SMS point at edit
         * texts, and postal mail points at a layout.
         */
        val radioIdToFieldMap = hashMapOf(
            R.id.password_recovery_second_radio_email to Pair(R.id.password_recovery_second_email, PasswordRecoveryFirstApplicationBean.NotificationType.EMAIL.type),
            R.id.password_recovery_second_radio_sms to Pair(R.id.password_recovery_second_sms, PasswordRecoveryFirstApplicationBean.NotificationType.SMS.type),
            R.id.password_recovery_second_radio_mail to Pair(R.id.password_recovery_second_mail_layout, PasswordRecoveryFirstApplicationBean.NotificationType.POSTA.type)
        )
    }

    /**
     * Returns without change when the view does not exist yet or the radio is absent. The email
     * and SMS branches only ever make their button visible, while the mail branch sets visibility
     * both ways.
     */
    private fun updateRadioVisibility(radioId: Int, request: ABPasswordRecoverySecondRequest) {
        val button = view?.findViewById<RadioButton>(radioId) ?: return
        when(radioId) {
            R.id.password_recovery_second_radio_email -> {
                // Email shows when the request's type list contains the EMAIL type.
                if(request.notificationTypes?.contains(PasswordRecoveryFirstApplicationBean.NotificationType.EMAIL.type) == true ||
                    (!request.email.isNullOrBlank() && request.notificationTypes?.isNullOrEmpty() == true))
                    button.visibility = View.VISIBLE
            }
            R.id.password_recovery_second_radio_sms -> {
                if(request.notificationTypes?.contains(PasswordRecoveryFirstApplicationBean.NotificationType.SMS.type) == true ||
                    (!request.sms.isNullOrBlank() && request.notificationTypes?.isNullOrEmpty() == true))
                    button.visibility = View.VISIBLE
            }
            R.id.password_recovery_second_radio_mail -> {
                // Mail shows only when POSTA is listed and the request has an address whose
                // address text is not blank; otherwise it is set to GONE.
                button.visibility =
                    if(request.notificationTypes?.contains(PasswordRecoveryFirstApplicationBean.NotificationType.POSTA.type) != true ||
                        request.address == null || request.address?.address.isNullOrBlank())
                        View.GONE
                    else
                        View.VISIBLE
            }
        }
    }

    override fun handleError(errorBean: ErrorBean) {
        // A REG_REQUIRED code with two-factor enabled gets its own snackbar instead of the base
        // handling; every other error goes to super.
        if (errorBean.messageCodeList.contains(ErrorBean.Companion.ERRORCODEMESSAGE.REG_REQUIRED.code) && viewModel.configurationRepository.isTwoFaEnabled()) {
            (activity?.findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)?.let {
                // The snackbar anchors on the first child of the activity's content view; if that
                // view is not found, nothing is shown.
                makeSnackbar(it, R.string.error_2fa_REG_REQUIRED)
            }
        } else {
            super.handleError(errorBean)
        }
    }

    override fun onBindingCreated(binding: ViewDataBinding) {
        // The validation map is bound only when present, while the request is always bound.
        viewModel.validationMap?.let {
            binding.setVariable(8, it)
        }
        binding.setVariable(7, viewModel.request)
    }

    fun createActivityViewModel(): DocumentUploadViewModel {
        return NavigationViewModel.getViewModel(activity as AppCompatActivity, DocumentUploadViewModel::class.java)
    }

    override fun createViewModel(): PasswordRecoverySecondViewModel {
        // Scoped to this fragment, unlike activityViewModel.
        return NavigationViewModel.getViewModel(this, PasswordRecoverySecondViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): View? {
        // A restored request wins over the arguments. Pushing it into cityResult makes the
        // observer rebuild the UI as on a first load; if cityResult is not a MutableLiveData, the
        // cast fails softly and the restored value is dropped.
        val savedRequest = savedInstanceState?.getParcelable<ABPasswordRecoverySecondRequest>(SAVED_REQUEST_KEY)
        if (savedRequest != null) {
            (viewModel.cityResult as? MutableLiveData<ApplicationBean>)?.value = savedRequest
        } else {
            // First creation: the request bean comes from the arguments under the app container
            // key.
            viewModel.updateApplication(arguments?.getParcelable(TabConfigs.AppContainer.getBundleExtraKey()))
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onSaveInstanceState(outState: android.os.Bundle) {
        // Saves the live request, including any edits, so onCreateView can restore it after
        // recreation.
        outState.putParcelable(SAVED_REQUEST_KEY, viewModel.request)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on each emission; beans that are not an ABPasswordRecoverySecondRequest are
        // ignored.
        viewModel.cityResult.observe(this, { bean ->
            val request: ABPasswordRecoverySecondRequest = (bean as? ABPasswordRecoverySecondRequest) ?: return@observe
            // flavor-specific channel info
            if("fund_one" == "fund_two") {
                requireView().findViewById<MaterialCardView>(ViewIds.custom_password_recovery_second_card).setVisibility(View.VISIBLE)
                requireView().findViewById<LinearLayout>(ViewIds.nodata_container).setVisibility(View.VISIBLE)
                requireView().findViewById<TextView>(ViewIds.nodata_text).setText(R.string.password_recovery_second_channel_custom_text)
                requireView().findViewById<TextView>(ViewIds.nodata_message_text).setVisibility(View.VISIBLE)
                requireView().findViewById<TextView>(ViewIds.nodata_message_text).setText(R.string.password_recovery_second_channel_custom_message)
            }
            requireView().findViewById<TextView>(ViewIds.password_recovery_second_cardtitle).setText(
                if(viewModel.recoveryType == PasswordRecoveryFirstApplicationBean.RecoveryType.PASSWORD.type)
                    R.string.password_recovery_second_channel
                else
                    R.string.subscription_number_recovery_second_channel)

            //show radio buttons available
            if (request.notificationTypes != null) {
                // Only listed types reach updateRadioVisibility, so an empty or absent list leaves
                // every radio as laid out.
                for (type in request.notificationTypes ?: emptyList<String>()) {
                    notificationTypeRadioIds[type]?.let { radioId ->
                        updateRadioVisibility(radioId, request)
                    }
                }
            }

            // An editable request opens the same state as confirming the edit dialog: both contact
            // fields are enabled and the edit button is disabled, but setEditable is passed false
            // here.
            if(request.editdable) {
                requireView().findViewById<AppCompatEditText>(ViewIds.password_recovery_second_email).setEnabled(true)
                requireView().findViewById<AppCompatEditText>(ViewIds.password_recovery_second_sms).setEnabled(true)
                requireView().findViewById<MaterialButton>(ViewIds.password_recovery_second_edit).setEnabled(false)
                viewModel.setEditable(false)
            }
        })

        activityViewModel.uploadConfigLiveData.observe(this, { bean ->
            if (bean == DefaultBean.OK) {
                // The result message sent back to the calling activity depends on recovery type:
                // SUBSCRIPTION_NUMBER gets its own text, and any other type gets the password
                // text.
                activity?.setResult(Activity.RESULT_OK, Intent().putExtra(TabConfigs.AppContainer.getResultIntentKey(), if(viewModel.recoveryType == PasswordRecoveryFirstApplicationBean.RecoveryType.SUBSCRIPTION_NUMBER.type)
                    getString(R.string.subscription_number_recovery_ok)
                else
                    getString(R.string.password_recovery_ok)
                ))
                activity?.finish()
            }
        })

        // Keeps the edit button, field visibility, validation and notificationType in step with
        // the checked radio.
        view.findViewById<RadioGroup>(ViewIds.password_recovery_second_radiogroup).setOnCheckedChangeListener { _, id ->
            //update edit button state and field visibility
            val isSubscriptionNumberRecovery = viewModel.recoveryType == PasswordRecoveryFirstApplicationBean.RecoveryType.SUBSCRIPTION_NUMBER.type
            // The edit button hides for subscription-number recovery, or when neither email nor
            // SMS is editable; && binds tighter than ||, so the two editable checks are grouped.
            if(isSubscriptionNumberRecovery ||
                viewModel.request?.emailEditable != true && viewModel.request?.smsEditable != true) {
                view.findViewById<MaterialButton>(ViewIds.password_recovery_second_edit).setVisibility(View.GONE)
            } else {
                view.findViewById<MaterialButton>(ViewIds.password_recovery_second_edit).setVisibility(View.VISIBLE)
            }

            // In editable mode, switching channel wipes any SMS or email typed so far.
            if(viewModel.request?.editdable == true) {
                viewModel.request?.sms = null
                viewModel.request?.email = null
            }

            // value.first is a field id and id is a radio id, so every mapped field is hidden here
            // and passed to updateValidation with true; the block below then restores the selected
            // one.
            for ((key, value) in radioIdToFieldMap) {
                if (value.first != id) {
                    when (val item = view.findViewById<View>(value.first)) {
                        is AppCompatEditText -> {
                            // The edit text sits two levels inside its TextInputLayout, so hiding
                            // that layout also removes the hint and error with it.
                            val parent = item.parent?.parent
                            if (parent is TextInputLayout) {
                                parent.visibility = View.GONE
                            }
                        }
                        is LinearLayout -> {
                            item.visibility = View.GONE
                        }
                    }
                    viewModel.updateValidation(value.first, true)
                }
            }

            // An id with no mapping, such as a cleared group, skips this block and leaves
            // notificationType unchanged.
            radioIdToFieldMap[id]?.first?.let { fieldId ->
                when (val it = view.findViewById<View>(fieldId)) {
                    is AppCompatEditText -> {
                        val parent = it.parent?.parent
                        if (parent is TextInputLayout) {
                            parent.visibility = View.VISIBLE
                            parent.requestFocus()
                        }
                    }
                    is LinearLayout -> {
                        it.visibility = View.VISIBLE
                        it.requestFocus()
                    }
                }
                // The shown field gets false, the opposite flag from the hidden ones, and the
                // request records the paired type string, e.g. picking the SMS radio stores the
                // SMS type.
                viewModel.updateValidation(fieldId, false)
                viewModel.request?.notificationType =
                    radioIdToFieldMap[id]?.second
            }
        }

        // Editing needs confirmation; only the positive button enables the fields, disables this
        // button and calls setEditable with its default argument.
        view.findViewById<MaterialButton>(ViewIds.password_recovery_second_edit).setOnClickListener {
            showConfirmDialog(view.context, getString(R.string.password_recovery_edit_enabled_dialog_title),
                getString(R.string.password_recovery_edit_enabled_dialog_desc), { _, _ ->
                    //show email and sms field active
                    view.findViewById<AppCompatEditText>(ViewIds.password_recovery_second_email).setEnabled(true)
                    view.findViewById<AppCompatEditText>(ViewIds.password_recovery_second_sms).setEnabled(true)
                    //disable edit button
                    view.findViewById<MaterialButton>(ViewIds.password_recovery_second_edit).setEnabled(false)
                    //reset fields
                    viewModel.setEditable()
            }).show()
        }

        // Submits through submitRecovery, which also guards against repeat taps.
        view.findViewById<MaterialButton>(ViewIds.password_recovery_second_button).setOnClickListener {
            submitRecovery()
        }
    }

    fun submitRecovery() {
        // Disabled at once so taps are not repeated; every failure or cancel path below enables it
        // again.
        requireView().findViewById<MaterialButton>(ViewIds.password_recovery_second_button).setEnabled(false)
        // On a validation failure the button comes back and focus moves to the reported position,
        // if any.
        viewModel.validateMap(onError = { pos ->
            requireView().findViewById<MaterialButton>(ViewIds.password_recovery_second_button).setEnabled(true)
            pos?.let { requestFocusById(it) }
        }, onComplete = {
            viewModel.request?.let {
                // Editable requests and subscription-number requests go through document upload.
                // The button is re-enabled because the outcome arrives later through the
                // uploadConfigLiveData observer, not here.
                if(it.editdable || (it.recoveryType == PasswordRecoveryFirstApplicationBean.RecoveryType.SUBSCRIPTION_NUMBER.type)) {
                    requireView().findViewById<MaterialButton>(ViewIds.password_recovery_second_button).setEnabled(true)
                    showDocumentUploadDialog(childFragmentManager, activityViewModel, viewModel.createDocumentUploadRequest(), it)
                } else {
                    // Other requests get a confirmation dialog, and the pair holds the dialog
                    // description first and the result message second.
                    view?.let { view ->
                        val map =
                            if (viewModel.recoveryType == PasswordRecoveryFirstApplicationBean.RecoveryType.PASSWORD.type)
                                Pair(
                                    getString(R.string.recovery_password_confirm_dialog_desc),
                                    getString(R.string.password_recovery_ok)
                                )
                            else
                                Pair(
                                    getString(R.string.recovery_subscription_number_confirm_dialog_desc),
                                    getString(R.string.subscription_number_recovery_ok)
                                )
                        // Confirming sends the request; success returns RESULT_OK with the paired
                        // message and finishes the activity, while an error or the negative button
                        // re-enables submit.
                        showConfirmDialog(
                            view.context, getString(R.string.recovery_confirm_dialog_title), map.first, { dialog, which ->
                                viewModel.requestPasswordRecoverySecond(it, completion = {
                                    activity?.setResult(Activity.RESULT_OK, Intent().putExtra(TabConfigs.AppContainer.getResultIntentKey(), map.second))
                                    activity?.finish()
                                }, onError = {
                                    requireView().findViewById<MaterialButton>(ViewIds.password_recovery_second_button).setEnabled(true)
                                })
                            }, negativeClickListener = { dialogInterface: DialogInterface, i: Int ->
                                requireView().findViewById<MaterialButton>(ViewIds.password_recovery_second_button).setEnabled(true)
                            }
                        ).show()
                    }
                }
            }
        })
    }
}
