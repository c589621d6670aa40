/*
 * Shows a position summary through a PositionViewModel, loaded either for a year read from the
 * arguments or without one. onCreate picks the load, observes the returned LiveData and keeps the
 * latest emission in positionBean. Each emission either binds the no-data container or, for a
 * PositionApplicationBean, updates the parent header and binds the position into the current view.
 * onViewCreated sets chart visibility, the year title and two lists, then binds the kept bean
 * again. This lets a view built after the data arrived still show it. onDestroy writes
 * computeTitle back into titleLiveData.
 */
package it.melvaro.product.members.useraccess.textstyle

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import it.melvaro.product.bean.DefaultBean
import it.melvaro.product.bean.application.PositionApplicationBean
import it.melvaro.product.core.TabConfigs
import it.melvaro.product.extensions.formatDate
import it.melvaro.product.extensions.toPrice
import it.melvaro.product.address.form.DocumentsHeaderFragment
import it.melvaro.product.address.form.HeaderSyncTarget
import it.melvaro.product.address.form.LazyFragment
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.members.useraccess.PositionViewModel
import it.melvaro.product.state.DefaultScreenState
import it.melvaro.product.ui.basecomponent.CustomBarCharts
import it.melvaro.product.ui.basecomponent.CustomPieCharts
import it.melvaro.product.R
import java.util.TimeZone

class PositionFragment : LazyFragment<PositionViewModel>(), HeaderSyncTarget {

    override fun refreshHeader() {
        super<HeaderSyncTarget>.refreshHeader()
    }


    override val headerTitle: String by lazy {
        getString(R.string.position_header_title)
    }

    override val headerSubtitle: String get() = title

    override val headerDescription: String get() = subtitle


    override val layoutId = R.layout.fragment_position

    override fun createViewModel(): PositionViewModel {
        // With the year key, the fragment itself is the view model owner; otherwise the hosting
        // activity is. The cast throws if the activity is null or is not an AppCompatActivity.
        return if (arguments?.containsKey(TabConfigs.AppContainer.getYearArgumentKey()) == true) {
            NavigationViewModel.getViewModel(this, PositionViewModel::class.java)
        } else {
            NavigationViewModel.getViewModel(
                    activity as AppCompatActivity,
                    PositionViewModel::class.java
            )
        }
    }

    private var title: String = ""
    private var subtitle: String = ""
    /**
     * Holds the latest emission of any type, or null before the first one, so that onViewCreated
     * can bind it into a new view.
     */
    private var positionBean: Any? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This is null when there are no arguments or the year key is missing, so the general
        // load is used in both cases.
        arguments?.takeIf { it.containsKey(TabConfigs.AppContainer.getYearArgumentKey()) }
                ?.getInt(TabConfigs.AppContainer.getYearArgumentKey())
                .let {
                    if (it == null) {
                        // Passes isDataLoaded() from LazyFragment; the year path takes only the
                        // year, so both paths return an observable that is handled the same way.
                        viewModel.loadPosition(isDataLoaded())
                    } else {
                        viewModel.loadPositionByYear(it)
                    }
                }.observe(this, Observer { applicationBean ->
                    positionBean = applicationBean
                    // positionBean is set before this check, so an emission that arrives while the
                    // fragment is detached is still shown by the next onViewCreated.
                    if (!isAdded) return@Observer

                    if (applicationBean is DefaultBean) {
                        // Other DefaultBean values do nothing. The view check guards
                        // requireView(), which throws when no view exists.
                        if (applicationBean == DefaultBean.NULL && view != null) {
                            viewModel.bindNoDataContainer(
                                    requireView().findViewById(R.id.fragment_position_container),
                                    requireView().findViewById(R.id.nodata_container))
                        }
                    } else if (applicationBean is PositionApplicationBean) {

                        // The as? cast gives null when the parent is not a
                        // DocumentsHeaderFragment. A null amount passes null through toPrice's
                        // safe call.
                        viewModel.updateHeader(
                                parentFragment as? DocumentsHeaderFragment,
                                applicationBean.positionAmount?.toPrice(),
                                getString(R.string.placeholder_update_to, applicationBean.lastUpdate?.formatDate(TimeZone.getDefault())))

                        // Skipped while there is no view; onViewCreated binds the kept bean later
                        // in that case.
                        view?.let {
                            viewModel.bindPosition(it, applicationBean)
                        }

                    }
                })
    }

    override fun onDestroy() {
        super.onDestroy()

        // Replaces any year title set in onViewCreated with whatever computeTitle returns, once
        // the fragment is destroyed.
        viewModel.titleLiveData.value = viewModel.computeTitle()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the disabled case is handled; otherwise the visibility set in the layout stays as
        // it is.
        if (DefaultScreenState.DeviceType.isPieChartEnabled().not()) {
            view.findViewById<CustomPieCharts>(R.id.fragment_position_pie).visibility = View.GONE
            view.findViewById<CustomBarCharts>(R.id.fragment_position_bar).visibility = View.VISIBLE
        }

        // As in onCreate, this runs only when the arguments contain the year key.
        arguments?.takeIf { it.containsKey(TabConfigs.AppContainer.getYearArgumentKey()) }
                ?.getInt(TabConfigs.AppContainer.getYearArgumentKey())?.let { year ->
            viewModel.titleLiveData.value = getString(R.string.placeholder_position_title, year)

        }

        // Both lists get the same setup: nested scrolling off, an empty PositionAdapter, a
        // vertical LinearLayoutManager and a vertical divider.
        view.findViewById<RecyclerView>(R.id.fragment_position_recycler).isNestedScrollingEnabled = false
        view.findViewById<RecyclerView>(R.id.fragment_position_recycler).adapter = PositionAdapter(
                mutableListOf<PositionAdapter.PositionDepositItem>())
        view.findViewById<RecyclerView>(R.id.fragment_position_recycler).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        view.findViewById<RecyclerView>(R.id.fragment_position_recycler).addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

        view.findViewById<RecyclerView>(R.id.fragment_position_deposit_recycler).isNestedScrollingEnabled = false
        view.findViewById<RecyclerView>(R.id.fragment_position_deposit_recycler).adapter = PositionAdapter(
                mutableListOf<PositionAdapter.PositionDepositItem>())
        view.findViewById<RecyclerView>(R.id.fragment_position_deposit_recycler).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        view.findViewById<RecyclerView>(R.id.fragment_position_deposit_recycler).addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

        // A fresh view shows the latest data already received.
        val bean = positionBean
        // A null or other DefaultBean binds nothing. Both branches here use the view passed in,
        // which already exists at this point.
        if (bean is PositionApplicationBean) {
            viewModel.bindPosition(view, bean)
        } else if (bean == DefaultBean.NULL) {
            viewModel.bindNoDataContainer(
                    view.findViewById(R.id.fragment_position_container),
                    view.findViewById(R.id.nodata_container))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
