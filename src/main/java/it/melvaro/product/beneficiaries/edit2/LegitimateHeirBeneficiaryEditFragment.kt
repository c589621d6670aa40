/*
 * Form fragment for a legitimate-heir beneficiary: it uses its own layout but the natural-person
 * view model, got through NavigationViewModel from the host AppCompatActivity.
 */
package it.melvaro.product.beneficiaries.edit2

import androidx.appcompat.app.AppCompatActivity
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.R

class LegitimateHeirBeneficiaryEditFragment : BeneficiaryFormFragment<NaturalBeneficiaryEditViewModel>() {
    override val layoutId: Int = R.layout.fragment_beneficiaries_edit_legitimate_heir

    override fun createViewModel() = NavigationViewModel.getViewModel(activity as AppCompatActivity, NaturalBeneficiaryEditViewModel::class.java)
}
