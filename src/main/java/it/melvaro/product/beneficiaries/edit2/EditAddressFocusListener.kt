/*
 * Focus listener for the country autocomplete that, on focus loss, hands the beneficiary's address
 * and the fragment's address fields to the fragment's onCountrySelected.
 */
package it.melvaro.product.beneficiaries.edit2

import android.view.View

import androidx.appcompat.widget.AppCompatAutoCompleteTextView

import com.google.android.material.textfield.TextInputEditText

import it.melvaro.product.bean.application.IBeneficiaryObservable
import it.melvaro.product.R

internal class EditAddressFocusListener(val observable: IBeneficiaryObservable,
                               val fragment: BeneficiaryFormFragment<*>,
                               v: View) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // Acts only on focus loss and only while the fragment is added. Each field is looked up in
        // the fragment's current view, so any of them may be null; the third argument is true when
        // residence is not mandatory.
        if (!hasFocus && fragment.isAdded) {
            with(fragment) {
                onCountrySelected(fragment.viewModel,
                        observable.address,
                        !fragment.viewModel.configurationRepository.isBeneficiaryResidenceMondatory(),
                        fragment.view?.findViewById<AppCompatAutoCompleteTextView>(R.id.edit_beneficiary_country),
                        fragment.view?.findViewById<AppCompatAutoCompleteTextView>(R.id.edit_beneficiary_province),
                        fragment.view?.findViewById<AppCompatAutoCompleteTextView>(R.id.edit_beneficiary_city),
                        fragment.view?.findViewById<TextInputEditText>(R.id.edit_beneficiary_zip),
                        fragment.view?.findViewById<TextInputEditText>(R.id.edit_beneficiary_address))
            }
        }
    }

}
