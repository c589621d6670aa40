/*
 * Sets up the birth section of a natural-person beneficiary form. It puts a date picker on the
 * birth date field and fills autocomplete adapters for country, province and city from lists the
 * view model delivers through callbacks. The whole setup is skipped when the view model has no
 * observable or the person is flagged as a legitimate heir. Cities are requested only if the birth
 * address already has a province code. Focus listeners on country and province send later edits
 * back into the inherited selection methods.
 */
package it.melvaro.product.beneficiaries.edit2

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import it.melvaro.product.bean.application.CitiesApplicationBean
import it.melvaro.product.bean.application.NationsApplicationBean
import it.melvaro.product.bean.application.ProvincesApplicationBean
import it.melvaro.product.extensions.formatDate
import it.melvaro.product.address.form.CityNameMapper
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.ui.autocomplete.FilterArrayAdapter
import it.melvaro.product.utils.TimeUtils
import it.melvaro.product.utils.showDatePicker
import it.melvaro.product.R
import kotlinx.android.synthetic.main.fragment_beneficiaries_edit_natural_item.*

class NaturalPersonBirthFragment : BeneficiaryFormFragment<NaturalPersonViewModel>() {

    override val layoutId: Int = R.layout.fragment_beneficiaries_edit_natural_item

    // The view model is obtained through NavigationViewModel from the hosting activity, so the
    // cast fails unless the fragment sits in an AppCompatActivity.
    override fun createViewModel(): NaturalPersonViewModel =
        NavigationViewModel.getViewModel(activity as AppCompatActivity, NaturalPersonViewModel::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The check `!= true` treats a null flag like false, so only an explicit true skips the
        // setup.
        viewModel.observable?.let { observable ->
            if (observable.isLegitimateHeir != true) {

                // Birth date
                edit_beneficiary_birth_date?.setOnClickListener {
                    // The picker gets the current time and TimeUtils.minimumDateMillis, the same
                    // bounds the view model's birth-date validation checks, so a picked date is
                    // within the range the validator accepts.
                    showDatePicker(
                        view.context,
                        TimeUtils.getCurrentTime(),
                        TimeUtils.minimumDateMillis,
                        TimeUtils.getCurrentTime(),
                        true,
                        {
                            // Clear the date
                            edit_beneficiary_birth_date?.setText(null)
                        },
                        {
                            // The picked value is shown through the formatDate extension.
                            // Validation reads observable.birthDate, not this text.
                            edit_beneficiary_birth_date?.setText(
                                it.formatDate()
                            )
                        }
                    )
                }

                // Setup Birth Country autocomplete
                viewModel.loadNationsList {
                    // Any callback result other than a NationsApplicationBean leaves the country
                    // field without an adapter.
                    if (it is NationsApplicationBean) {
                        // A null list is skipped the same way.
                        it.list?.let { nations ->
                            edit_beneficiary_birth_country
                                ?.apply {
                                    // The adapter gets its own mutable copy of the list, and
                                    // NationNameMapper supplies each item's label.
                                    setAdapter(
                                        FilterArrayAdapter(
                                            view.context,
                                            R.layout.item_autocomplete,
                                            R.id.autocomplete_text,
                                            nations.toMutableList(),
                                            NationNameMapper
                                        )
                                    )
                                }
                        }
                    }
                }

                // Setup Birth Province autocomplete
                viewModel.loadProvincesList {
                    // The same pattern is used for provinces: any other result type, or a null
                    // list, adds no adapter.
                    if (it is ProvincesApplicationBean) {
                        it.list?.let { provinces ->
                            edit_beneficiary_birth_province
                                ?.apply {
                                    // ProvinceNameMapper turns each province item into its label,
                                    // with null names shown as empty.
                                    setAdapter(
                                        FilterArrayAdapter(
                                            view.context,
                                            R.layout.item_autocomplete,
                                            R.id.autocomplete_text,
                                            provinces.toMutableList(),
                                            ProvinceNameMapper
                                        )
                                    )
                                }
                        }
                    }
                }

                // Setup Birth City autocomplete
                observable.birthAddress?.provinceCode?.let { code ->
                    viewModel.loadCitiesForProvince(BeneficiaryEditViewModel.getItalyId(), code) {
                        // This is reached only when the birth address had a province code at view
                        // creation. Cities are requested for the Italy id together with that code.
                        if (it is CitiesApplicationBean) {
                            it.list?.let { cities ->
                                edit_beneficiary_birth_city
                                    ?.apply {
                                        // The city labels come from the address form's
                                        // CityNameMapper.
                                        setAdapter(
                                            FilterArrayAdapter(
                                                view.context,
                                                R.layout.item_autocomplete,
                                                R.id.autocomplete_text,
                                                cities.toMutableList(),
                                                CityNameMapper
                                            )
                                        )
                                    }
                            }
                        }
                    }
                }


                // Both listeners keep this observable and this fragment, and read the fields
                // through the fragment on each focus change.
                edit_beneficiary_birth_country
                    ?.onFocusChangeListener = BirthCountryFocusListener(observable, this, view)

                edit_beneficiary_birth_province
                    ?.onFocusChangeListener = BirthProvinceFocusListener(observable, this, view)

            }
        }
    }
}
