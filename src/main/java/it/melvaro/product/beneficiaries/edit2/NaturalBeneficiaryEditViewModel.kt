/*
 * Natural-person beneficiary view model: it injects itself through the application component and
 * replaces the shared validation building.
 */
package it.melvaro.product.beneficiaries.edit2

import android.app.Application
import androidx.lifecycle.MutableLiveData
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.bean.application.NaturalPersonObservable
import it.melvaro.product.utils.InputTextValidation

class NaturalBeneficiaryEditViewModel(application: Application = Application()) : BeneficiaryEditViewModel<NaturalPersonObservable>() {

    override fun initViewModel() {
        ProductAppApplication.instance.component.inject(this)
    }

    /**
     * Returns whatever validationStates holds without building the base validations; the
     * assignment runs only when that value is itself a MutableLiveData.
     */
    override val validationMap: Map<Int, InputTextValidation>? get() {
        (validationStates.value as? MutableLiveData<Any?>)?.value = null
        return validationStates.value
    }
}
