/*
 * Shows the risk breakdown through the activity-scoped PositionViewModel, always using the load
 * without a year. onCreate observes that load. DefaultBean.NULL, or a bean whose debt and equity
 * percentages are both zero, shows the no-data container; any other PositionApplicationBean goes
 * to bindRisk. Each bind runs only when the view exists. onViewCreated prepares the risk list with
 * an empty RiskPieAdapter. Unlike PositionFragment, the received bean is not kept for a later
 * view.
 */
package it.melvaro.product.risk.view

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.data.PieEntry
import it.melvaro.product.bean.DefaultBean
import it.melvaro.product.bean.application.PositionApplicationBean
import it.melvaro.product.address.form.HeaderSyncTarget
import it.melvaro.product.address.form.LazyFragment
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.members.useraccess.PositionViewModel
import it.melvaro.product.R
import java.math.BigDecimal

class RiskFragment : LazyFragment<PositionViewModel>(), HeaderSyncTarget {
    override fun refreshHeader() {
        super<HeaderSyncTarget>.refreshHeader()
    }

    override val headerSubtitle: String? get() = title

    override val headerDescription: String? get() = subtitle


    override val headerTitle: String by lazy {
        getString(R.string.position_risk_header_title)
    }


    override val layoutId = R.layout.fragment_risk

    /**
     * The owner is always the hosting activity; the cast throws if the activity is null or is not
     * an AppCompatActivity.
     */
    override fun createViewModel(): PositionViewModel {
        return NavigationViewModel.getViewModel(
                activity as AppCompatActivity,
                PositionViewModel::class.java
        )
    }

    /**
     * Start as null, and the header subtitle and description return them as they are.
     */
    private var title: String? = null
    private var subtitle: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.loadPosition(isDataLoaded())
                .observe(this, Observer { applicationBean ->

                    if (!isAdded) return@Observer

                    // DefaultBean values other than NULL are ignored, and so is NULL when there is
                    // no view yet.
                    if (applicationBean is DefaultBean) {
                        if (applicationBean == DefaultBean.NULL && view != null) {
                            viewModel.bindNoDataContainer(
                                    requireView().findViewById(R.id.fragment_risk_container),
                                    requireView().findViewById(R.id.nodata_container))

                        }
                    } else if (applicationBean is PositionApplicationBean) {
                        // compareTo ignores scale, so 0.00 matches ZERO. A null percentage does
                        // not match, and that case goes to
                        // bindRisk.
                        if (applicationBean.debtSecurityPercentage?.compareTo(BigDecimal.ZERO) == 0
                                && applicationBean.equitySecurityPercentage?.compareTo(BigDecimal.ZERO) == 0) {
                            //No data
                            if (view != null) {
                                // The no-data container is shown only when both percentages are
                                // zero, whatever their scale, and the view exists.
                                viewModel.bindNoDataContainer(
                                        requireView().findViewById(R.id.fragment_risk_container),
                                        requireView().findViewById(R.id.nodata_container))
                            }
                        } else {
                            // Reached when either percentage is nonzero or null. For example, debt
                            // 0.00 with equity null fails the first comparison's == 0, so the bean
                            // is bound here.
                            view?.let {
                                viewModel.bindRisk(it, applicationBean)
                            }
                        }
                    }
                })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The list starts empty, with nested scrolling off and vertical dividers.
        // RiskPieAdapter.updateEntries replaces its contents later.
        view.findViewById<RecyclerView>(R.id.fragment_risk_recycler).isNestedScrollingEnabled = false
        view.findViewById<RecyclerView>(R.id.fragment_risk_recycler).adapter = RiskPieAdapter(
                mutableListOf<PieEntry>())
        view.findViewById<RecyclerView>(R.id.fragment_risk_recycler).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        view.findViewById<RecyclerView>(R.id.fragment_risk_recycler).addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

    }
}
