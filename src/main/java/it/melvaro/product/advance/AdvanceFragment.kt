/*
 * Loads the user's advance application through UserRepository and shows it on the advance screens,
 * keeping the data in the inherited applicationBeanLiveData. initViewModel must run first so that
 * userRepository is injected. initView must then run before updateMotivationView, because it gives
 * both recyclers the empty AdvanceAdapter instances that updateMotivationView casts and fills.
 * updateMotivationView chooses which motivation to show by comparing a screen class's simple name
 * against three known classes, with renovation as the fallback.
 */
package it.melvaro.product.advance

import android.app.Application
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.ViewIds
import it.melvaro.product.address.form.HeaderUpdater
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.address.advance.AdvanceAdapter
import it.melvaro.product.address.advance.AdvanceAdapter.AdvanceItem
import it.melvaro.product.advance2.HomeAdvanceFragment
import it.melvaro.product.advance2.MedicalAdvanceFragment
import it.melvaro.product.advance2.OtherAdvanceFragment
import it.melvaro.product.bean.DefaultBean
import it.melvaro.product.bean.application.AdvanceApplicationBean
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.operation.detail.getAdvanceItemList
import it.melvaro.product.operation.detail.getAdvanceList
import it.melvaro.product.repositories.UserRepository
import it.melvaro.product.state.DefaultToggleState
import it.melvaro.product.R
import javax.inject.Inject

class AdvanceFragment(application: Application = Application()) : NavigationViewModel(application), HeaderUpdater {
    /**
     * Read once, when the object is built, from the app-wide instance's string resources;
     * computeTitle returns it unchanged.
     */
    private var title = ProductAppApplication.getInstance().getString(R.string.fragment_advance_title)
    @Inject
    lateinit var userRepository: UserRepository
    override fun computeTitle(): String {
        return title
    }
    override fun initView(v: View, iconResource: Any?) {
        // Both recyclers get the same setup: nested scrolling turned off, an empty AdvanceAdapter
        // and a vertical, non-reversed linear layout.
        v.findViewById<RecyclerView>(ViewIds.advance_recycler).setNestedScrollingEnabled(false)
        v.findViewById<RecyclerView>(ViewIds.advance_recycler).adapter = AdvanceAdapter(ArrayList<AdvanceItem>())
        v.findViewById<RecyclerView>(ViewIds.advance_recycler).setLayoutManager(LinearLayoutManager(v.context, RecyclerView.VERTICAL, false))

        v.findViewById<RecyclerView>(ViewIds.advance_item_recycler).setNestedScrollingEnabled(false)
        v.findViewById<RecyclerView>(ViewIds.advance_item_recycler).adapter = AdvanceAdapter(ArrayList<AdvanceItem>())
        v.findViewById<RecyclerView>(ViewIds.advance_item_recycler).setLayoutManager(LinearLayoutManager(v.context, RecyclerView.VERTICAL, false))

        // The icon is set only when an Int is passed; any other value, including null, leaves the
        // ImageView as the layout defines it.
        if (iconResource is Int) {
            v.findViewById<ImageView>(ViewIds.advance_item_icon).run {
                setImageResource(iconResource)
            }
        }

    }
    override fun initViewModel() {
        // Fills the @Inject field userRepository, which loadAdvance depends on.
        ProductAppApplication.getInstance().component.inject(this)
    }

    // Reuses the current data unless a reload is forced; no request is made while loading is not known to be finished
    fun loadAdvance(isCompulsory: Boolean): LiveData<ApplicationBean> =
            if ((applicationBeanLiveData.value != null && !isCompulsory) || loadingLiveData.value != false) {
                applicationBeanLiveData
            } else {
                get {
                    userRepository.getAdvance ({ showLoading() }, { hideLoading() }) { result ->
                        checkAction(bean = result) { loadAdvance(true) }
                    }
                }
            }
    /**
     * Each of these four getters returns null when the stored bean is not an
     * AdvanceApplicationBean or its motivation is null; otherwise it returns the list built by
     * getAdvanceItemList.
     */
    fun getHomeMotivationItems(): List<AdvanceItem>? = applicationBeanLiveData.value.takeIf { it is AdvanceApplicationBean }?.let {
        (it as AdvanceApplicationBean).homeMotivation?.let { motivation -> getAdvanceItemList(motivation) }
    }
    fun getMedicalMotivationItems(): List<AdvanceItem>? = applicationBeanLiveData.value.takeIf { it is AdvanceApplicationBean }?.let {
        (it as AdvanceApplicationBean).medicalMotivation?.let { motivation -> getAdvanceItemList(motivation) }
    }
    fun getOtherMotivationItems(): List<AdvanceItem>? = applicationBeanLiveData.value.takeIf { it is AdvanceApplicationBean }?.let {
        (it as AdvanceApplicationBean).otherMotivation?.let { motivation -> getAdvanceItemList(motivation) }
    }
    fun getRenovationMotivationItems(): List<AdvanceItem>? = applicationBeanLiveData.value.takeIf { it is AdvanceApplicationBean }?.let {
        (it as AdvanceApplicationBean).renovationMotivation?.let { motivation -> getAdvanceItemList(motivation) }
    }

