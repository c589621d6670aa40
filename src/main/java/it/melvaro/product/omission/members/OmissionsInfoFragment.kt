/*
 * Shows fixed explanatory text about omissions, rendered from an HTML string resource, under a
 * fixed subtitle. Its view model is obtained through the shared NavigationViewModel helper using
 * the host activity.
 */
package it.melvaro.product.omission.members

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.address.form.LazyFragment
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.address.form.TitleProvider
import it.melvaro.product.utils.ViewUtils
import it.melvaro.product.R

class OmissionsInfoFragment : LazyFragment<OmissionInfoViewModel>(), TitleProvider {
    override val layoutId: Int =
        R.layout.fragment_omissions_info

    /**
     * The title is read from the application instance when the fragment is constructed, so it does
     * not need the fragment to be attached.
     */
    private val title: String = ProductAppApplication.getInstance().getString(R.string.fragment_omission_info_title)

    override fun getSubtitle() = title


    override fun createViewModel(): OmissionInfoViewModel = NavigationViewModel.getViewModel(this.activity as AppCompatActivity, OmissionInfoViewModel::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The string resource contains markup, which fromHtml turns into styled text.
        requireView().findViewById<TextView>(R.id.omission_info_text).text = ViewUtils.fromHtml(getString(R.string.fragment_omissions_info_text))
    }
}
