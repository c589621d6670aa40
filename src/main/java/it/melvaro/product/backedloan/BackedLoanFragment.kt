/*
 * Shows the pension-backed loan screen. onCreate ties the BackedLoanViewModel loan data to each
 * new view and sends every result either to an empty state or to the item list. It also resizes
 * the RecyclerView whenever the view model's state emits a height. onViewCreated prepares that
 * RecyclerView with an empty BackedLoanAdapter, a vertical LinearLayoutManager and divider lines.
 */
package it.melvaro.product.backedloan

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import it.melvaro.product.ViewIds
import it.melvaro.product.bean.DefaultBean
import it.melvaro.product.bean.application.PensionBackeLoanApplicationBean
import it.melvaro.product.address.form.HeaderSyncTarget
import it.melvaro.product.address.form.LazyFragment
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.R

class BackedLoanFragment : LazyFragment<BackedLoanViewModel>(), HeaderSyncTarget {

    override val layoutId = R.layout.fragment_backedloan
    private val lazyTitle by lazy { getString(R.string.backed_loan_header_title) }
    private var headerText: String? = null
    private var secondaryTitle: String? = null


    /**
     * The view model comes from NavigationViewModel for the host activity. The cast throws if that
     * activity is absent or not an AppCompatActivity.
     */
    override fun createViewModel(): BackedLoanViewModel {
        return NavigationViewModel.getViewModel(
            activity as AppCompatActivity,
            BackedLoanViewModel::class.java
        )
    }

    override val headerTitle: String? get() {
        return lazyTitle
    }

    override val headerSubtitle: String? get() {
        return headerText
    }

    override val headerDescription: String? get() {
        return secondaryTitle
    }


    override fun refreshHeader() {
        super<HeaderSyncTarget>.refreshHeader()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered for each view with the view lifecycle as owner, so a recreated view gets the
        // latest result again. Results arriving when detached or without a view are skipped.
        viewLifecycleOwnerLiveData.observe(this) { viewOwner ->
            viewOwner ?: return@observe
            viewModel.getBackeLoanData().observe(viewOwner, Observer { bean ->
            if (!isAdded) return@Observer
            // A DefaultBean.NULL result, or a loan bean whose list is null or empty, shows the
            // empty state. Only a non-empty list reaches showItems, and any other bean type is
            // ignored. For example, a list of three items is passed whole to showItems.
            when (bean) {
                DefaultBean.NULL -> {
                    view?.let { fragmentView ->
                        viewModel.showEmptyState(fragmentView)
                    }
                }

                is PensionBackeLoanApplicationBean -> {
                    val content = bean.list
                    if(content==null){
                        view?.let { fragmentView ->
                            viewModel.showEmptyState(fragmentView)
                        }
                    }else{
                        // content is non-null in this branch, so the check here only catches an
                        // empty list.
                        if (content.isNullOrEmpty()) {
                            view?.let { fragmentView ->
                                viewModel.showEmptyState(fragmentView)
                            }
                        } else {
                            view?.let { fragmentView ->
                                viewModel.showItems(fragmentView, content)
                            }
                        }
                    }
                }

                else -> {}
            }
            })
        }

        // This observer is owned by the fragment rather than the view. requireView throws if a
        // value arrives while no view exists, and a null state is skipped.
        viewModel.state.observe(this) { state ->
            state?.let { height ->
                val recyclerBackedLoan =
                    requireView().findViewById<RecyclerView>(ViewIds.fragment_backedloan_recycler)
                // The same params object is edited and then assigned back below. That reassignment
                // is what makes the view lay itself out again with the new height.
                val layoutParams = recyclerBackedLoan?.layoutParams

                // The height equals the state height minus twice the card margin and one card
                // padding, all in pixels. For example, state 1000 with margin 16 and padding 8
                // gives 1000 - (32 + 8) = 960.
                layoutParams?.height = height - (resources.getDimensionPixelSize(R.dimen.cardView_margin) * 2 +
                        resources.getDimensionPixelSize(R.dimen.cardView_padding))
                // Apply the new height to the RecyclerView
                requireView().findViewById<RecyclerView>(ViewIds.fragment_backedloan_recycler)
                    .layoutParams = layoutParams
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, so each new view gets a fresh, empty adapter.
        requireView().findViewById<RecyclerView>(ViewIds.fragment_backedloan_recycler).apply {
            isNestedScrollingEnabled = true
            adapter = BackedLoanAdapter(mutableListOf())
            layoutManager = LinearLayoutManager(this@BackedLoanFragment.context, RecyclerView.VERTICAL, false)
            addItemDecoration(
                DividerItemDecoration(
                    this@BackedLoanFragment.context,
                    DividerItemDecoration.VERTICAL
                )
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
