/*
 * Provides an abstract fragment for editing one beneficiary through a view model of type T.
 * onCreateView resets stale LiveData and seeds the beneficiary from the arguments.
 * onBindingCreated feeds the layout binding. onViewCreated then configures the percentage, order,
 * required address flags, the autocomplete adapters and the focus listeners. Two paths end the
 * screen. Confirming through the FAB validates first, and deleting through the menu asks for
 * confirmation. Both then hand the beneficiary to the parent fragment's target fragment, remove
 * this fragment by its class-name tag and pop the activity back stack.
 */
package it.melvaro.product.beneficiaries.edit2

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData

import com.google.android.material.card.MaterialCardView

import it.melvaro.product.bean.application.CitiesApplicationBean
import it.melvaro.product.bean.application.IBeneficiary
import it.melvaro.product.bean.application.IBeneficiaryObservable
import it.melvaro.product.bean.application.NationsApplicationBean
import it.melvaro.product.bean.application.ProvincesApplicationBean
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.core.Constants
import it.melvaro.product.editjob2.NationNameSelector
import it.melvaro.product.editjob2.ProvinceNameSelector
import it.melvaro.product.extensions.removeFragmentByTag
import it.melvaro.product.address.form.AddressFormHandler
import it.melvaro.product.address.form.BaseActivity
import it.melvaro.product.address.form.BindingFragment
import it.melvaro.product.address.form.HeaderSyncTarget
import it.melvaro.product.ui.autocomplete.FilterArrayAdapter
import it.melvaro.product.ui.basecomponent.NumberButton
import it.melvaro.product.ui.basecomponent.ValueFormat
import it.melvaro.product.utils.FieldValidator
import it.melvaro.product.utils.hideKeyboard
import it.melvaro.product.utils.showConfirmDialog
import it.melvaro.product.R
import picker.dialog.choice.ChoiceOption
import picker.dialog.choice.single.OnOptionSelectedListener

import java.math.RoundingMode