    fun updateMotivationView(v: View, className: String?) {
        // This compares against DefaultBean.NULL itself. A plain null value goes to the else
        // branch, where the getters return null and the item list ends up empty.
        if(applicationBeanLiveData.value == DefaultBean.NULL){
            v.findViewById<LinearLayout>(ViewIds.advance_container).visibility = View.GONE
            v.findViewById<LinearLayout>(ViewIds.advance_item_container).visibility = View.GONE
            v.findViewById<LinearLayout>(ViewIds.nodata_container).visibility = View.VISIBLE
        }else {
            v.findViewById<LinearLayout>(ViewIds.advance_container).visibility = View.VISIBLE
            v.findViewById<LinearLayout>(ViewIds.advance_item_container).visibility = View.VISIBLE
            v.findViewById<LinearLayout>(ViewIds.nodata_container).visibility = View.GONE
            // The top list comes from getAdvanceList() and does not depend on the stored bean.
            v.findViewById<RecyclerView>(ViewIds.advance_recycler).run {
                (adapter as AdvanceAdapter).setItems(getAdvanceList())
            }
            // className is a screen class's simple name. A null or unmatched name falls to the
            // renovation branch.
            val adapterItems = when (className) {
                HomeAdvanceFragment::class.simpleName -> {
                    val homeMotivation = (applicationBeanLiveData.value as? AdvanceApplicationBean)?.homeMotivation
                    // The cant-anticipate banner is shown only when canAnticipate is exactly
                    // false. A null motivation or flag leaves it untouched, and this method never
                    // hides it.
                    if(homeMotivation?.canAnticipate == false){
                        v.findViewById<RelativeLayout>(ViewIds.advance_cant_anticipate_container).visibility = View.VISIBLE
                    }
                    getHomeMotivationItems()
                }
                MedicalAdvanceFragment::class.simpleName -> {
                    val medicalMotivation = (applicationBeanLiveData.value as? AdvanceApplicationBean)?.medicalMotivation
                    if(medicalMotivation?.canAnticipate == false){
                        v.findViewById<RelativeLayout>(ViewIds.advance_cant_anticipate_container).visibility = View.VISIBLE
                    }
                    getMedicalMotivationItems()
                }
                OtherAdvanceFragment::class.simpleName -> {
                    val otherMotivation = (applicationBeanLiveData.value as? AdvanceApplicationBean)?.otherMotivation
                    if(otherMotivation?.canAnticipate == false){
                        v.findViewById<RelativeLayout>(ViewIds.advance_cant_anticipate_container).visibility = View.VISIBLE
                    }
                    getOtherMotivationItems()
                }
                else -> {
                    val renovationMotivation = (applicationBeanLiveData.value as? AdvanceApplicationBean)?.renovationMotivation
                    if(renovationMotivation?.canAnticipate == false){
                        v.findViewById<RelativeLayout>(ViewIds.advance_cant_anticipate_container).visibility = View.VISIBLE
                    }
                    getRenovationMotivationItems()
                }
            }
            v.findViewById<RecyclerView>(ViewIds.advance_item_recycler).run {
                (adapter as AdvanceAdapter).setItems(adapterItems.orEmpty())
            }

            applicationBeanLiveData.value
                    .takeIf {
                        it is AdvanceApplicationBean
                    }?.let {
                        // This stays 0 unless the ff_advance_missing_consumptive toggle is on and
                        // the bean supplies a count. For example, with the toggle on and a count
                        // of 3 the missing-consumptive banner is shown; with the toggle off or a
                        // null count it is hidden.
                        var numAdvanceIncomplete = 0
                        val advanceBean = (it as? AdvanceApplicationBean)
                        // This check applies only to the medical screen, so a medical motivation that
                        // cannot be anticipated shows the banner there alone.
                        if(className == MedicalAdvanceFragment::class.simpleName && advanceBean?.medicalMotivation?.canAnticipate==false){
                            v.findViewById<RelativeLayout>(ViewIds.advance_cant_anticipate_container).visibility = View.VISIBLE
                        }
                        if (DefaultToggleState.ff_advance_missing_consumptive) {
                            if(advanceBean?.numAdvanceIncomplete != null)
                                numAdvanceIncomplete = advanceBean.numAdvanceIncomplete!!
                        }
                        // Unlike the cant-anticipate banner, this container is set both ways on
                        // every call, so a stale banner from an earlier bean is cleared.
                        if(numAdvanceIncomplete > 0) {
                            v.findViewById<RelativeLayout>(ViewIds.advance_missing_consumptive_container).visibility = View.VISIBLE
                        } else {
                            v.findViewById<RelativeLayout>(ViewIds.advance_missing_consumptive_container).visibility = View.GONE
                        }
                    }
        }
    }
}
