/*
 * Shows the user's not-invested items, or an empty "ok" state when there are none. In onCreate the
 * fragment observes the view model's loaded data, routing it to showItems or showOkState, and a
 * height value that sizes the RecyclerView. onViewCreated installs an empty adapter, layout
 * manager and divider; the view model fills the adapter later. Tapping a row puts the item on the
 * detail screen's intent and navigates there.
 */
package it.melvaro.product.members.userlegacy

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import it.melvaro.product.ViewIds
import it.melvaro.product.bean.DefaultBean
import it.melvaro.product.bean.application.NotInvestedApplicationBean
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.core.NavigationDestinations
import it.melvaro.product.core.NavigationManager
import it.melvaro.product.address.form.BaseActivity
import it.melvaro.product.address.form.HeaderSyncTarget
import it.melvaro.product.address.form.LazyFragment
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.R

class NotInvestedFragment : LazyFragment<NotInvestedViewModel>(), HeaderSyncTarget {

    override val layoutId: Int = R.layout.fragment_notinvested
    /**
     * Obtained through the hosting activity via NavigationViewModel.getViewModel, so the activity
     * must be an AppCompatActivity.
     */
    override fun createViewModel(): NotInvestedViewModel =
            NavigationViewModel.getViewModel(activity as AppCompatActivity, NotInvestedViewModel::class.java)

    private var title: String? = null
    private var subtitle: String? = null

    override val headerTitle: String by lazy { getString(R.string.contribution_notintended_header_title) }
    /**
     * Falls back to an empty string while title is null.
     */
    override val headerSubtitle: String
        get() = title ?: ""
    override val headerDescription: String
        get() = subtitle ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Observed with the fragment as lifecycle owner, so results can arrive while no view
        // exists; every branch therefore goes through view?.let and does nothing without a view.
        viewModel.loadNotInvested().observe(this, Observer<ApplicationBean> { notInvestedApplicationBean ->
            if (!isAdded) {
                // Results delivered while the fragment is not attached are dropped.
                return@Observer
            }
            when {
                // An identity check against the shared DefaultBean.NULL sentinel selects the empty
                // state; beans of any other type match no branch and are ignored.
                notInvestedApplicationBean === DefaultBean.NULL ->
                    view?.let {
                        viewModel.showOkState(it)
                    }
                notInvestedApplicationBean is NotInvestedApplicationBean -> {
                    val content = notInvestedApplicationBean.list
                    // A null list and an empty list both lead to the ok state.
                    if (content?.isNotEmpty() == true) {
                        view?.let {
                            viewModel.showItems(it, content)
                        }
                    } else {
                        view?.let {
                            viewModel.showOkState(it)
                        }
                    }
                }
            }
        })

        // The list height is the view model value minus the header height, two card margins and
        // one padding: 1000 px with a 120 px header, 16 px margin and 8 px padding gives 1000 -
        // (120 + 32 + 8) = 840 px.
        viewModel.listHeight.observe(this, Observer<Int> { newHeight ->
            newHeight?.let { height ->
                var newParams: ViewGroup.LayoutParams? = null
                requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(ViewIds.fragment_notintended_recycler)?.let {
                    newParams = it.layoutParams
                }
                // The list takes the available height minus its header and the card margins and padding
                newParams?.let { params ->
                    val headerListQuotationBar = requireView().findViewById<RelativeLayout>(ViewIds.fragment_notintended_recycler_header)
                    params.height = height -
                            (headerListQuotationBar.height +
                                    resources.getDimensionPixelSize(R.dimen.cardView_margin) * 2 +
                                    resources.getDimensionPixelSize(R.dimen.cardView_padding))
                }

                // Assigning the params back, rather than only mutating them, makes the
                // RecyclerView request a new layout.
                requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(ViewIds.fragment_notintended_recycler).layoutParams = newParams
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter starts with an empty list that showItems fills later. On a tap, the item is
        // stored as an extra on the intent kept in the navigation map for the detail screen.
        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(ViewIds.fragment_notintended_recycler).adapter = NotInvestedAdapter(ArrayList(),
                viewModel.configurationRepository.hasOperationSubType(), { item ->
            (NavigationManager.navigationMap[NavigationDestinations.ScreenKey.NOT_INVESTED_DETAIL_FIRST]!!.intent)
                    .apply {
                        // Clears any item left on that shared intent by an earlier tap.
                        this?.removeExtra(NavigationManager.navigationItemKey)
                        this?.putExtra(NavigationManager.navigationItemKey, item)
                    }
            val baseActivity = activity
            // Navigation happens only when the host is a BaseActivity; otherwise the tap only
            // updates the intent extra.
            if (baseActivity is BaseActivity<*>) {
                viewModel.goToScreen(activity as BaseActivity<*>, NavigationDestinations.ScreenKey.NOT_INVESTED_DETAIL_FIRST)
            }
        })


        val linearLayoutManager = androidx.recyclerview.widget.LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(ViewIds.fragment_notintended_recycler).layoutManager = linearLayoutManager

        val dividerItemDecoration = DividerItemDecoration(context, LinearLayoutManager.VERTICAL)
        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(ViewIds.fragment_notintended_recycler).addItemDecoration(dividerItemDecoration)
    }
}
