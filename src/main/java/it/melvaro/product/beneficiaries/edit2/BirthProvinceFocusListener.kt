/*
 * On each focus change of the birth-province field, gained or lost, this hands the fragment's
 * province selection logic the Italy id, the focus state, the person's birth address and the
 * province and city fields.
 */
package it.melvaro.product.beneficiaries.edit2

import android.view.View
import it.melvaro.product.bean.application.NaturalPersonObservable
import kotlinx.android.synthetic.main.fragment_beneficiaries_edit_natural_item.*

internal class BirthProvinceFocusListener(
    private val observable: NaturalPersonObservable,
    private val fragment: NaturalPersonBirthFragment,
    view: View
) : View.OnFocusChangeListener {

    override fun onFocusChange(view2: View?, hasFocus: Boolean) {

        // Unlike the country listener, this runs on gaining focus as well as losing it and passes
        // hasFocus through. It does nothing once the fragment is detached.
        if (fragment.isAdded) {
            val currentObservable = fragment.viewModel.observable
            fragment.onProvinceSelected(
                fragment.viewModel,
                BeneficiaryEditViewModel.getItalyId(),
                hasFocus,
                observable.birthAddress,
                fragment.edit_beneficiary_birth_province,
                fragment.edit_beneficiary_birth_city
            )
        }
    }
}
