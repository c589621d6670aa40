/*
 * Runs the screen for requesting a voluntary contribution. The fragment shares a
 * VoluntaryContributionViewModel obtained through the host activity and observes the loaded
 * contribution. It then picks a layout mode: editable input when there is no barcode, or read-only
 * input plus a document upload when a barcode exists. The date pickers, amount field and
 * retirement checkbox write straight into the view model's request object. Saving runs in a fixed
 * order: validate the map, confirm in a dialog, pass the fingerprint check if needed, then submit
 * the request.
 */
package it.melvaro.product.voluntarycontribution

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.google.android.material.textfield.TextInputLayout
import it.melvaro.product.ViewIds
import it.melvaro.product.address.form.AttachmentClickListener
import it.melvaro.product.address.form.BaseActivity
import it.melvaro.product.address.form.BindingFragment
import it.melvaro.product.address.form.HeaderSyncTarget
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.bean.application.ABVoluntaryContribution
import it.melvaro.product.bean.application.AttachmentApplicationBean
import it.melvaro.product.bean.db.DocumentItemRealmBean
import it.melvaro.product.viewutils.setAsNumberEditText
import it.melvaro.product.extensions.formatDate
import it.melvaro.product.extensions.getTextWithAttachments
import it.melvaro.product.extensions.hideKeyboard
import it.melvaro.product.extensions.toPrice
import it.melvaro.product.extensions.underlineLink
import it.melvaro.product.ui.basecomponent.CustomCheckBox
import it.melvaro.product.ui.basecomponent.FabControl
import it.melvaro.product.utils.hideKeyboard
import it.melvaro.product.utils.showConfirmDialog
import it.melvaro.product.utils.showDatePicker
import it.melvaro.product.R

/**
 * Serves as header sync target and attachment click listener. The title comes from a string
 * resource; subtitle and description start as null.
 */