/** A [Fragment] subclass representing the UI for editing/creating a beneficiary */
abstract class BeneficiaryFormFragment<T : BeneficiaryEditViewModel<out IBeneficiaryObservable>> :
        BindingFragment<T>(), HeaderSyncTarget, AddressFormHandler, OnOptionSelectedListener {

    /**
     * Resolved lazily because getString needs the fragment to be attached, so the first read must
     * happen after attachment; the result is then cached.
     */
    override val headerTitle: String by lazy { getString(R.string.beneficiary_edit_header_title) }
    override val headerSubtitle: String = ""
    override val headerDescription: String = ""
    override val layoutId: Int = R.layout.fragment_beneficiaries_edit_natural_item

    /**
     * Exposes the validation map (only when non-null), the observable beneficiary and the highest
     * allowed order to the layout. It then invalidates the options menu so onCreateOptionsMenu
     * runs again and re-checks delete visibility against the bound beneficiary.
     */
    override fun onBindingCreated(binding: ViewDataBinding) {
        // data binding variable ids
        viewModel.validationMap?.let {
            binding.setVariable(8, it)
        }
        binding.setVariable(7, viewModel.observable)
        binding.setVariable(31, viewModel.getMaxOrderAllowed())
        activity?.invalidateOptionsMenu()
    }

    override fun onOptionSelected(s: String?, option: ChoiceOption) {
        // Writes the chosen option's value into the qualification field; requireView throws if the
        // callback arrives after the view is destroyed.
        requireView().findViewById<AppCompatEditText>(R.id.edit_qualification).setText(option.value.toString())
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.beneficiaries_edit_item_menu, menu)
        // Delete is offered only for a beneficiary that has a fiscal code or is flagged as
        // legitimate heir; for example, a new entry with no fiscal code and isLegitimateHeir null
        // hides it.
        if (viewModel.observable?.fiscalCode == null && viewModel.observable?.isLegitimateHeir != true) {
            menu.findItem(R.id.beneficiary_edit_delete).isVisible = false
        }
    }

    /**
     * The resets and the argument beneficiary are applied before delegating to super.onCreateView.
     * Each cast makes its reset a no-op if the LiveData is not mutable, and a parcelable that is
     * not an IBeneficiary is ignored.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        //clear stale view model state every time this fragment opens
        (viewModel.validationStates as? MutableLiveData<Map<Int, FieldValidator>?>)?.value = null
        (viewModel.cityResult as? MutableLiveData<ApplicationBean?>)?.value = null
        arguments?.getParcelable<Parcelable>(Constants.beneficiaryArgumentKey)?.let {
            if (it is IBeneficiary)
                viewModel.applicationBeanLiveData.value = it
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            // Deletion asks for confirmation first; the menu item is consumed (true) whether or
            // not the user confirms.
            R.id.beneficiary_edit_delete -> {
                view?.let {
                    showConfirmDialog(it.context, it.context.getString(R.string.edit_beneficiary_delete_confirm), it.context.getString(R.string.edit_beneficiary_confirm_dialog), DialogInterface.OnClickListener { _, _ ->
                        (activity as? BaseActivity<*>)?.let { baseActivity ->
                            val intentResult = Intent()
                            // apply returns the same object, so the view model's own beneficiary
                            // is flagged deleted before it goes into the result; a non-parcelable
                            // beneficiary adds no extra.
                            val updatedBeneficiary = (viewModel.beneficiary as? Parcelable)?.apply {
                                (this as? IBeneficiary)?.apply {
                                    deleted = true
                                }
                            }
                            updatedBeneficiary?.let {
                                intentResult.putExtra(Constants.beneficiaryResultKey, it)
                            }
                            // The result is handed directly to the parent fragment's target
                            // fragment rather than through the activity; nothing is delivered when
                            // either of them is missing.
                            parentFragment?.targetFragment?.onActivityResult(Constants.editBeneficiaryRequestCode, Activity.RESULT_OK, intentResult)
                            // The tag is the runtime subclass's simple name, and the back stack is
                            // popped only when a fragment with that tag was actually removed.
                            if (baseActivity.removeFragmentByTag(this@BeneficiaryFormFragment::class.simpleName ?: "")) {
                                baseActivity.viewModel.backStackLiveData.value?.pop()
                            }
                        }
                    }).show()
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    override fun onPause() {
        super.onPause()
        with(this) {
            // The FAB is disabled while paused and shown again in onResume, so its confirm handler
            // is bound only while this form is resumed.
            disableFab()
        }
    }

    override fun onResume() {
        super.onResume()
        with(this) {
            // The FAB hands its clicked view to showBirthCountrySelector, which validates and
            // confirms before returning the beneficiary.
            showFab(R.drawable.ic_confirm, R.string.confirm, true) {
                showBirthCountrySelector(it)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Clears the city list held in cities2 each time the fragment stops.
        viewModel.cities2.value = null
    }

    /**
     * Sets up the form fields and the address autocompletion
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //use the percentage format when required
        if (viewModel.isIntPercentage) {
            requireView().findViewById<NumberButton>(R.id.edit_beneficiary_percentage).type = ValueFormat.PERCENTAGE
            // 0.01 at scale 2 with HALF_UP stays 0.01, so that is the lowest percentage the button
            // accepts.
            requireView().findViewById<NumberButton>(R.id.edit_beneficiary_percentage).minNumber = 0.01.toBigDecimal().setScale(2, RoundingMode.HALF_UP)
        }

        //hide order field if is not needed
        if (viewModel.getMaxOrderAllowed() == 1) {
            // With a maximum order of 1 only one value is possible, so the order input is hidden.
            requireView().findViewById<ConstraintLayout>(R.id.edit_beneficiary_order_container).visibility = View.GONE
        }

        //show the beneficiaries message only for telemaco
        if ("eurofer" == "telemaco") {
            requireView().findViewById<MaterialCardView>(R.id.beneficiaries_message).visibility = View.VISIBLE
            //highlight part of the message in red
            val modify = requireView().findViewById<TextView>(R.id.beneficiaries_string).text
            val spannableModifyText = SpannableString(modify)
            spannableModifyText.setSpan(ForegroundColorSpan(Color.RED), 192, 240, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            requireView().findViewById<TextView>(R.id.beneficiaries_string).text = spannableModifyText
        } else {
            requireView().findViewById<MaterialCardView>(R.id.beneficiaries_message).visibility = View.GONE
        }

        // When there is no observable or the beneficiary is a legitimate heir, all of the
        // following is skipped: no required flags change, no lists load and no focus listeners are
        // attached.
        viewModel.observable?.let { observable ->
            if (observable.isLegitimateHeir != true) {
                //hide the "not required" message when the residence is mandatory
                if (viewModel.configurationRepository.isBeneficiaryResidenceMondatory()) {
                    requireView().findViewById<TextView>(R.id.edit_beneficiary_address_not_required).visibility = View.GONE
                }

                //false when a country is already set or the residence is mandatory
                val countryCode =
                        if (viewModel.configurationRepository.isBeneficiaryResidenceMondatory() || (observable.address?.let {
                                    if (!it.countryCode.isNullOrEmpty()) {
                                        false
                                    } else
                                        true
                                } == false))
                            // Example: with residence optional and a null address, the let yields
                            // null, which is not == false, so the flag is true; a non-empty
                            // countryCode makes it false.
                            false
                        else
                            true
                // se è mandatory visibiliy non necessario = false
                viewModel.validationMap?.get(R.id.edit_beneficiary_address)?.required = countryCode
                // The same flag goes to all five address validators; ids missing from the map, or
                // a null map, are skipped.
                viewModel.validationMap?.get(R.id.edit_beneficiary_zip)?.required = countryCode
                viewModel.validationMap?.get(R.id.edit_beneficiary_city)?.required = countryCode
                viewModel.validationMap?.get(R.id.edit_beneficiary_country)?.required = countryCode
                viewModel.validationMap?.get(R.id.edit_beneficiary_province)?.required = countryCode

                //load nations and provinces and set the autocomplete adapters
                viewModel.loadNationsList { result ->
                    (result as? NationsApplicationBean)?.list?.let { nations ->
                        this.view?.findViewById<AppCompatAutoCompleteTextView>(R.id.edit_beneficiary_country)?.let {
                            // The callback looks up this.view again because it may run after the
                            // view is gone, in which case no adapter is set; a result that is not
                            // a NationsApplicationBean or that has a null list is ignored.
                            it.setAdapter(FilterArrayAdapter(view.context, R.layout.item_autocomplete, R.id.autocomplete_text, nations.map { nation -> nation }, NationNameSelector))
                        }
                    }
                }
                // Provinces follow the same pattern, with names matched by ProvinceNameSelector.
                viewModel.loadProvincesList { result ->
                    (result as? ProvincesApplicationBean)?.list?.let { provinces ->
                        this.view?.findViewById<AppCompatAutoCompleteTextView>(R.id.edit_beneficiary_province)?.let {
                            it.setAdapter(FilterArrayAdapter(view.context, R.layout.item_autocomplete, R.id.autocomplete_text, provinces.map { province -> province }, ProvinceNameSelector))
                        }
                    }
                }
                //if a province is already set load its cities
                observable.address?.provinceCode?.let { provinceCode ->
                    viewModel.loadCitiesForProvince(BeneficiaryEditViewModel.residenceLocationType, provinceCode) { citiesResult ->
                        (citiesResult as? CitiesApplicationBean)?.list?.let { cities ->
                            this.view?.findViewById<AppCompatAutoCompleteTextView>(R.id.edit_beneficiary_city)?.let {
                                // Cities are loaded here only when the stored address already has
                                // a province code; otherwise the city field gets no adapter in
                                // this method.
                                it.setAdapter(FilterArrayAdapter(view.context, R.layout.item_autocomplete, R.id.autocomplete_text, cities.map { city -> city }, CityNameSelector))
                            }
                        }
                    }
                }

                // Leaving the country field triggers onCountrySelected, and entering or leaving
                // the province field triggers onProvinceSelected; both listeners read the
                // fragment's current view.
                requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.edit_beneficiary_country)?.onFocusChangeListener = EditAddressFocusListener(observable, this, view)
                requireView().findViewById<AppCompatAutoCompleteTextView>(R.id.edit_beneficiary_province)?.onFocusChangeListener = EditProvinceFocusListener(observable, this, view)
            }
        }
    }

    /**
     * Validates only the birth-country field, then asks for confirmation. On confirmation it
     * returns the edited beneficiary the same way the delete flow does, but without the deleted
     * flag.
     */
    private fun showBirthCountrySelector(view: View) {
        // validate the fields, then ask for confirmation
        view.hideKeyboard()
        // On failure, focus moves to the field id reported by validateMap when one is given, and
        // the FAB is made interactive so the user can correct the field and resubmit.
        viewModel.validateMap(listOf(R.id.edit_beneficiary_birth_country), { focusViewId ->
            focusViewId?.let { requestFocusById(it) }
            (activity as? BaseActivity<*>)?.setFabInteractive(true)
        }) {
            // The dialog message depends on whether the configuration allows heir beneficiaries.
            showConfirmDialog(view.context, view.context.getString(R.string.confirm), view.context.getString(if (!viewModel.configurationRepository.isHeirBeneficiaryAllowed()) R.string.edit_beneficiary_confirm_dialog else R.string.edit_beneficiary_with_heir_confirm_dialog), DialogInterface.OnClickListener { _, _ ->
                (activity as? BaseActivity<*>)?.let { baseActivity ->
                    val intentResult = Intent()
                    // The beneficiary is sent unchanged; a non-parcelable one produces an intent
                    // with no extra.
                    val updatedBeneficiary = viewModel.beneficiary as? Parcelable
                    updatedBeneficiary?.let {
                        intentResult.putExtra(Constants.beneficiaryResultKey, it)
                    }
                    parentFragment?.targetFragment?.onActivityResult(Constants.editBeneficiaryRequestCode, Activity.RESULT_OK, intentResult)
                    // Same removal-then-pop order as the delete flow.
                    if (baseActivity.removeFragmentByTag(this@BeneficiaryFormFragment::class.simpleName ?: "")) {
                        baseActivity.viewModel.backStackLiveData.value?.pop()
                    }
                }
            }).show()
        }
    }

}
