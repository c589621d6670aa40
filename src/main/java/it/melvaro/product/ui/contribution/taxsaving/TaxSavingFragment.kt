/*
 * Shows the tax-saving tab from a ContributionViewModel obtained from the host activity. onCreate
 * observes the contribution load. The DefaultBean.NULL sentinel gives the empty state and hides
 * the tax-saving container. A ContributionApplicationBean gives the content, a header line with
 * the formatted maximum tax saving, and the pie. onRetry opens the voluntary-contribution screen.
 */
package it.melvaro.product.ui.contribution.taxsaving

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import it.melvaro.product.bean.DefaultBean
import it.melvaro.product.bean.application.ContributionApplicationBean
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.core.NavigationDestinations
import it.melvaro.product.extensions.toPrice
import it.melvaro.product.address.form.DocumentsHeaderFragment
import it.melvaro.product.address.form.HeaderSyncTarget
import it.melvaro.product.address.form.LazyFragment
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.contribution.viewmodel.ContributionViewModel
import it.melvaro.product.R

class TaxSavingFragment : LazyFragment<ContributionViewModel>(),
    HeaderSyncTarget {
    override val layoutId: Int = R.layout.fragment_taxsaving

    override val headerTitle: String by lazy {
        getString(R.string.contribution_taxsaving_header_title)
    }
    override val headerSubtitle: String
        get() = subtitle
    override val headerDescription: String
        get() = title ?: ""
    /**
     * titleRes returns the add icon's drawable id, and messageRes returns the
     * voluntary-contribution button text.
     */
    override val titleRes: Int?
        get() = iconResId

    override val messageRes: Int?
        get() = buttonTextResId

    private var subtitle = ""
    private var title: String? = null

    private val iconResId = R.drawable.ic_add
    private val buttonTextResId = R.string.voluntary_contribution_button

    /**
     * Evaluated on each call, so configuration or profile changes are picked up. It reads
     * viewModel, so the view model must already exist.
     */
    private val isVoluntaryEnabled: () -> Boolean = {
        viewModel.configurationRepository.isVoluntaryContributionEnabled() && viewModel.isProfileComplete()
    }

    override val dataAvailability: () -> Boolean
        get() = isVoluntaryEnabled

    private var isVoluntaryChecked = false
    override fun onRetry() {
        super.onRetry()
        viewModel.goTo(this, NavigationDestinations.ScreenKey.CONTRIBUTION_VOLUNTARY)
    }

    /**
     * The cast throws if the activity is null or is not an AppCompatActivity.
     */
    override fun createViewModel(): ContributionViewModel = NavigationViewModel.getViewModel(
        activity as AppCompatActivity, ContributionViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // isAdded drops emissions that arrive while the fragment is not attached.
        viewModel.loadContribution(isDataLoaded()).observe(this, Observer<ApplicationBean> { contribution ->
            if (isAdded) {
                if (contribution === DefaultBean.NULL) {
                    showEmptyState()
                    // Does nothing if the fragment has no view yet.
                    view?.run { viewModel.hideTaxSavingContainer(this) }
                } else if (contribution is ContributionApplicationBean) {
                    showContent()
                    viewModel.updateHeader(
                        parentFragment as? DocumentsHeaderFragment,
                        getString(
                            R.string.placeholder_contribution_header_left,
                            contribution.taxSaving?.maxValue?.toPrice()
                        )
                    )

                    view?.run { viewModel.showTaxSavingPie(this, contribution) }
                }
            }
        })
        (parentFragment as? DocumentsHeaderFragment)?.onFingerprintStateChanged(isVoluntaryChecked())
    }

    override fun onFingerprintStateChanged(checked: Boolean) {
        // Only stores the flag; nothing in this class reacts until the flag is read.
        isVoluntaryChecked = checked
    }

    fun isVoluntaryChecked(): Boolean {
        return isVoluntaryChecked
    }

    /**
     * No contribution data: the parent header shows this tab's title with an empty left slot.
     */
    private fun showEmptyState() = refreshHeader()

    /**
     * Contribution data arrived: the parent header shows this tab's title; the caller then fills
     * the left slot with the maximum tax saving.
     */
    private fun showContent() = refreshHeader()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
