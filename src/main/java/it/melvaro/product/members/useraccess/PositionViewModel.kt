/*
 * Loads a position bean from UserRepository into the inherited applicationBeanLiveData, either
 * from the network through loadPosition or from the database through loadPositionByYear and
 * loadPositionFromDb, and provides four bind methods that push that bean into fragment views for
 * divisions, investments, position and risk. Each bind method casts the bean to
 * PositionApplicationBean, reveals its own container while hiding nodata_container if the
 * container was GONE, and then fills charts, date labels and recycler adapters. userRepository is
 * only set by initViewModel, so that call must come before any load. The bind methods expect each
 * recycler to already hold an adapter of the exact type they cast to.
 */
package it.melvaro.product.members.useraccess

import android.app.Application
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.ViewIds.fragment_division_container
import it.melvaro.product.ViewIds.fragment_division_date
import it.melvaro.product.ViewIds.fragment_division_pie
import it.melvaro.product.ViewIds.fragment_division_recycler
import it.melvaro.product.ViewIds.fragment_investment_container
import it.melvaro.product.ViewIds.fragment_investment_currentchoice
import it.melvaro.product.ViewIds.fragment_investment_pie
import it.melvaro.product.ViewIds.fragment_investment_recycler
import it.melvaro.product.ViewIds.fragment_position_bar
import it.melvaro.product.ViewIds.fragment_position_container
import it.melvaro.product.ViewIds.fragment_position_date
import it.melvaro.product.ViewIds.fragment_position_deposit_recycler
import it.melvaro.product.ViewIds.fragment_position_pie
import it.melvaro.product.ViewIds.fragment_position_recycler
import it.melvaro.product.ViewIds.fragment_risk_container
import it.melvaro.product.ViewIds.fragment_risk_date
import it.melvaro.product.ViewIds.fragment_risk_pie
import it.melvaro.product.ViewIds.fragment_risk_recycler
import it.melvaro.product.ViewIds.nodata_container
import it.melvaro.product.bean.application.PositionApplicationBean
import it.melvaro.product.bean.application.ProfileApplicationBean
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.alerts.canDoSwitch
import it.melvaro.product.alerts.getDepositForRecycler
import it.melvaro.product.alerts.getDivisionPieData
import it.melvaro.product.alerts.getInvestmentPieData
import it.melvaro.product.alerts.getPositionBarData
import it.melvaro.product.alerts.getPositionForRecycler
import it.melvaro.product.alerts.getPositionPieData
import it.melvaro.product.alerts.getRiskPieData
import it.melvaro.product.extensions.formatDate
import it.melvaro.product.extensions.toLegendEntry
import it.melvaro.product.repositories.UserRepository
import it.melvaro.product.state.DefaultScreenState
import it.melvaro.product.ui.basecomponent.CustomBarCharts
import it.melvaro.product.ui.basecomponent.CustomPieCharts
import it.melvaro.product.ui.basecomponent.ValueFormat
import it.melvaro.product.address.form.HeaderUpdater
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.division.DivisionAdapter
import it.melvaro.product.investment.InvestmentAdapter
import it.melvaro.product.members.useraccess.textstyle.PositionAdapter
import it.melvaro.product.risk.view.RiskPieAdapter
import it.melvaro.product.R
import java.math.BigDecimal

