/*
 * Loads the beneficiaries of an application through the shared view model and shows them as tabs
 * in a pager, one tab per order key. In onCreate an observer takes each loaded bean and stores it
 * in lastBean before any view checks, so onViewCreated can render it again when the view is
 * recreated after the data arrived. renderBeneficiaries picks one of three outcomes: the no-data
 * panel, a single legitimate-heir entry, or the grouped pager. A tap on a tab item puts that item
 * into the detail destination's intent and then navigates. A second observer fits the pager height
 * to the pixel value the view model publishes.
 */
package it.melvaro.product.beneficiaries

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import it.melvaro.product.R
import it.melvaro.product.bean.DefaultBean
import it.melvaro.product.bean.application.BeneficiaryApplicationBean
import it.melvaro.product.bean.application.IBeneficiary
import it.melvaro.product.bean.application.LegalPerson
import it.melvaro.product.bean.application.NaturalPerson
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.alerts.BeneficiaryOrderKey
import it.melvaro.product.alerts.orderMap
import it.melvaro.product.core.TabConfigs
import it.melvaro.product.core.NavigationDestinations.ScreenKey
import it.melvaro.product.address.form.BaseActivity
import it.melvaro.product.address.form.BaseFragment
import it.melvaro.product.address.form.HeaderSyncTarget
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.utils.SnackbarUtils
import kotlinx.android.synthetic.main.fragment_beneficiaries.*
import kotlinx.android.synthetic.main.fragment_beneficiaries.view.*
import java.util.TreeMap

class BeneficiariesFragment : BaseFragment<BeneficiariesListViewModel>(), HeaderSyncTarget {
    override val headerTitle: String by lazy { getString(R.string.beneficiaries_header_title)}
    private var screenTitle: String? = null
    private var subtitle: String? = null
    private var lastBean: ApplicationBean? = null

    override val headerSubtitle: String? get() = screenTitle
    override val headerDescription: String? get() = subtitle

    override val layoutId: Int = R.layout.fragment_beneficiaries

    override fun createViewModel(): BeneficiariesListViewModel {
        val activity = activity as AppCompatActivity
        return NavigationViewModel.getViewModel(activity as AppCompatActivity, BeneficiariesListViewModel::class.java)
    }

    /**
     * Needs the fragment's own view to be inflated, because the pager, indicator and containers
     * are read through synthetic properties.
     */
    fun renderBeneficiaries(view: View, beneficiaryApplicationBean: BeneficiaryApplicationBean) {


        // A null list makes `?.isEmpty() == true` false, so only two non-null empty lists count as
        // empty, and the no-data panel is used only when the configuration does not show a
        // legitimate heir.
        if (beneficiaryApplicationBean.legalPersons?.isEmpty() == true && beneficiaryApplicationBean.naturalPersons?.isEmpty() == true && !viewModel.configurationRepository.showLegitimateHeir()) {
            viewModel.showNoData(view.fragment_beneficiary_container, view.nodata_container)
            return
        } else if(fragment_beneficiary_container.visibility == View.GONE){
            nodata_container.visibility = View.GONE
            fragment_beneficiary_container.visibility = View.VISIBLE
        }
        // With no beneficiaries at all, the legitimate heir is shown
        if(beneficiaryApplicationBean.legalPersons?.isEmpty() == true && beneficiaryApplicationBean.naturalPersons?.isEmpty() == true){
            // Reached only when both lists are empty and the heir option is on. It changes the
            // passed bean, so lastBean also holds the heir from now on.
            beneficiaryApplicationBean.naturalPersons = mutableListOf(NaturalPerson.BuildLegitimateHeir())
        }

        // The map is a TreeMap, so tabs follow the ordering of BeneficiaryOrderKey and not the
        // order of insertion.
        val beneficiariesTypeMap: TreeMap<BeneficiaryOrderKey, List<IBeneficiary>> = beneficiaryApplicationBean.orderMap() as TreeMap<BeneficiaryOrderKey, List<IBeneficiary>>
        val adapter = BeneficiariesPagerAdapter(view.context,
            beneficiariesTypeMap) {
            (TabConfigs.lazyTabs[ScreenKey.BENEFICIARIES_DETAIL_FIRST]!!).also { destination ->
                destination.intent?.removeExtra(TabConfigs.navigationItemKey) // perchè uso la stessa key
                // Only NaturalPerson and LegalPerson are attached. An item of any other type
                // reaches the detail screen with no item extra.
                if (it is NaturalPerson)
                    destination.intent?.putExtra(TabConfigs.navigationItemKey, it)
                else if (it is LegalPerson)
                    destination.intent?.putExtra(TabConfigs.navigationItemKey, it)
            }.also {
                val activity = activity
                // Navigation happens only when the host is a BaseActivity. Otherwise the tap only
                // changes the intent.
                if(activity is BaseActivity<*>)
                viewModel.goToScreen(activity, ScreenKey.BENEFICIARIES_DETAIL_FIRST)
            }
        }

        beneficiaries_tab_viewpager.adapter = adapter
        // With one order group the indicator is hidden, since a single tab needs no switching.
        if (beneficiariesTypeMap.size == 1) {
            beneficiaries_tab_indicator.visibility = View.GONE
        } else {
            beneficiaries_tab_indicator.visibility = View.VISIBLE
            beneficiaries_tab_indicator.setupWithViewPager(beneficiaries_tab_viewpager, true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.loadBeneficiaries {
            when {
                (viewModel.applicationBeanLiveData.value as? BeneficiaryApplicationBean)?.barcode != null -> {
                    view?.let { SnackbarUtils.makeStyledSnackbar(it, R.string.beneficiary_snackbar_message, 0).show() }
                }
                else -> {}
            }
        }.observe(this, Observer { bean: ApplicationBean ->
            lastBean = bean
            // Beans that arrive while the fragment is detached are kept in lastBean but not
            // rendered.
            if(!isAdded) return@Observer
            when {
                // DefaultBean.NULL is compared by identity. It calls showData only, and it never
                // reaches renderBeneficiaries.
                bean === DefaultBean.NULL -> if(view != null)
                    viewModel.showData(fragment_beneficiary_container, nodata_container)
                bean is BeneficiaryApplicationBean -> view?.let {
                    renderBeneficiaries(it, bean)
                }
            }
        })

        // Sets the pager height to the available pixels minus the indicator, two card margins and
        // one card padding. For example, px 1000, indicator 48, margin 16 and padding 8 give 1000
        // - (48 + 32 + 8) = 912.
        viewModel.state.observe(this, Observer { availablePx: Int? ->
            availablePx?.let { px ->
                val params = beneficiaries_tab_viewpager?.layoutParams
                params?.height = px - (
                        beneficiaries_tab_indicator.height +
                                resources.getDimensionPixelSize(R.dimen.cardView_margin) * 2 +
                                resources.getDimensionPixelSize(R.dimen.cardView_padding))
                beneficiaries_tab_viewpager.layoutParams = params
            }
        })
    }

    override fun onResume() {
        super.onResume()

        // The edit button appears only when the configuration allows editing and the view model
        // reports a legal profile. It is set up again on every resume.
        if (viewModel.configurationRepository.isBeneficiaryEditable() && viewModel.hasLegalProfile()) {
            showFab(R.drawable.ic_edit, R.string.fab_edit_beneficiaries, true) {
                viewModel.goTo(this@BeneficiariesFragment, ScreenKey.BENEFICIARIES_EDIT_LIST)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (lastBean as? BeneficiaryApplicationBean)?.let { renderBeneficiaries(view, it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
