/*
 * Loads the not-invested data from UserRepository and switches the fragment's view between the
 * item list and the empty ok state. loadNotInvested avoids duplicate loads using the inherited
 * applicationBeanLiveData and loadingLiveData, while showItems and showOkState act directly on a
 * view passed in by the caller.
 */
package it.melvaro.product.members.userlegacy

import android.app.Application
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.ViewIds
import it.melvaro.product.bean.application.NotInvestedItemApplicationBean
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.repositories.UserRepository
import it.melvaro.product.address.form.HeaderUpdater
import it.melvaro.product.address.form.LoadingStateProvider
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.R
import javax.inject.Inject

class NotInvestedViewModel(application: Application = Application()) : NavigationViewModel(application), HeaderUpdater, LoadingStateProvider {

    /**
     * Set by initViewModel through the app component; must be set before loadNotInvested runs.
     */
    @Inject
    lateinit var userRepository: UserRepository

    private val title: String = ProductAppApplication.instance.getString(R.string.fragment_notinvested_title)
    override fun computeTitle(): String = title

    override fun initViewModel() = ProductAppApplication.instance.component.inject(this)

    val listHeight: LiveData<Int> = MutableLiveData()
    /**
     * Returns the same LiveData as listHeight.
     */
    override val state: LiveData<Int> get() = listHeight

    /**
     * Fetches only when loadingLiveData holds false and either no bean is cached or
     * forceRefreshing is true. With a cached bean and forceRefreshing false, or with
     * loadingLiveData null or true, the existing LiveData is returned unchanged.
     */
    fun loadNotInvested(forceRefreshing: Boolean = false): LiveData<ApplicationBean> {
        // Keep the current data when already loaded (unless forced) or while a load is running
        if ((applicationBeanLiveData.value != null && !forceRefreshing) || loadingLiveData.value != false) {
            return applicationBeanLiveData
        }
        return get {
            // The repository gets callbacks to show and hide loading; each event goes through
            // checkAction, whose retry reloads with forceRefreshing true so the cached bean does
            // not block it.
            userRepository.getNotInvested({ showLoading() }, { hideLoading() }) { event ->
                checkAction(applicationBeanLiveData, event) { loadNotInvested(true) }
            }
        }
    }

    /**
     * Hides the header and the list, shows the ok container and plays the pop animation on its
     * image.
     */
    fun showOkState(view: View) {
        view.findViewById<RelativeLayout>(ViewIds.fragment_notintended_recycler_header).visibility = View.GONE
        view.findViewById<androidx.recyclerview.widget.RecyclerView>(ViewIds.fragment_notintended_recycler).visibility = View.GONE
        view.findViewById<LinearLayout>(ViewIds.fragment_notintended_ok_container).visibility = View.VISIBLE

        val animShow = AnimationUtils.loadAnimation(view.context, R.anim.pop_animation)
        view.findViewById<ImageView>(ViewIds.fragment_notintended_ok_image).startAnimation(animShow)
    }

    fun showItems(view: View, list: List<NotInvestedItemApplicationBean>) {

        // Visibility changes only when the list is hidden, so repeated calls while it is shown
        // only refresh the items.
        if(view.findViewById<androidx.recyclerview.widget.RecyclerView>(ViewIds.fragment_notintended_recycler).visibility == View.GONE) {
            view.findViewById<androidx.recyclerview.widget.RecyclerView>(ViewIds.fragment_notintended_recycler).visibility = View.VISIBLE
            view.findViewById<RelativeLayout>(ViewIds.fragment_notintended_recycler_header).visibility = View.VISIBLE
            view.findViewById<LinearLayout>(ViewIds.fragment_notintended_ok_container).visibility = View.GONE
        }

        (view.findViewById<androidx.recyclerview.widget.RecyclerView>(ViewIds.fragment_notintended_recycler)?.adapter as? NotInvestedAdapter)?.updateItems(list)
    }

}
