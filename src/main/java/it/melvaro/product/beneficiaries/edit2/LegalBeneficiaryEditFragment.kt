/*
 * Form fragment for a legal-person beneficiary: it inflates the legal layout and gets a
 * LegalBeneficiaryEditViewModel through NavigationViewModel from its host, which must be an
 * AppCompatActivity.
 */
package it.melvaro.product.beneficiaries.edit2

import androidx.appcompat.app.AppCompatActivity
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.R

class LegalBeneficiaryEditFragment : BeneficiaryFormFragment<LegalBeneficiaryEditViewModel>() {
    override val layoutId: Int = R.layout.fragment_beneficiaries_edit_legal_item

    override fun createViewModel() = NavigationViewModel.getViewModel(activity as AppCompatActivity, LegalBeneficiaryEditViewModel::class.java)
}
