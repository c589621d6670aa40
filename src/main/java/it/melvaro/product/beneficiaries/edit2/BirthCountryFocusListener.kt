/*
 * Re-runs the fragment's country selection logic when the birth-country field loses focus, passing
 * the view model, the person's birth address and the country, province and city fields.
 */
package it.melvaro.product.beneficiaries.edit2

import android.view.View
import it.melvaro.product.bean.application.NaturalPersonObservable
import kotlinx.android.synthetic.main.fragment_beneficiaries_edit_natural_item.*

internal class BirthCountryFocusListener(
    private val observable: NaturalPersonObservable,
    private val fragment: NaturalPersonBirthFragment,
    view: View
) : View.OnFocusChangeListener {

    override fun onFocusChange(view2: View?, hasFocus: Boolean) {

        // Acts only on focus loss and only while the fragment is attached, because the three
        // fields are read through the fragment.
        if (!hasFocus && fragment.isAdded) {
            fragment.onCountrySelected(
                fragment.viewModel,
                observable.birthAddress,
                false,
                fragment.edit_beneficiary_birth_country,
                fragment.edit_beneficiary_birth_province,
                fragment.edit_beneficiary_birth_city
            )
        }
    }
}
