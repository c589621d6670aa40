/*
 * Loads the historical data through UserRepository and binds it to the fragment's views.
 * loadHistorical returns the shared LiveData and starts a fetch only when nothing is loading and
 * either no data exists or a refresh is asked for. Its callbacks toggle the loading state, sort
 * the list by year and pass the bean to checkAction with a retry that forces a reload.
 * bindHistoricalData reveals the content, draws the chart and gives the adapter the list in
 * descending year order. The repository is injected in initViewModel, so that must run before
 * loadHistorical.
 */
package it.melvaro.product.historical

import android.app.Application
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.address.form.HeaderUpdater
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.alerts.hasNegativeProfit
import it.melvaro.product.alerts.sortByYear
import it.melvaro.product.alerts.sortByYearDescending
import it.melvaro.product.alerts.toBarChartEntries
import it.melvaro.product.bean.application.HistoricalApplicationBean
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.repositories.UserRepository
import it.melvaro.product.ui.basecomponent.CustomStackedBarCharts
import it.melvaro.product.R
import it.melvaro.product.ViewIds
import javax.inject.Inject

class HistoricalViewModel(application: Application = Application()) : NavigationViewModel(application), HeaderUpdater {

    @Inject
    lateinit var userRepository: UserRepository

    /**
     * Read once from the application instance when the view model is built.
     */
    private val title: String =
        ProductAppApplication.instance.getString(R.string.fragment_position_title)

    override fun computeTitle(): String = title

    override fun initViewModel() {
        ProductAppApplication.instance.component.inject(this)
    }

    fun loadHistorical(refresh: Boolean): LiveData<ApplicationBean> {
        // Reuse the cached data unless a refresh is requested, and never start while loading
        if (applicationBeanLiveData.value != null && !refresh || loadingLiveData.value != false) {
            // && binds tighter than ||. With data cached and refresh false, the cache is returned.
            // With refresh true but loading true, it is still returned. A loading value of null
            // also counts as loading, since null != false.
            return applicationBeanLiveData
        }
        return get {
            userRepository.getHistorical(
                { showLoading() },
                { hideLoading() },
                {
                    // Sorting happens before checkAction, so observers receive the sorted list.
                    // Other bean types pass through unchanged.
                    if (it is HistoricalApplicationBean) {
                        it.list = it.list?.sortByYear()
                    }

                    // The retry forces a refresh, but it still returns early while loading is not
                    // false.
                    this@HistoricalViewModel.checkAction(
                        bean = it,
                        retry = { loadHistorical(true) }
                    )
                }
            )
        }
    }


    /**
     * Delegates to the inherited showNoData and hides the content container in its callback.
     */
    fun showNoData(viewContainer: View, noDataContainer: View) {
        showNoData(noDataContainer) {
            viewContainer.visibility = View.GONE
        }
    }

    fun bindHistoricalData(view: View, bean: ApplicationBean) {
        // The cast throws for any other bean type. The fragment calls this only with a
        // HistoricalApplicationBean.
        val historicalBean = bean as HistoricalApplicationBean

        with(view.findViewById<LinearLayout>(ViewIds.fragment_historical_container)) {
            // This undoes what showNoData did: the content is shown again and the no-data
            // container hidden.
            if (visibility == View.GONE) {
                view.findViewById<LinearLayout>(ViewIds.fragment_historical_container).visibility = View.VISIBLE
                view.findViewById<LinearLayout>(ViewIds.nodata_container).visibility = View.GONE
            }
        }
        with(view.findViewById<CustomStackedBarCharts>(ViewIds.fragment_historical_bar)) {
            // The x labels are the years in the order left by sortByYear. The four series labels
            // follow, and the negative-profit flag is passed last.
            populateChart(
                historicalBean.toBarChartEntries(),
                historicalBean.list?.map { it.year.toString() } ?: arrayListOf(),
                listOf(
                    view.context.getString(R.string.fragment_historical_member),
                    view.context.getString(R.string.fragment_historical_profit),
                    view.context.getString(R.string.fragment_historical_advance),
                    view.context.getString(R.string.fragment_historical_profit_neg)
                ),
                historicalBean.hasNegativeProfit()
            )
        }

        // The rows get a descending copy, while the chart keeps the load order. A null list
        // empties the adapter, and a missing or different adapter is skipped.
        with(view.findViewById<RecyclerView>(ViewIds.fragment_historical_recycler)) {

            (adapter as? HistoricalAdapter)?.updateItems((historicalBean.list?.sortByYearDescending()
                ?: arrayListOf())
            )
        }

    }

}
