/*
 * Shows the investments of a position by registering a view-model observer in onCreate and
 * building an empty vertical list in onViewCreated. On each emitted bean it either shows the
 * no-data container or hands the view and bean to the view model to bind. Observation starts
 * before any view exists, so the observer checks that the fragment is added and has a view before
 * touching it. Subclasses change the data source by overriding observeViewModel and the view-model
 * owner by overriding createViewModel.
 */
package it.melvaro.product.investment

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import it.melvaro.product.ViewIds
import it.melvaro.product.address.form.HeaderSyncTarget
import it.melvaro.product.address.form.LazyFragment
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.bean.DefaultBean
import it.melvaro.product.bean.application.PositionApplicationBean
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.members.useraccess.PositionViewModel
import it.melvaro.product.R

open class InvestmentFragment : LazyFragment<PositionViewModel>(), HeaderSyncTarget {

    private var investmentTitle: String? = null
    private var investmentSubtitle: String? = null

    override val headerSubtitle: String? get() {
        return investmentTitle
    }

    override val headerDescription: String? get() = investmentSubtitle

    override val layoutId: Int get() {
        return R.layout.fragment_investment
    }

    /**
     * Called from onCreate with the fragment as lifecycle owner; isDataLoaded is passed through to
     * loadPosition.
     */
    open fun observeViewModel() {
        viewModel.loadPosition(isDataLoaded()).observe(this, createObserver())
    }

    fun createObserver(): Observer<ApplicationBean?> {
        return object : Observer<ApplicationBean?> {
            override fun onChanged(contentData: ApplicationBean?) {
                if (!isAdded) return
                // A DefaultBean other than DefaultBean.NULL changes nothing on screen, and neither
                // does any bean that is neither a DefaultBean nor a PositionApplicationBean.
                if (contentData is DefaultBean) {
                    if (contentData == DefaultBean.NULL && view != null) {
                        viewModel.bindNoDataContainer(
                            requireView().findViewById(ViewIds.fragment_investment_container),
                            requireView().findViewById(ViewIds.nodata_container)
                        )
                    }
                } else if (contentData is PositionApplicationBean) {
                    val view = view
                    if (view != null) {
                        // A null or empty investment list is treated the same as DefaultBean.NULL.
                        if (contentData.listInvestment.isNullOrEmpty()) {
                            viewModel.bindNoDataContainer(
                                requireView().findViewById(ViewIds.fragment_investment_container),
                                requireView().findViewById(ViewIds.nodata_container)
                            )
                        } else {
                            viewModel.bindInvestments(
                                view,
                                contentData
                            )
                        }
                    }

                }
            }
        }
    }

    /**
     * The hosting activity is the owner here, and the cast throws when the fragment is not
     * attached to an AppCompatActivity.
     */
    override fun createViewModel(): PositionViewModel {
        return NavigationViewModel.getViewModel(activity as AppCompatActivity, PositionViewModel::class.java)
    }

    private val headerTitleProvider by lazy { getString(R.string.fragment_investment_header_title) }

    override val headerTitle: String get() = headerTitleProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each call looks the list up again by id. The adapter starts with an empty list and
        // showColor at its default of true, and rows are laid out top to bottom with a divider
        // between them.
        requireView().findViewById<RecyclerView>(ViewIds.fragment_investment_recycler).isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(ViewIds.fragment_investment_recycler).adapter =
            InvestmentAdapter(arrayListOf())
        requireView().findViewById<RecyclerView>(ViewIds.fragment_investment_recycler).layoutManager =
            LinearLayoutManager(
                context, LinearLayoutManager.VERTICAL,
                false
            )
        requireView().findViewById<RecyclerView>(ViewIds.fragment_investment_recycler).addItemDecoration(
            DividerItemDecoration(
                context,
                LinearLayoutManager.VERTICAL
            )
        )

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
