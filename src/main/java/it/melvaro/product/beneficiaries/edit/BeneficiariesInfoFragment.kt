/*
 * Shows a static page of information about beneficiaries. The layout's text view gets an
 * HTML-formatted string resource rendered through fromHtml, and the fragment reports a fixed
 * subtitle. Its view model comes from NavigationViewModel.getViewModel with the hosting activity,
 * so that activity must be an AppCompatActivity.
 */
package it.melvaro.product.beneficiaries.edit

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.ViewIds
import it.melvaro.product.address.form.LazyFragment
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.address.form.TitleProvider
import it.melvaro.product.utils.fromHtml
import it.melvaro.product.R
import org.jetbrains.anko.find

class BeneficiariesInfoFragment : LazyFragment<BeneficiariesInfoViewModel>(), TitleProvider {

    override val layoutId = R.layout.fragment_beneficiaries_info

    override fun createViewModel() = NavigationViewModel.getViewModel(activity as AppCompatActivity, BeneficiariesInfoViewModel::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val infoText = requireView().find<TextView>(ViewIds.beneficiaries_info_text)
        infoText.text = fromHtml(getString(R.string.fragment_beneficiaries_info))
    }

    /**
     * Resolved through the application instance when the fragment is constructed, so it does not
     * need the fragment to be attached.
     */
    private val subtitle: String = ProductAppApplication.getInstance().getString(R.string.fragment_beneficiaries_info_title)

    override fun getSubtitle(): String = subtitle
}
