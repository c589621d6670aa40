/*
 * Displays one beneficiary: onCreate copies the person from the fragment arguments into the view
 * model's applicationBeanLiveData, and onViewCreated then calls bindViews, which reads that value
 * to choose titles and fill the sections, so this order must hold. The header shows a fixed
 * resource title, with title and subtitle as subtitle and description; both are private, start
 * null and are not assigned in this class, so those two getters return null.
 */
package it.melvaro.product.ui.beneficiaries.detail

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import it.melvaro.product.bean.application.LegalPerson
import it.melvaro.product.bean.application.NaturalPerson
import it.melvaro.product.core.TabConfigs
import it.melvaro.product.address.form.BaseFragment
import it.melvaro.product.address.form.HeaderSyncTarget
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.R

class BeneficiaryDetailFragment : BaseFragment<BeneficiaryDetailViewModel>(), HeaderSyncTarget {

    private var title: String? = null
    private var subtitle: String? = null

    private val headerTitleText: String by lazy { getString(R.string.beneficiary_detail_header_title) }

    override val layoutId = R.layout.fragment_beneficiary_details
    /**
     * The cast of activity to AppCompatActivity throws when the fragment has no such host.
     */
    override fun createViewModel() = NavigationViewModel.getViewModel(activity as AppCompatActivity, BeneficiaryDetailViewModel::class.java)

    override val headerTitle: String get() {
        return headerTitleText
    }

    override val headerSubtitle: String? get() {
        return title
    }

    override val headerDescription: String? get() {
        return subtitle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments hold either a natural or a legal person
        viewModel.applicationBeanLiveData.value = try {
            // The key is read as NaturalPerson first; only a ClassCastException leads to the
            // second read as LegalPerson, and missing arguments give null in either branch.
            arguments?.getParcelable<NaturalPerson>(TabConfigs.personKey)
        } catch (ex: java.lang.ClassCastException) {
            arguments?.getParcelable<LegalPerson>(TabConfigs.personKey)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.bindViews(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
