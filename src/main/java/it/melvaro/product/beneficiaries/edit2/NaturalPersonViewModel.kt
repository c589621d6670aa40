/*
 * Provides the natural-person beneficiary view model. It adds the name, surname, fiscal code,
 * birth date and birth country, province and city validations, keyed by view id, to the map the
 * base class returns. The additions are made only while validationStates has no value, and the
 * getter always returns validationStates' value. Dependencies are injected from the application
 * component.
 */
package it.melvaro.product.beneficiaries.edit2

import android.app.Application
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.bean.application.NaturalPersonObservable
import it.melvaro.product.operation.detail.createCityValidation
import it.melvaro.product.operation.detail.createCountryValidation
import it.melvaro.product.operation.detail.createFiscalCodeValidation
import it.melvaro.product.operation.detail.createProvinceValidation
import it.melvaro.product.utils.InputTextValidation
import it.melvaro.product.utils.TimeUtils
import it.melvaro.product.R

class NaturalPersonViewModel(
    application: Application = Application()
) : BeneficiaryEditViewModel<NaturalPersonObservable>() {


    override fun initViewModel() {
        // Fills injected members from the application singleton's component.
        ProductAppApplication.instance.component.inject(this)
    }

    override val validationMap: Map<Int, InputTextValidation>
        get() {
            // While validationStates is still unset, each read extends the base map again. Once it
            // holds a value, that value is returned untouched.
            if (this.validationStates.value == null) {
                // The base map is extended in place only if it is a HashMap. Any other map type
                // skips every addition because of the safe cast.
                val validations = super.validationMap
                (validations as? HashMap<Int, InputTextValidation>)?.run {
                    // Error messages are read from the application's string resources each time
                    // the map is extended.
                    val name =
                        ProductAppApplication.instance.getString(R.string.error_edittext_name)
                    val surname =
                        ProductAppApplication.instance.getString(R.string.error_edittext_surname)
                    val birthDate =
                        ProductAppApplication.instance.getString(R.string.error_contribution_date)

                    // putAll replaces any base entry that has the same view id.
                    putAll(
                        mapOf(R.id.edit_beneficiary_name to InputTextValidation(name),
                            R.id.edit_beneficiary_surname to InputTextValidation(surname),
                            R.id.edit_beneficiary_fiscal_code to this@NaturalPersonViewModel.createFiscalCodeValidation(),
                            R.id.edit_beneficiary_birth_date to InputTextValidation(birthDate, true) { charSequence, observableField, inputTextValidation ->
                                observable?.run {
                                    // The birth date passes only if it lies between
                                    // TimeUtils.minimumDateMillis and the current time. A null
                                    // birthDate is tested as 0, and a null observable fails the
                                    // check outright.
                                    InputTextValidation.validateLongRange(
                                        TimeUtils.minimumDateMillis,
                                        TimeUtils.getCurrentTime(),
                                        this.birthDate ?: 0,
                                        observableField,
                                        inputTextValidation
                                    )
                                } ?: false
                            },
                            R.id.edit_beneficiary_birth_country to this@NaturalPersonViewModel.createCountryValidation(
                                observable?.birthAddress
                            ),
                            R.id.edit_beneficiary_birth_province to this@NaturalPersonViewModel.createProvinceValidation(
                                observable?.birthAddress
                            ),
                            R.id.edit_beneficiary_birth_city to this@NaturalPersonViewModel.createCityValidation(
                                BeneficiaryEditViewModel.getItalyId(),
                                observable?.birthAddress
                            )
                        )
                    )
                }
            }

            // The unchecked cast needs validationStates to hold a map by now; a null value would
            // make it throw.
            return this.validationStates.value as Map<Int, InputTextValidation>
        }

}