class AddVoluntaryContributionFragment : BindingFragment<VoluntaryContributionViewModel>(), HeaderSyncTarget,
    AttachmentClickListener {

    /**
     * Lazy, so getString runs only on first read, when the fragment must already be attached to a
     * context.
     */
    override val headerTitle by lazy {
        getString(R.string.voluntary_contribution_header_title)
    }
    override var headerSubtitle: String? = null
    override var headerDescription: String? = null

    override val layoutId = R.layout.fragment_contribution_voluntary

    /**
     * The activity is cast without a check, so a host that is not an AppCompatActivity throws
     * ClassCastException here.
     */
    override fun createViewModel(): VoluntaryContributionViewModel =
        NavigationViewModel.getViewModel(activity as AppCompatActivity, VoluntaryContributionViewModel::class.java)

    override fun onBindingCreated(binding: ViewDataBinding) {
        // 8 and 7 are the layout's data binding variable ids
        viewModel.validationMap?.let { binding.setVariable(8, it) }
        binding.setVariable(7, viewModel.getVoluntaryRequest())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first callback makes the FAB non-interactive and the second makes it interactive
        // again. The returned LiveData is observed with the fragment as owner.
        viewModel.loadContribution({
            (activity as? BaseActivity<*>)?.setFabInteractive(false)
        }, {
            (activity as? BaseActivity<*>)?.setFabInteractive(true)

        }).observe(this, Observer {
            // Any value that is not an ABVoluntaryContribution, null included, goes to showNoData,
            // whose callback hides both the form container and the error container.
            when (it) {
                is ABVoluntaryContribution -> if (it.barcode == null) showContributionWithoutBarcode(it)
                else {
                    showContributionWithBarcode(it)
                }
                else -> viewModel.showNoData(view) { _view ->
                    _view.findViewById<LinearLayout>(ViewIds.add_contribution_container).visibility = View.GONE
                    _view.findViewById<LinearLayout>(ViewIds.add_contribution_error_container).visibility = View.GONE
                }
            }
        })

        // The picker opens only once the loaded bean is in applicationBeanLiveData. It is bounded
        // by dateStart/dateEnd and starts from the request's current date. The picked date is
        // stored in the request before it is shown formatted.
        view.findViewById<AppCompatEditText>(ViewIds.add_contribution_date)?.setOnClickListener {
            (viewModel.applicationBeanLiveData.value as? ABVoluntaryContribution)?.let { data ->
                showDatePicker(it.context, viewModel.getVoluntaryRequest()?.date, data.dateStart, data.dateEnd) { newDate ->
                    viewModel.getVoluntaryRequest()?.date = newDate
                    requireView().findViewById<AppCompatEditText>(ViewIds.add_contribution_date).setText(newDate.formatDate())
                }
            }
        }

        // Same flow as the contribution date, but bounded by retirementDateStart/retirementDateEnd
        // and stored in retirementDate.
        view.findViewById<AppCompatEditText>(ViewIds.add_contribution_retirement_date)?.setOnClickListener {
            (viewModel.applicationBeanLiveData.value as? ABVoluntaryContribution)?.let { data ->
                showDatePicker(
                    it.context,
                    viewModel.getVoluntaryRequest()?.retirementDate,
                    data.retirementDateStart,
                    data.retirementDateEnd
                ) { newDate ->
                    viewModel.getVoluntaryRequest()?.retirementDate = newDate
                    requireView().findViewById<AppCompatEditText>(ViewIds.add_contribution_retirement_date)
                        .setText(newDate.formatDate())
                }
            }
        }

        // Each edit pushes the parsed number into the request's contributionValue, so the request,
        // not the field text, is what gets submitted.
        view.findViewById<AppCompatEditText>(ViewIds.add_contribution_value)?.apply {
            setAsNumberEditText { newValue ->
                viewModel.getVoluntaryRequest()?.contributionValue = newValue
            }

        }
        (viewModel.applicationBeanLiveData.value as? ABVoluntaryContribution)?.let { bindDescription(it) }

        view.findViewById<AppCompatEditText>(ViewIds.add_contribution_value)?.apply {
            setAsNumberEditText { newValue ->
                viewModel.getVoluntaryRequest()?.contributionValue = newValue
            }
        }
        (viewModel.applicationBeanLiveData.value as? ABVoluntaryContribution)?.let { bindDescription(it) }

        // Checking the box shows the retirement date field and sets its validation entry's
        // required flag to false. Unchecking hides the field and sets required to true.
        view.findViewById<CustomCheckBox>(ViewIds.add_contribution_checkbox)
            ?.onCheckedChange = { checked ->
                viewModel.validationMap?.get(R.id.add_contribution_retirement_date)?.required = !checked
                view.findViewById<TextInputLayout>(ViewIds.add_contribution_retirement_dat_container)?.visibility =
                    if (checked) View.VISIBLE else View.GONE
            }
    }

    /**
     * A successful fingerprint check moves straight on to submission.
     */
    override fun onFingerprintSucceeded(requestCode: Int) {
        super.onFingerprintSucceeded(requestCode)
        openVoluntaryDialog()
    }

    fun openVoluntaryDialog() {
        viewModel.getVoluntaryRequest()?.let { addVoluntaryContributionRequest ->
            if (addVoluntaryContributionRequest.retired != true) {
                addVoluntaryContributionRequest.retirementDate = null
                requireView().findViewById<AppCompatEditText>(ViewIds.add_contribution_retirement_date).setText(null)
            }
            addVoluntaryContributionRequest.retired = null
            // Start shows the FAB spinner. Completion hides the keyboard, stops the spinner using
            // the parent fragment's scroll_container as the lift-on-scroll target, and sets
            // RESULT_OK on the activity. An error only stops the spinner.
            viewModel.submitContribution(addVoluntaryContributionRequest,
                onStart = {
                    setShowFabLoading(true)
                }, onCompletion = {
                    (activity as? BaseActivity<*>)?.hideKeyboard()
                    (activity as? FabControl)?.hideFabLoading(
                        liftOnScrollTargetView = parentFragment?.view?.findViewById(
                            R.id.scroll_container
                        )
                    )
                    activity?.setResult(Activity.RESULT_OK)
                }, onError = {
                    setShowFabLoading(false)
                })
        }
    }


    /**
     * The input block appears when in no-barcode mode or when the bean already has a date. For
     * example, with a barcode and a null date the block is hidden entirely. Both fields are filled
     * from the bean, are editable only in no-barcode mode, and have their stale validation errors
     * cleared.
     */
    fun bindContributionInput(abVoluntaryContribution: ABVoluntaryContribution, contributionWithoutBarcodeMode: Boolean) {
        if (contributionWithoutBarcodeMode || abVoluntaryContribution.date != null) {
            requireView().findViewById<LinearLayout>(ViewIds.add_contribution_input_container).visibility = View.VISIBLE
            requireView().findViewById<AppCompatEditText>(ViewIds.add_contribution_date)
                .setText(abVoluntaryContribution.date?.formatDate())
            requireView().findViewById<AppCompatEditText>(ViewIds.add_contribution_date).isEnabled =
                contributionWithoutBarcodeMode
            viewModel.validationMap?.get(R.id.add_contribution_date)?.errorObservable?.set(null)
            requireView().findViewById<AppCompatEditText>(ViewIds.add_contribution_value)
                .setText(abVoluntaryContribution.contributionValue?.toPrice())
            requireView().findViewById<AppCompatEditText>(ViewIds.add_contribution_value).isEnabled =
                contributionWithoutBarcodeMode
            viewModel.validationMap?.get(R.id.add_contribution_value)?.errorObservable?.set(null)

            // The checkbox is shown only when there is no date yet and isRetired is true. In that
            // branch the retirement container is left for the checkbox listener to control;
            // otherwise both are hidden.
            if (abVoluntaryContribution.date == null && abVoluntaryContribution.isRetired == true) {
                requireView().findViewById<CustomCheckBox>(ViewIds.add_contribution_checkbox).visibility = View.VISIBLE
            } else {
                requireView().findViewById<TextInputLayout>(ViewIds.add_contribution_retirement_dat_container).visibility =
                    View.GONE
                requireView().findViewById<CustomCheckBox>(ViewIds.add_contribution_checkbox).visibility = View.GONE
            }
        } else {
            requireView().findViewById<LinearLayout>(ViewIds.add_contribution_input_container).visibility = View.GONE
        }
    }


    /**
     * No-barcode mode hides the in-progress texts and the document upload box.
     */
    fun showContributionWithoutBarcode(abVoluntaryContribution: ABVoluntaryContribution) {
        requireView().findViewById<TextView>(ViewIds.add_contribution_in_working_title).visibility = View.GONE
        requireView().findViewById<TextView>(ViewIds.add_contribution_in_working_desc).visibility = View.GONE
        requireView().findViewById<LinearLayout>(ViewIds.add_contribution_container).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(ViewIds.add_contribution_document_container).visibility = View.GONE

        bindContributionInput(abVoluntaryContribution, contributionWithoutBarcodeMode = true)
        requireView().findViewById<LinearLayout>(ViewIds.nodata_container).visibility = View.GONE
        bindDescription(abVoluntaryContribution)

        // error message for a value outside the allowed amount range
        val valueMax: Float? = abVoluntaryContribution.maxAmount?.toFloat()
        // The minimum defaults to 0 when absent. For example, min 50 with no max selects the min
        // message with 50.0, while min 50 and max 1000 selects the range message with 50.0 and
        // 1000.0.
        val value: Float = abVoluntaryContribution.minAmount?.toFloat() ?: 0f

        val errorValueString: String = if (valueMax == null) {
            getString(R.string.error_value_voluntary_contribution_min, value)
        } else {
            getString(R.string.error_value_voluntary_contribution_range, value, valueMax)
        }

        // Stored on the amount's validation entry, which shows this text when the value fails
        // validation.
        viewModel.validationMap?.get(R.id.add_contribution_value)?.errorString = errorValueString
        view?.let { bindSaveButton(it, true) }
    }


    /**
     * LinkMovementMethod makes the links built from attachments clickable. A null description or
     * list becomes empty. Only AttachmentApplicationBean clicks open, tagged TYPE_VCONTRIBUTION.
     */
    fun bindDescription(abVoluntaryContribution: ABVoluntaryContribution) {
        requireView().findViewById<TextView>(ViewIds.add_contribution_desc).movementMethod = LinkMovementMethod.getInstance()
        requireView().findViewById<TextView>(ViewIds.add_contribution_desc).text =
            getTextWithAttachments(
                abVoluntaryContribution.description ?: "",
                requireView().findViewById<TextView>(ViewIds.add_contribution_desc).context,
                abVoluntaryContribution.attachmentList ?: ArrayList()
            ) { attachment ->
                if (attachment is AttachmentApplicationBean)
                    openAttachment(
                        context, attachment,
                        DocumentItemRealmBean.TYPE_VCONTRIBUTION
                    )
            }
    }

    /**
     * Barcode mode shows the in-progress texts and the document box. The document text is re-read
     * and re-styled with underlineLink(false) each time this runs.
     */
    fun showContributionWithBarcode(abVoluntaryContribution: ABVoluntaryContribution) {
        requireView().findViewById<TextView>(ViewIds.add_contribution_in_working_title).visibility = View.VISIBLE
        requireView().findViewById<TextView>(ViewIds.add_contribution_in_working_desc).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(ViewIds.add_contribution_container).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(ViewIds.add_contribution_document_container).visibility = View.VISIBLE
        requireView().findViewById<TextView>(ViewIds.add_contribution_document_desc).text =
            requireView().findViewById<TextView>(ViewIds.add_contribution_document_desc).text.toString()
                .underlineLink(false)

        bindContributionInput(abVoluntaryContribution, false)
        requireView().findViewById<LinearLayout>(ViewIds.nodata_container).visibility = View.GONE
        bindDescription(abVoluntaryContribution)


        // Tapping the document box asks the view model to upload a document for this contribution.
        requireView().findViewById<ConstraintLayout>(ViewIds.add_contribution_document).setOnClickListener {
            viewModel.uploadContributionDocument(abVoluntaryContribution, it.context)
        }
        // A barcode contribution is read-only, so the FAB is disabled instead of offering save.
        view?.let { bindSaveButton(it, false) }
    }


    /**
     * The save callback captures the given view, on which showSaveConfirmation then runs.
     */
    fun bindSaveButton(view: View, contributionWithoutBarcodeMode: Boolean) {
        if (contributionWithoutBarcodeMode) showFab(
            R.drawable.ic_save, R.string.save, true
        ) {
            view.showSaveConfirmation()
        }
        else disableFab()
    }

    /**
     * Validation runs on the request fields. On failure the callback focuses the failing field
     * when an id is given and re-enables the FAB. On success a confirmation dialog opens.
     */
    private fun View.showSaveConfirmation() {
        hideKeyboard()
        viewModel.validateMap(null, {
            it?.let { id -> requestFocusById(id) }
            (activity as? BaseActivity<*>)?.setFabInteractive(true)
        }) {
            showConfirmDialog(context, getString(R.string.add_voluntary_confirm_title),
                getString(R.string.add_voluntary_confirm_message),
                DialogInterface.OnClickListener { dialog, which ->
                    showFingerprintIfNeeded {
                        // Reached only after the dialog is confirmed and any required fingerprint
                        // step has passed.
                        openVoluntaryDialog()
                    }
                }).show()
        }
    }
}
