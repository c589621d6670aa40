/*
 * Drives the enabled state, required flags and validation of address form fields as the user picks
 * a country or province, working through the AddressViewModel's validationMap, which is keyed by
 * view id. onCountrySelected decides which fields are required, cleared or enabled from two facts:
 * whether the country is blank, and whether the country code is Italian. It hands the toggling to
 * setAutoCompleteEnabled and setEditTextEnabled. onProvinceSelected either moves focus or loads
 * the province's cities into the city view's FilterArrayAdapter. Field values are cleared through
 * AddressFieldUpdater or by nulling properties on the shared AddressInfoBeanObservable.
 */
package it.melvaro.product.address.form

import android.widget.AutoCompleteTextView
import android.widget.EditText
import androidx.databinding.ObservableField
import it.melvaro.product.editcontacts.EditContactsViewModel
import it.melvaro.product.ui.autocomplete.FilterArrayAdapter
import it.melvaro.product.bean.application.CitiesApplicationBean
import it.melvaro.product.bean.application.CityItemApplicationBean
import it.melvaro.product.bean.application.basebean.AddressInfoBeanObservable
import it.melvaro.product.addressbinding.AddressFieldUpdater
import it.melvaro.product.utils.InputTextValidation
import it.melvaro.product.R

interface AddressFormHandler {

    fun onCountrySelected(
        viewModel: LocationLoader,
        observableData: AddressInfoBeanObservable?,
        enabled: Boolean,
        countryView: AutoCompleteTextView?,
        provinceView: AutoCompleteTextView?,
        cityView: AutoCompleteTextView? = null,
        zipView: EditText? = null,
        addressView: EditText? = null
    ) {
        // Both the country and province views are needed; if either is null the call does nothing.
        if (countryView == null || provinceView == null) {
            return
        }

        // Only an AddressViewModel has a validationMap, so any other LocationLoader leaves the
        // form untouched.
        if (viewModel is AddressViewModel) {
            // countryValidator is true only when the form is enabled and the country is null or
            // blank. For example, an enabled form with a blank country gives true, which makes
            // every mapped field required and clears its value; a disabled form always gives
            // false.
            val countryValidator = if (enabled) {
                observableData?.country.isNullOrBlank()
            } else {
                false
            }

            // Every field below follows the same pattern: its check's required flag mirrors
            // countryValidator, it is revalidated at once, and while the country is missing the
            // field's stored value is cleared.
            viewModel.validationMap?.get(countryView.id)?.let { countryCheck ->
                countryCheck.required = countryValidator
                countryCheck.validate()
                if (countryValidator) {
                    observableData?.let { it1 -> AddressFieldUpdater.updateAddressFromNation(it1, null) }
                }
            }

            viewModel.validationMap?.get(provinceView.id)?.let { provinceCheck ->
                provinceCheck.required = countryValidator
                provinceCheck.validate()
                if (countryValidator) {
                    observableData?.let { it1 -> AddressFieldUpdater.updateAddressProvince(it1, null) }
                }
            }

            viewModel.validationMap?.get(cityView?.id)?.let { cityCheck ->
                cityCheck.required = countryValidator
                cityCheck.validate()
                if (countryValidator) {
                    observableData?.let { it1 -> AddressFieldUpdater.updateAddressCity(it1, null) }
                }
            }

            viewModel.validationMap?.get(zipView?.id)?.let { zipCheck ->
                zipCheck.required = countryValidator
                zipCheck.validate()
                if (countryValidator) {
                    observableData?.zipCode = null
                }
            }

            viewModel.validationMap?.get(addressView?.id)?.let { addressCheck ->
                addressCheck.required = countryValidator
                addressCheck.validate()
                if (countryValidator) {
                    observableData?.address = null
                }
            }

            // Once a country is chosen, the lookup fields are toggled by country code instead;
            // this block is skipped while the country is missing.
            if (!countryValidator) {
                // Province, city and zip lookups are only enabled for Italian addresses
                val countryCode = observableData?.countryCode
                // The comparison ignores case, so "it", "It" and "ITA" all match.
                if (countryCode != null && (countryCode.equals("ITA", true) || countryCode.equals("IT", true))) {

                    setAutoCompleteEnabled(viewModel,true, provinceView, observableData)
                    setAutoCompleteEnabled(viewModel,true, cityView, observableData)
                    setEditTextEnabled(viewModel,true, zipView)

                } else {
                    setAutoCompleteEnabled(viewModel,false, provinceView, observableData)
                    setEditTextEnabled(viewModel,false, zipView)
                    // The city view is disabled here only when neither a zip nor an address view
                    // was passed; otherwise its enabled state is left as it is.
                    if (zipView == null && addressView == null) {
                        setAutoCompleteEnabled(viewModel,false, cityView, observableData)
                    }

                    (cityView?.adapter as? FilterArrayAdapter<CityItemApplicationBean>)?.resetItems()

                    // Along with the adapter reset above, the cached city list stored under the
                    // default city id is replaced by an empty list, so no earlier suggestions
                    // remain.
                    viewModel.cities2.value?.let {
                        it[EditContactsViewModel.getDefaultCityId()]?.apply {
                            list = ArrayList()
                        }
                    }


                }
            }
        }
    }

