/*
 * Lets the user edit job details (worker type, sector, country and province) and save them through
 * EditJobViewModel. The view model comes from the hosting activity and holds the job bean and
 * validation map that the data binding uses. onCreate loads enum lists and makes the worker and
 * sector fields open selection dialogs, whose picks come back through onOptionSelected.
 * onViewCreated fills the fields, clears old errors, loads country and province suggestions and
 * controls when the province field becomes enabled. The save button shown on resume validates and
 * then passes observeSaveResult to showFingerprintIfNeeded; a fingerprint success also calls it,
 * and a successful save finishes the activity with the result.
 */
package it.melvaro.product.editjob2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.databinding.ViewDataBinding
import com.google.android.material.appbar.AppBarLayout
import picker.option.core.SelectionItem
import picker.option.core.SelectionResult
import picker.option.core.dialog.OptionSelectListener
import picker.option.core.dialog.SelectionDialog
import it.melvaro.product.ViewIds
import it.melvaro.product.address.form.AddressFormHandler
import it.melvaro.product.address.form.BaseActivity
import it.melvaro.product.address.form.BindingFragment
import it.melvaro.product.address.form.HeaderSyncTarget
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.ui.autocomplete.FilterArrayAdapter
import it.melvaro.product.editjob.EditJobViewModel
import it.melvaro.product.bean.application.NationsApplicationBean
import it.melvaro.product.bean.application.ProvincesApplicationBean
import it.melvaro.product.bean.application.basebean.EnumAB
import it.melvaro.product.bean.application.request.EditUserJobInfoApplicationBean
import it.melvaro.product.bean.db.basebean.EnumRM
import it.melvaro.product.core.TabConfigs
import it.melvaro.product.utils.ViewUtils
import it.melvaro.product.R

class EditJobFragment : BindingFragment<EditJobViewModel>(), HeaderSyncTarget, AddressFormHandler, OptionSelectListener {


    /**
     * Backs headerSubtitle; while it is null the subtitle is an empty string.
     */
    private var backTitle: String? = null
    /**
     * Backs headerDescription; while it is null the description is an empty string.
     */
    private var helpText: String? = null

    override val layoutId: Int
        = R.layout.fragment_edit_job

    /**
     * Lazy, so getString runs only on the first headerTitle read, when the fragment already has a
     * context, rather than at construction.
     */
    private val titleProvider = lazy {
        getString(R.string.edit_job_header_title)
    }

    /**
     * Hides the keyboard before validating. On failure, validateMap may supply the id of a failing
     * field; that field gets focus and the app bar is expanded. On success, the save goes through
     * showFingerprintIfNeeded.
     */
    private fun confirmSave(view: View) {
        ViewUtils.hideKeyboard(view)
        viewModel.validateMap(
            onError = {
                it?.let { id -> requestFocusById(id) }
                (activity as? BaseActivity<*>)?.findViewById<AppBarLayout>(ViewIds.appbar)?.setExpanded(true)
            },
            onComplete = { showFingerprintIfNeeded { observeSaveResult() } }
        )
    }

    override fun onBindingCreated(binding: ViewDataBinding) {
        // BR variable ids
        viewModel.validationMap?.let {
            // The validation map is bound only when it exists; otherwise that binding variable
            // stays unset.
            binding.setVariable(8, it)
        }
        binding.setVariable(7, viewModel.getJobInfoBean())
    }

    override val headerTitle: String
        get() = titleProvider.value

    override val headerDescription: String
        get() = helpText ?: ""

    override val headerSubtitle: String
        get() = backTitle ?: ""