class PositionViewModel @JvmOverloads constructor(application: Application = Application()) :
    NavigationViewModel(application), HeaderUpdater {

    override fun computeTitle(): String =
        ProductAppApplication.instance.getString(R.string.fragment_position_title)

    /**
     * Filled by the injection in initViewModel; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userRepository: UserRepository

    override fun initViewModel() {
        ProductAppApplication.instance.component.inject(this)
    }

    /**
     * Returns false when the stored user is missing, is not a ProfileApplicationBean, or has a
     * null canDoSwitch.
     */
    fun hasProfile(): Boolean = (userRepository.getMeFromDB() as? ProfileApplicationBean)?.canDoSwitch ?: false

    /**
     * A fetch starts only when there is no bean yet or forceRefresh is true, and loadingLiveData
     * holds exactly false; a null loading value also skips the fetch, and the current LiveData is
     * returned unchanged.
     */
    fun loadPosition(forceRefresh: Boolean): LiveData<ApplicationBean> {
        if ((applicationBeanLiveData.value == null || forceRefresh)
            && loadingLiveData.value == false
        ) {
            return get {
                userRepository.getPosition({
                    showLoading()
                }, {
                    hideLoading()
                }) {
                    // The bean goes to checkAction together with a lambda that reloads with
                    // forceRefresh set to true.
                    checkAction(bean = it) {
                        loadPosition(true)
                    }
                }
            }
        }
        return applicationBeanLiveData
    }

    /**
     * Assigns the value synchronously through LiveData.setValue, so this must run on the main
     * thread; the year's bean replaces whatever was loaded before.
     */
    fun loadPositionByYear(year: Int): LiveData<ApplicationBean> {
        applicationBeanLiveData.value =
            userRepository.getPositionByYearFromDb(year)
        return applicationBeanLiveData
    }

    fun loadPositionFromDb(): LiveData<ApplicationBean> {
        return get {
            // The as? cast turns a stored object that is not an ApplicationBean into null instead
            // of throwing.
            applicationBeanLiveData.value =
                userRepository.getPositionFromDB() as? ApplicationBean
        }
    }

    fun bindDivisions(view: View, bean: ApplicationBean) {
        // Throws ClassCastException for any other ApplicationBean subtype; the same holds in every
        // bind method below.
        val bean = bean as PositionApplicationBean
        // Only the first bind flips the container visible and hides the no-data view; later calls
        // leave visibility alone.
        if (view.findViewById<LinearLayout>(fragment_division_container).visibility == View.GONE) {
            view.findViewById<LinearLayout>(fragment_division_container).visibility =
                View.VISIBLE
            view.findViewById<LinearLayout>(nodata_container).visibility = View.GONE
        }
        // The formatter is set before the entries so the pie labels show as percentages.
        view.findViewById<CustomPieCharts>(fragment_division_pie).formatter = ValueFormat.PERCENTAGE
        view.findViewById<CustomPieCharts>(fragment_division_pie)
            .setEntryList(
                bean.getDivisionPieData(view.context, configurationRepository.getColorDivisionMap() ?: emptyMap())
            )
        // When equityValueDate is null or does not format, the label keeps its previous text.
        bean.equityValueDate?.formatDate()?.let { equityValueDate ->
            view.findViewById<TextView>(fragment_division_date).text =
                view.context.getString(R.string.placeholder_position_date, equityValueDate)
        }
        // A null list leaves the adapter untouched; a null positionAmount is passed as zero.
        bean.list?.let { list ->
            (view.findViewById<RecyclerView>(fragment_division_recycler).adapter as DivisionAdapter).updateDivisions(
                list,
                bean.positionAmount ?: BigDecimal(0)
            )
        }
    }

    fun bindInvestments(view: View, bean: ApplicationBean) {
        val bean = bean as PositionApplicationBean
        if (view.findViewById<LinearLayout>(fragment_investment_container).visibility == View.GONE) {
            view.findViewById<LinearLayout>(fragment_investment_container).visibility =
                View.VISIBLE
            view.findViewById<LinearLayout>(nodata_container).visibility = View.GONE
        }
        // The current-choice label is visible only when the bean has a codLifecycle.
        if(bean?.codLifecycle == null) {
            view.findViewById<TextView>(fragment_investment_currentchoice).visibility = View.GONE
        } else {
            view.findViewById<TextView>(fragment_investment_currentchoice).visibility = View.VISIBLE
        }
        val customLifecycleName = ProductAppApplication.instance.getString(R.string.position_lifecycle_custom_name)
        // A non-empty custom lifecycle name from resources overrides the bean's denLifecycle; for
        // example, an empty resource string shows denLifecycle instead.
        if(customLifecycleName.isNullOrEmpty()) {
            view.findViewById<TextView>(fragment_investment_currentchoice).text = bean?.denLifecycle
        } else {
            view.findViewById<TextView>(fragment_investment_currentchoice).text = customLifecycleName
        }
        // The pie is shown only when there are investments and the first one has no source list
        if(!bean?.listInvestment.isNullOrEmpty() && bean?.listInvestment?.get(0)?.sourceList.isNullOrEmpty()) {
            view.findViewById<CustomPieCharts>(fragment_investment_pie).visibility = View.VISIBLE
            view.findViewById<CustomPieCharts>(fragment_investment_pie).formatter = ValueFormat.PERCENTAGE
            val list = bean.getInvestmentPieData(view.context, configurationRepository.getColorDivisionMap() ?: emptyMap())
            view.findViewById<CustomPieCharts>(fragment_investment_pie).setEntryList(list)
        } else {
            // Hidden both when there are no investments and when the first investment has a
            // non-empty sourceList.
            view.findViewById<CustomPieCharts>(fragment_investment_pie).visibility = View.GONE
        }
        (view.findViewById<RecyclerView>(fragment_investment_recycler).adapter as InvestmentAdapter).updateDivisions(
            bean.listInvestment ?: arrayListOf()
        )
    }

    /**
     * The lambda passed to showNoData is what hides the content container.
     */
    fun bindNoDataContainer(viewContainer: View, noDataContainer: View) {
        showNoData(noDataContainer) {
            viewContainer.visibility = View.GONE
        }
    }

    fun bindPosition(view: View, bean: ApplicationBean) {
        val bean = bean as PositionApplicationBean
        if (view.findViewById<LinearLayout>(fragment_position_container).visibility == View.GONE) {
            view.findViewById<LinearLayout>(fragment_position_container).visibility =
                View.VISIBLE
            view.findViewById<LinearLayout>(nodata_container).visibility = View.GONE
        }
        // The pie data is built once and reused later as input for the position recycler, even
        // when the bar chart is shown instead of the pie.
        val data = bean.getPositionPieData(view.context)
        // DefaultScreenState decides between the pie and the bar chart; only one of the two gets
        // data.
        if (DefaultScreenState.usePieChart()) {
            view.findViewById<CustomPieCharts>(fragment_position_pie).setEntryList(data)
        } else {
            val barData = bean.getPositionBarData(view.context)
            // avoidZeroValues is set before setChartData so the setting applies to this data set.
            view.findViewById<CustomBarCharts>(fragment_position_bar).avoidZeroValues = true
            // Legend entries come from the same bar entries; mapNotNull drops any entry for which
            // toLegendEntry yields null, so the legend can have fewer items than the bars.
            view.findViewById<CustomBarCharts>(fragment_position_bar).setChartData(
                barData, barData.mapNotNull { phasedBarEntry ->
                    phasedBarEntry.toLegendEntry()
                }.toMutableList()
            )
        }
        // The two recyclers below are filled from different sources: positions come from the pie
        // entries, deposits come straight from the bean.
        bean.equityValueDate?.formatDate()?.let { equityValueDate ->
            view.findViewById<TextView>(fragment_position_date).text =
                view.context.getString(R.string.placeholder_position_date, equityValueDate)
        }
        (view.findViewById<RecyclerView>(fragment_position_recycler).adapter as PositionAdapter)
            .updateItems(bean.getPositionForRecycler(data.toMutableList()))
        (view.findViewById<RecyclerView>(fragment_position_deposit_recycler).adapter as PositionAdapter).updateItems(
            bean.getDepositForRecycler()
        )
    }

    fun bindRisk(view: View, bean: ApplicationBean) {
        val bean = bean as PositionApplicationBean
        if (view.findViewById<LinearLayout>(fragment_risk_container).visibility == View.GONE) {
            view.findViewById<LinearLayout>(fragment_risk_container).visibility =
                View.VISIBLE
            view.findViewById<LinearLayout>(nodata_container).visibility = View.GONE
        }
        // The same entry list feeds both the pie and RiskPieAdapter, so the chart and its list
        // stay in the same order and count.
        val data = bean.getRiskPieData(view.context)
        // The percentage formatter is set before the entries, as in bindDivisions.
        view.findViewById<CustomPieCharts>(fragment_risk_pie).formatter = ValueFormat.PERCENTAGE
        view.findViewById<CustomPieCharts>(fragment_risk_pie).setEntryList(data)
        bean.equityValueDate?.formatDate()?.let { equityValueDate ->
            view.findViewById<TextView>(fragment_risk_date).text =
                view.context.getString(R.string.placeholder_position_date, equityValueDate)
        }
        (view.findViewById<RecyclerView>(fragment_risk_recycler).adapter as RiskPieAdapter).updateEntries(
            data
        )
    }


}
