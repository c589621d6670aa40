/*
 * Shows the historical screen: a stacked bar chart and a list, filled from data the view model
 * loads. onCreate starts the load and observes the result for the fragment's whole lifetime. An
 * empty bean swaps in the no-data container, while a historical bean updates the parent header
 * with the last entry's position and date and then binds the chart and list. onViewCreated sets up
 * the list, whose row taps store the chosen year in the position summary destination's intent and
 * then navigate there. Observation can start before a view exists, so each view access is guarded.
 */
package it.melvaro.product.historical

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import it.melvaro.product.ViewIds
import it.melvaro.product.address.form.BaseActivity
import it.melvaro.product.address.form.DocumentsHeaderFragment
import it.melvaro.product.address.form.HeaderSyncTarget
import it.melvaro.product.address.form.LazyFragment
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.bean.DefaultBean
import it.melvaro.product.bean.application.HistoricalApplicationBean
import it.melvaro.product.core.TabConfigs
import it.melvaro.product.core.NavigationDestinations.Destination
import it.melvaro.product.core.NavigationDestinations
import it.melvaro.product.extensions.formatDate
import it.melvaro.product.extensions.toPrice
import it.melvaro.product.R
import java.math.BigDecimal
import java.util.TimeZone

class HistoricalFragment : LazyFragment<HistoricalViewModel>(), HeaderSyncTarget {
    override val layoutId: Int = R.layout.fragment_historical

    /**
     * lazy defers getString until the title is first read, when the fragment has a context.
     * Subtitle and description stay empty.
     */
    override val headerTitle: String by lazy { getString(R.string.historical_header_title) }
    override val headerSubtitle: String = ""
    override val headerDescription: String = ""

    override fun createViewModel(): HistoricalViewModel {
        return NavigationViewModel.getViewModel(activity as AppCompatActivity, HistoricalViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer is tied to the fragment rather than its view, so results can arrive while
        // view is null. That is why the branches check view before touching it. The refresh flag
        // passed in is the result of isDataLoaded().
        viewModel.loadHistorical(isDataLoaded()).observe(this, Observer { bean ->
            if (isAdded) {
                when (bean) {
                    is DefaultBean -> bean.run {
                        // Only the DefaultBean.NULL value shows the no-data layout; any other
                        // DefaultBean is ignored.
                        if (bean == DefaultBean.NULL && view != null) viewModel.showNoData(
                            requireView().findViewById<LinearLayout>(ViewIds.fragment_historical_container),
                            requireView().findViewById<LinearLayout>(ViewIds.nodata_container)
                        )
                    }
                    is HistoricalApplicationBean -> bean.run {
                        // loadHistorical has already passed the list through sortByYear, and the
                        // header takes its values from the list's last element.
                        bean.list?.let { list ->
                            if (list.size > 0) {
                                // The header shows the latest position and its update date
                                val lastNumber: BigDecimal? = list[list.size - 1]?.positionAmount

                                // The date is formatted in the device's default time zone.
                                val lastUpdate = list[list.size - 1]?.lastUpdate?.formatDate(TimeZone.getDefault())

                                // If the parent is not a DocumentsHeaderFragment, null is passed
                                // as the target.
                                viewModel.updateHeader(
                                    parentFragment as? DocumentsHeaderFragment,
                                    lastNumber?.toPrice(),
                                    getString(
                                        R.string.placeholder_update_to,
                                        lastUpdate
                                    )
                                )
                            }
                        }
                        // Without a view the chart and list are not bound for this emission.
                        view?.let { viewModel.bindHistoricalData(it, bean) }
                    }
                }

            }
        })

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(requireView().findViewById<RecyclerView>(ViewIds.fragment_historical_recycler)) {
            // With nested scrolling off, the list does not scroll on its own inside a scrolling
            // parent.
            isNestedScrollingEnabled = false
            // The adapter starts empty and is filled later by bindHistoricalData. On a tap, the
            // year is put under navigationHistoryKey into the destination's intent when that
            // destination exists. Navigation itself runs only when the activity is a BaseActivity.
            adapter = HistoricalAdapter(ArrayList()) {
                (TabConfigs.lazyTabs[NavigationDestinations.ScreenKey.POSITION_SUMMARY] as Destination?)?.intent?.putExtra(
                    TabConfigs.navigationHistoryKey,
                    it
                )
                (activity as? BaseActivity<*>)?.let { baseActivity ->
                    viewModel.goToScreen(baseActivity, NavigationDestinations.ScreenKey.POSITION_SUMMARY)
                }


            }
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    DividerItemDecoration.VERTICAL
                )
            )
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
