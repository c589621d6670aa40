/*
 * Loads and caches the not-deducted bean for its fragment and applies it to the fragment's views,
 * switching between the list and the empty state. loadNotDeducted starts a repository request only
 * when no bean is cached or a reload is forced, and no load is running; otherwise it returns the
 * cached applicationBeanLiveData. userRepository is lateinit and set by the component injection in
 * initViewModel, so reading it before that throws.
 */
package it.melvaro.product.members.user

import android.app.Application
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.ViewIds
import it.melvaro.product.bean.application.NotDeductedItem
import it.melvaro.product.bean.application.ProfileApplicationBean
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.alerts.canAddNotDeducted
import it.melvaro.product.address.form.HeaderUpdater
import it.melvaro.product.address.form.LoadingStateProvider
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.repositories.UserRepository
import it.melvaro.product.R
import javax.inject.Inject

class NotDeductedViewModel(application: Application) : NavigationViewModel(application), HeaderUpdater, LoadingStateProvider {

    /**
     * Backed by a MutableLiveData but typed read-only, and the same instance is returned as state
     * for LoadingStateProvider.
     */
    val heightLiveData: LiveData<Int> = MutableLiveData<Int>()
    override val state: LiveData<Int> get() = heightLiveData

    override fun computeTitle(): String {
        return title
    }

    private var title: String = ProductAppApplication.instance.getString(R.string.fragment_notdeducted_title)
    @Inject
    lateinit var userRepository: UserRepository

    override fun initViewModel() {
        ProductAppApplication.instance.component.inject(this)
    }

    /**
     * The no-argument constructor hands a new bare Application to the primary constructor.
     */
    constructor() : this(Application())

    fun loadNotDeducted(forceReload: Boolean): LiveData<ApplicationBean> {
        // Loads when nothing is cached or a reload is forced, and no load is running
        if ( (applicationBeanLiveData.value == null || forceReload) && loadingLiveData.value == false) {
            // loadingLiveData must hold exactly false, so a null value also skips loading; the
            // repository callbacks show and hide loading, and checkAction gets a retry that forces
            // a reload.
            return get {
                userRepository.getNotDeducted({ showLoading() }, { hideLoading() }) { checkAction(bean = it) { loadNotDeducted(true) } }
            }
        }
        return applicationBeanLiveData
    }

    fun isProfileComplete(): Boolean {
        val bean = userRepository.getMeFromDB()
        // Any cached bean other than a ProfileApplicationBean, or no bean, gives false.
        return bean is ProfileApplicationBean && bean.canAddNotDeducted
    }

    fun showEmptyState(view: View) {
        view.findViewById<RelativeLayout>(ViewIds.fragment_notdeducted_recycler_header).visibility = View.GONE
        view.findViewById<RecyclerView>(ViewIds.fragment_notdeducted_recycler).visibility = View.GONE
        view.findViewById<LinearLayout>(ViewIds.fragment_notdeducted_ok_container).visibility = View.VISIBLE
        val animation = AnimationUtils.loadAnimation(view.context, R.anim.pop_animation)
        view.findViewById<ImageView>(ViewIds.fragment_notdeducted_ok_image).startAnimation(animation)
    }

    fun showItems(view: View, list: List<NotDeductedItem>) {

        // Visibility is switched only while the list is hidden, so repeated calls with items only
        // refresh the adapter.
        if (view.findViewById<RecyclerView>(ViewIds.fragment_notdeducted_recycler).visibility == View.GONE) {
            view.findViewById<RecyclerView>(ViewIds.fragment_notdeducted_recycler).visibility = View.VISIBLE
            view.findViewById<RelativeLayout>(ViewIds.fragment_notdeducted_recycler_header).visibility = View.VISIBLE
            view.findViewById<LinearLayout>(ViewIds.fragment_notdeducted_ok_container).visibility = View.GONE
        }
        // The list reaches the adapter only if it is a NotDeductedAdapter; updateItems then copies
        // the list into the adapter's own list.
        view.findViewById<RecyclerView>(ViewIds.fragment_notdeducted_recycler)?.adapter?.apply {
            (this as? NotDeductedAdapter)?.updateItems(list)
        }
    }
}
