/*
 * Defers tab work until the tab is both visible and resumed: setUserVisibleHint and onResume call
 * loadData then, and hiding the tab calls cancelLoading. loadData syncs the activity title, shows
 * or hides the floating button based on dataAvailability, and schedules an app-bar elevation
 * update.
 */
package it.melvaro.product.address.form

import android.view.Menu
import android.view.MenuInflater
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle

/**
 * Lazy tab fragment.
 *
 * @property <T> View model for lazy fragment.
 */
abstract class LazyFragment<T : NavigationViewModel> : BaseFragment<T>() {
    private var isDataLoaded = false

    open val titleRes: Int? = null
    open val messageRes: Int? = null
    open fun onRetry() { }

    /**
     * Defaults to true exactly when titleRes is set; subclasses override the lambda to decide
     * differently.
     */
    open val dataAvailability = { titleRes != null }

    init {
        // Starts hidden so nothing loads until the pager marks this tab visible.
        userVisibleHint = false
    }

    fun isDataLoaded(): Boolean {
        return isDataLoaded
    }

    fun setDataLoaded(dataLoaded: Boolean) {
        isDataLoaded = dataLoaded
    }

    open fun onUserVisible() {
        if (userVisibleHint) {
            if (!isAttached() && dataAvailability()) {
                showFab(titleRes, messageRes, true, 300, { onRetry() })
            } else if (!dataAvailability()) {
                disableFab()
            }
        }
    }

    open fun onResumeLoad() {
        if (userVisibleHint && isAttached() && viewModel.applicationBeanLiveData.value == null) {
            disableFab()
        }
    }

    open fun cancelLoading() {
        if (titleRes != null) {
            disableFab(animate = false)
        }
    }

    open fun loadData() {
        // Fragments that provide their own title are skipped; others write computeTitle() to the
        // activity only when it differs.
        if (this !is TitleProvider && (activity as? BaseActivity<*>)?.titleLiveData?.value != viewModel.computeTitle()) {
            (activity as? BaseActivity<*>)?.titleLiveData?.value = viewModel.computeTitle()
        }

        val fabDelay: Long = 300
        // Showing requires the activity to be at least RESUMED; otherwise, or with no data, the
        // button is hidden after the same 300 ms.
        if (dataAvailability() && activity?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true) {
            showFab(titleRes, messageRes, true, fabDelay, { onRetry() })
        } else {
            disableFab(fabDelay)
        }

        val view = parentFragment?.view
        if (view is NestedScrollView) {
            // The elevation is recomputed from the parent scroll view's offset 300 ms later.
            view.postDelayed(ScrollRunnable(view, this), 300)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Becoming visible before resume does nothing here; onResume performs the load instead.
        if (isVisibleToUser && isResumed) {
            loadData()
        } else if (!isVisibleToUser) {
            cancelLoading()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onResume() {
        super.onResume()
        if (userVisibleHint && !isAttached()) {
            loadData()
        }
    }
}
