/*
 * Shows the user's contribution data. When the fragment is created, it asks the activity-scoped
 * ContributionViewModel to load the contribution and observes the returned LiveData. Each result
 * either hides the contribution container or hands the bean to the view model, which draws it as a
 * bar chart. The header subtitle and description are read from the private title and subtitle
 * fields.
 */
package it.melvaro.product.contribution.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import it.melvaro.product.address.form.HeaderSyncTarget
import it.melvaro.product.address.form.LazyFragment
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.bean.DefaultBean
import it.melvaro.product.bean.application.ContributionApplicationBean
import it.melvaro.product.contribution.viewmodel.ContributionViewModel
import it.melvaro.product.R

open class ContributionFragment : LazyFragment<ContributionViewModel>(), HeaderSyncTarget {

    override val headerSubtitle get() = title

    override val headerDescription get() = subtitle

    override fun refreshHeader() = super.refreshHeader()

    override fun createViewModel(): ContributionViewModel {

        // The view model comes from the hosting activity, so fragments in the same activity share
        // its cached data. The `as` cast throws if the host is not an AppCompatActivity.
        return NavigationViewModel.getViewModel(
            activity as AppCompatActivity,
            ContributionViewModel::class.java
        )
    }

    override val layoutId = R.layout.fragment_contribution

    override val headerTitle by lazy { getString(R.string.fragment_contribution_header_title) }

    private var title: String? = null
    private var subtitle: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //Load data
        this.viewModel.loadContribution(this.isDataLoaded()).observe(this) {
            // Results that arrive after the fragment is detached are ignored.
            if (isAdded) {
                when (it) {
                    is DefaultBean -> {
                        // DefaultBean.NULL is treated as "no data". Any other DefaultBean value
                        // leaves the views unchanged.
                        if (it == DefaultBean.NULL) {
                            // The observer is bound to the fragment, not to its view, so a result
                            // can arrive while view is null; in that case it is dropped.
                            view?.let { it1 -> this.viewModel.hideContributionContainer(it1) }
                        }
                    }
                    is ContributionApplicationBean -> {
                        // A bean with no contributionPercentage is handled like missing data, not
                        // drawn as an empty bar.
                        if (it.contributionPercentage == null) {
                            view?.let { it1 -> this.viewModel.hideContributionContainer(it1) }
                        } else {
                            view?.let { it1 -> this.viewModel.showContributionBar(it1, it) }
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
