/*
 * Legal-person beneficiary view model: it injects itself through the application component and
 * extends the shared validations with business name and legal fiscal code checks.
 */
package it.melvaro.product.beneficiaries.edit2

import android.app.Application
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.bean.application.LegalPersonObservable
import it.melvaro.product.utils.InputTextValidation
import it.melvaro.product.R

class LegalBeneficiaryEditViewModel(application: Application = Application()) : BeneficiaryEditViewModel<LegalPersonObservable>() {

    override fun initViewModel() {
        ProductAppApplication.instance.component.inject(this)
    }

    /**
     * super.validationMap builds and stores the base map, and putAll changes that same stored map,
     * so the extra entries show up in validationStates.value. If the map is not a
     * java.util.HashMap, the safe cast gives null and only the base fields are validated.
     */
    override val validationMap: Map<Int, InputTextValidation>? get() {
        if (validationStates.value == null) {
            (super.validationMap as? java.util.HashMap<Int, InputTextValidation>)?.apply {
                putAll(mapOf(
                        R.id.edit_beneficiary_business_name to InputTextValidation(ProductAppApplication.instance.getString(R.string.error_edittext_name)),
                        R.id.edit_beneficiary_legal_fiscal_code to InputTextValidation(ProductAppApplication.instance.getString(R.string.error_edittext_fiscal_code))
                ))
            }
        }
        return validationStates.value
    }
}