    /**
     * When the form is enabled, or the view model is not an AddressViewModel, only focus handling
     * runs; otherwise the cities for the selected province are loaded into autoCompleteView.
     */
    fun onProvinceSelected(
        viewModel: LocationLoader,
        provinceCode: Int,
        enabled: Boolean,
        observableData: AddressInfoBeanObservable?,
        anchorView: AutoCompleteTextView?,
        autoCompleteView: AutoCompleteTextView?
    ) {
        if (anchorView == null || autoCompleteView == null) {
            return
        }

        if (enabled || viewModel !is AddressViewModel) {
            // Focus passes from anchorView to autoCompleteView only when anchorView is disabled;
            // an enabled anchor keeps its focus.
            if (!anchorView.isEnabled) {
                anchorView.clearFocus()
                autoCompleteView.requestFocus()
            }
        } else {
            // Nothing is loaded while observableData or its provinceCode is null. The data's
            // province code is passed alongside the provinceCode argument, with showLoading and
            // hideLoading as the start and terminate callbacks.
            observableData?.provinceCode?.let { code ->
                viewModel.loadCities(
                    provinceCode,
                    code,
                    viewModel.errorLiveData,
                    onCallStart = { viewModel.showLoading() },
                    onCallTerminate = { viewModel.hideLoading() },
                    completion = {
                        val cities = it as? CitiesApplicationBean
                        cities?.list?.let { items ->
                            if (autoCompleteView.adapter == null) {
                                // The adapter is created on the first result, labelling each city
                                // through CityNameMapper; later results replace its items, so the
                                // same adapter instance is reused.
                                autoCompleteView.setAdapter(FilterArrayAdapter(
                                    autoCompleteView.context,
                                    R.layout.item_autocomplete,
                                    R.id.autocomplete_text,
                                    items,
                                    CityNameMapper
                                ))
                            } else {
                                (autoCompleteView.adapter as? FilterArrayAdapter<CityItemApplicationBean>)?.replaceItems(
                                    items
                                )
                            }

                            // The city field is revalidated only after a non-null list arrives; a
                            // result that is not a CitiesApplicationBean, or has no list, changes
                            // nothing.
                            viewModel.validationMap?.get(autoCompleteView.id)?.validate()
                        }
                    }
                )
            }
        }
    }

    /**
     * Enabling turns the view on, marks its check optional and revalidates it. Disabling clears
     * both province and city in observableData whichever view is passed, turns the view off and
     * resets its check.
     */
    fun setAutoCompleteEnabled(
        viewModel: AddressViewModel,
        enabled: Boolean,
        autoCompleteView: EditText?,
        observableData: AddressInfoBeanObservable?
    ) {
        if (enabled) {
            autoCompleteView?.let {
                if (!it.isEnabled) {
                    it.isEnabled = true
                }
            }

            viewModel.validationMap?.get(autoCompleteView?.id)?.let { zipCheck ->
                zipCheck.required = false
                zipCheck.validate()
            }

            return
        }

        observableData?.let { AddressFieldUpdater.updateAddressProvince(it, null) }
        observableData?.let { AddressFieldUpdater.updateAddressCity(it, null) }

        autoCompleteView?.let {
            if (it.isEnabled) {
                it.isEnabled = false
            }
        }

        viewModel.validationMap?.get(autoCompleteView?.id)?.let { zipCheck ->
            zipCheck.reset()
        }
    }

    /**
     * When enabled, the field becomes optional and is checked against the zip-code regex through
     * TextInputFilter. When disabled, it is marked required and updateValidator(true) is called. A
     * null view, or one with no entry in validationMap, is ignored.
     */
    fun setEditTextEnabled(
        viewModel: AddressViewModel,
        enabled: Boolean,
        editText: EditText?
    ) {
        editText?.let {
            viewModel.validationMap?.get(it.id)?.let { inputCheck ->
                if (enabled) {
                    inputCheck.required = false
                    inputCheck.validationFunction = TextInputFilter
                    inputCheck.validate()
                } else {
                    inputCheck.required = true
                    inputCheck.updateValidator(true)
                }
            }
        }
    }

    /**
     * Validation function given to editable zip fields; it forwards the text, observable and
     * message to InputTextValidation.validateRegex with zipCodeRegex and returns that result.
     */
    object TextInputFilter : Function3<CharSequence, ObservableField<String>, String, Boolean> {
        override fun invoke(
            text: CharSequence,
            observable: ObservableField<String>,
            message: String
        ): Boolean {
            return InputTextValidation.validateRegex(
                InputTextValidation.zipCodeRegex,
                text, observable, message
            )
        }
    }
}
