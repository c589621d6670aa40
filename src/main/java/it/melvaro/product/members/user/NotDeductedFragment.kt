/*
 * Shows the user's not-deducted contributions as a list, or an empty-state image when there are
 * none, through a view model fetched by NavigationViewModel for the hosting activity. onCreate
 * subscribes to the bean load and to a height value. onViewCreated sets up the RecyclerView with
 * an empty adapter and refills it from any bean already cached. Both paths pass the view to the
 * view model's showItems or showEmptyState, which switch visibility and push the list into the
 * adapter. After an entry is added, onActivityResult re-reads the bean from the local database.
 */
package it.melvaro.product.members.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import it.melvaro.product.ViewIds
import it.melvaro.product.bean.DefaultBean
import it.melvaro.product.bean.application.NotDeductedApplicationBean
import it.melvaro.product.core.RequestCodes
import it.melvaro.product.core.NavigationDestinations.ScreenKey
import it.melvaro.product.alerts.canAddBonus
import it.melvaro.product.alerts.sortBonusItems
import it.melvaro.product.address.form.HeaderSyncTarget
import it.melvaro.product.address.form.LazyFragment
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.R
import org.greenrobot.eventbus.EventBus

class NotDeductedFragment : LazyFragment<NotDeductedViewModel>(), HeaderSyncTarget {

    override val layoutId: Int = R.layout.fragment_notdeducted
    override val headerTitle by lazy { getString(R.string.contribution_notdedicted_header_title) }
    override val headerSubtitle: String get() = ""
    override val headerDescription: String get() = ""
    override val titleRes: Int? get() = R.drawable.ic_add
    override val messageRes: Int? get() = R.string.fab_notdeducted
    /**
     * A new lambda is returned on each access, so it reads the current bean when invoked: it is
     * true only if a not-deducted bean is loaded, canAddBonus allows it and the profile is
     * complete.
     */
    override val dataAvailability: () -> Boolean
        get() {
            return {
                val bean = viewModel.applicationBeanLiveData.value as? NotDeductedApplicationBean
                bean != null && bean.canAddBonus() && viewModel.isProfileComplete()
            }
        }

    /**
     * Retrying here navigates to the ADD_NOT_DEDUCTED screen rather than reloading data.
     */
    override fun onRetry() {
        viewModel.goTo(this, ScreenKey.ADD_NOT_DEDUCTED)
    }

    override fun createViewModel(): NotDeductedViewModel =
        NavigationViewModel.getViewModel(activity as AppCompatActivity, NotDeductedViewModel::class.java)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the add request is handled; the bean read from the
        // database is written straight into applicationBeanLiveData, and a bean of another type
        // stores null.
        if (requestCode == RequestCodes.addNotDeducted && resultCode == Activity.RESULT_OK) {
            viewModel.applicationBeanLiveData.value =
                viewModel.userRepository.getNotDeductedFromDB() as? NotDeductedApplicationBean
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // isDataLoaded() is passed as forceReload, so a request starts when it is true or nothing
        // is cached, provided no load is running; observing with the fragment as owner stops
        // updates once it is destroyed.
        viewModel.loadNotDeducted(isDataLoaded()).observe(this, Observer { bean ->
            if (isAdded)
                when {
                    // DefaultBean.NULL marks no data: the base class's onResumeLoad runs and the
                    // empty state is shown.
                    bean == DefaultBean.NULL -> {
                        onResumeLoad()
                        view?.let { viewModel.showEmptyState(it) }
                    }
                    bean is NotDeductedApplicationBean -> {
                        onUserVisible()
                        // Sorting happens before the list is read, so rows appear in the order
                        // sortBonusItems leaves.
                        bean.sortBonusItems()
                        val list = bean.list
                        // A null or empty list also falls back to the empty state; while view is
                        // null, nothing is drawn.
                        if (list == null || list.isEmpty()) view?.let { viewModel.showEmptyState(it) }
                        else view?.let { viewModel.showItems(it, list) }
                    }
                }
        })

        viewModel.heightLiveData.observe(this, Observer { height: Int? ->
            if (height != null) {
                val layoutParams =
                    view?.findViewById<RecyclerView>(ViewIds.fragment_notdeducted_recycler)?.layoutParams
                if (layoutParams != null)
                    // The recycler gets the given height minus the header height, two card margins
                    // and one card padding; for example, height 1200, header 100, margin 16 and
                    // padding 8 give 1200 - (100 + 32 + 8) = 1060.
                    layoutParams.height = height - (requireView().findViewById<RelativeLayout>(
                        ViewIds.fragment_notdeducted_recycler_header
                    ).height + resources.getDimensionPixelSize(R.dimen.cardView_margin) * 2 + resources.getDimensionPixelSize(
                        R.dimen.cardView_padding
                    ))

                // Assigning the params back makes the recycler lay out again with the new height.
                requireView().findViewById<RecyclerView>(ViewIds.fragment_notdeducted_recycler).layoutParams =
                    layoutParams
            }
        })
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts with an empty adapter; rows arrive later through showItems, which calls
        // updateItems.
        requireView().findViewById<RecyclerView>(ViewIds.fragment_notdeducted_recycler).adapter =
            NotDeductedAdapter(mutableListOf())
        requireView().findViewById<RecyclerView>(ViewIds.fragment_notdeducted_recycler).layoutManager =
            androidx.recyclerview.widget.LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(ViewIds.fragment_notdeducted_recycler).addItemDecoration(
            androidx.recyclerview.widget.DividerItemDecoration(
                context,
                androidx.recyclerview.widget.DividerItemDecoration.VERTICAL
            )
        )
        (viewModel.applicationBeanLiveData.value as? NotDeductedApplicationBean)?.list?.let {
            // Refills the list from a bean that is already cached, for example when the view is
            // recreated; an empty cached list leaves the layout as inflated.
            if (it.isNotEmpty()) viewModel.showItems(view, it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
