/*
 * Focus listener for the province autocomplete that forwards focus changes to the fragment's
 * onProvinceSelected, using the residence location type.
 */
package it.melvaro.product.beneficiaries.edit2

import android.view.View

import androidx.appcompat.widget.AppCompatAutoCompleteTextView

import it.melvaro.product.bean.application.IBeneficiaryObservable
import it.melvaro.product.R

internal class EditProvinceFocusListener(val observable: IBeneficiaryObservable,
                                         val fragment: BeneficiaryFormFragment<*>,
                                         v: View) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // Unlike the country listener, it acts on both gaining and losing focus and passes
        // hasFocus through; nothing happens once the fragment is no longer added.
        if (fragment.isAdded) {
            fragment.viewModel.observable
            fragment.onProvinceSelected(fragment.viewModel,
                    BeneficiaryEditViewModel.residenceLocationType,
                    hasFocus,
                    observable.address,
                    fragment.view?.findViewById<AppCompatAutoCompleteTextView>(R.id.edit_beneficiary_province),
                    fragment.view?.findViewById<AppCompatAutoCompleteTextView>(R.id.edit_beneficiary_city))
        }
    }

}