    /**
     * The dialogs are shown with their title as tag, so the key is compared with the worker title.
     * Any other key, including null, is handled as a sector pick.
     */
    override fun onOptionSelected(key: String?, result: SelectionResult) {
        if (key == getString(R.string.edit_job_worker)) {
            viewModel.selectWorker(result.value.toString())
        } else {
            viewModel.selectSector(result.value.toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only an EnumAB result wires the listeners, and only while the fragment is added. Until
        // this callback runs, tapping worker or sector opens nothing.
        viewModel.loadEnums {
            if (it is EnumAB) {
                if (isAdded) {
                    requireView().findViewById<AppCompatEditText>(ViewIds.edit_job_worker).setOnClickListener { view ->
                        SelectionDialog().apply {

                            setTitle(this@EditJobFragment.getString(R.string.edit_job_worker))
                            setLayout(R.layout.item_dialog_multilines)

                            // Each item's id is the hash of its description, or 0 when it is null.
                            // If the map or the worker-type entry is missing, the dialog opens
                            // with no items.
                            it.map?.get(EnumRM.Companion.TYPE_ENUM.WORKER_TYPE.type)?.forEach { item ->
                                addItem(SelectionItem(item.description?.hashCode() ?: 0, item.description ?: "", null))
                            }

                        }.show(childFragmentManager, getString(R.string.edit_job_worker))

                    }

                    requireView().findViewById<AppCompatEditText>(ViewIds.edit_job_sector).setOnClickListener { view ->
                        SelectionDialog().apply {

                            setTitle(this@EditJobFragment.getString(R.string.edit_job_sector))
                            setLayout(R.layout.item_dialog_multilines)

                            // Same construction as the worker dialog, but filled from the
                            // job-sector entry of the enum map.
                            it.map?.get(EnumRM.Companion.TYPE_ENUM.JOB_SECTOR.type)?.forEach { item ->
                                addItem(SelectionItem(item.description?.hashCode() ?: 0, item.description ?: "", null))
                            }

                        }.show(childFragmentManager, getString(R.string.edit_job_sector))
                    }

                }

            }
        }
    }


    override fun onPause() {
        super.onPause()
        disableFab()
    }

    override fun onResume() {
        super.onResume()
        showFab(R.drawable.ic_save, R.string.save, true) { view ->
            confirmSave(view)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fields are filled only when the bean is an EditUserJobInfoApplicationBean; any other
        // bean, or a null value, sets null text and leaves the field empty.
        requireView().findViewById<AppCompatEditText>(ViewIds.edit_job_worker).setText((viewModel.getJobInfoBean() as? EditUserJobInfoApplicationBean)?.worker?.description)
        requireView().findViewById<AppCompatEditText>(ViewIds.edit_job_sector).setText((viewModel.getJobInfoBean() as? EditUserJobInfoApplicationBean)?.sector?.description)
        requireView().findViewById<AppCompatAutoCompleteTextView>(ViewIds.edit_job_country).setText((viewModel.getJobInfoBean() as? EditUserJobInfoApplicationBean)?.addressInfoBean?.country)
        requireView().findViewById<AppCompatAutoCompleteTextView>(ViewIds.edit_job_province).setText((viewModel.getJobInfoBean() as? EditUserJobInfoApplicationBean)?.addressInfoBean?.province)

        // Clears errors on these four fields so a recreated view does not show errors left from an
        // earlier validation.
        viewModel.validationMap?.get(R.id.edit_job_worker)?.errorObservable?.set(null)
        viewModel.validationMap?.get(R.id.edit_job_sector)?.errorObservable?.set(null)
        viewModel.validationMap?.get(R.id.edit_job_country)?.errorObservable?.set(null)
        viewModel.validationMap?.get(R.id.edit_job_province)?.errorObservable?.set(null)

        // The adapter is attached through the fragment's current view, which may be null by the
        // time the load returns; in that case the list is dropped. NationNameSelector gives each
        // row its text.
        viewModel.loadNationsWithRetry { (it as? NationsApplicationBean)?.list?.let { list ->
            this@EditJobFragment.view?.findViewById<AppCompatAutoCompleteTextView>(ViewIds.edit_job_country)
                ?.setAdapter(FilterArrayAdapter(view.context, R.layout.item_autocomplete, R.id.autocomplete_text, list.toMutableList(), NationNameSelector))
        }}

        // Same pattern for provinces, using ProvinceNameSelector.
        viewModel.loadProvincesWithRetry { (it as? ProvincesApplicationBean)?.list?.let { list ->
            this@EditJobFragment.view?.findViewById<AppCompatAutoCompleteTextView>(ViewIds.edit_job_province)
                ?.setAdapter(FilterArrayAdapter(view.context, R.layout.item_autocomplete, R.id.autocomplete_text, list.toMutableList(), ProvinceNameSelector))
        }}

        // When the country field loses focus, the address bean and both fields are handed to
        // onCountrySelected so the province can follow the new country.
        requireView().findViewById<AppCompatAutoCompleteTextView>(ViewIds.edit_job_country)?.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && isAdded) {
                onCountrySelected(viewModel, (viewModel.getJobInfoBean() as? EditUserJobInfoApplicationBean)?.addressInfoBean, false, requireView().findViewById<AppCompatAutoCompleteTextView>(ViewIds.edit_job_country), requireView().findViewById<AppCompatAutoCompleteTextView>(ViewIds.edit_job_province))
            }
        }

        // Consumes only IME_ACTION_NEXT. If the province field is disabled, it is enabled and
        // focused only for country code "ITA" or "IT". For example, "FR" just hides the keyboard
        // and leaves the province disabled. An enabled province field simply takes focus.
        requireView().findViewById<AppCompatAutoCompleteTextView>(ViewIds.edit_job_country).setOnEditorActionListener { _, actionId, _ ->
            var res = false
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                res = true
                val countryCode = ((viewModel.getJobInfoBean() as? EditUserJobInfoApplicationBean)?.addressInfoBean?.countryCode)
                if (!requireView().findViewById<AppCompatAutoCompleteTextView>(ViewIds.edit_job_province).isEnabled) {
                    if (countryCode == "ITA" || countryCode == "IT") {
                        requireView().findViewById<AppCompatAutoCompleteTextView>(ViewIds.edit_job_province).isEnabled = true
                        requireView().findViewById<AppCompatAutoCompleteTextView>(ViewIds.edit_job_province).requestFocus()
                    } else {
                        ViewUtils.hideKeyboard(view)
                    }
                } else {
                    requireView().findViewById<AppCompatAutoCompleteTextView>(ViewIds.edit_job_province).requestFocus()
                }
            }
            res
        }

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * A fingerprint success starts the same save that confirmSave starts when no fingerprint is
     * needed.
     */
    override fun onFingerprintSucceeded(userId: Int) {
        super.onFingerprintSucceeded(userId)
        observeSaveResult()
    }

    private fun observeSaveResult() {
        // The first callback shows the FAB spinner and the third clears it. On success the result
        // is stored under the container's result key with RESULT_OK, and the activity finishes.
        viewModel.saveJob({ setShowFabLoading(true) }, {
                val res = Intent()
                res.putExtra(TabConfigs.AppContainer.resultIntentKey, it)
                activity?.setResult(Activity.RESULT_OK, res)
                activity?.finish()
                view?.let {
                    ViewUtils.hideKeyboard(it)
                }
            }, {
                setShowFabLoading(false)
            }
        )
    }

    /**
     * The cast throws if the fragment is not attached to an AppCompatActivity.
     */
    override fun createViewModel(): EditJobViewModel {
        return NavigationViewModel.getViewModel(activity as AppCompatActivity, EditJobViewModel::class.java)
    }
    
}
