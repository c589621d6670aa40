/*
 * Loads contact data through the guest repository and draws it into the three lists of a contact
 * screen. A subclass supplies the items of each list through the three abstract builders.
 * bindContactData sends their output to the ContactAdapter of each RecyclerView, while
 * showEmptyState hides those lists behind the no-data view. guestRepository must be assigned
 * before loadContact is called, or the lateinit access throws.
 */
package it.melvaro.product.contact

import android.app.Application
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LiveData
import it.melvaro.product.ViewIds
import it.melvaro.product.bean.application.ContactApplicationBean
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.R

abstract class BaseContactViewModel(application: Application = Application()) : it.melvaro.product.address.form.NavigationViewModel(application), it.melvaro.product.address.form.HeaderUpdater {

    override fun computeTitle(): String = it.melvaro.product.ProductAppApplication.instance.getString(R.string.fragment_contact_title)

    lateinit var guestRepository: it.melvaro.product.repositories.GuestRepository

    fun loadContact(): LiveData<ApplicationBean> {
        // A loading flag that is true or still null counts as busy. No new request starts and the
        // caller gets the LiveData already held, so repeated calls during a load do not stack
        // requests.
        if (loadingLiveData.value != false) return applicationBeanLiveData

        return get {
            guestRepository.getContact(
                { showLoading() },
                { hideLoading() }
            ) { result ->
                checkAction(bean = result ?: return@getContact) {
                    loadContact()
                }
            }
        }
    }

    open fun showEmptyState(contentView: View, nodataContainer: View) {
        // The block given to showNoData hides the first RecyclerView directly. For the second and
        // third lists it hides the cards that wrap them.
        showNoData(nodataContainer) {
            // Hide RecyclerViews when empty
            contentView.findViewById<androidx.recyclerview.widget.RecyclerView>(ViewIds.recycler1).visibility = View.GONE
            contentView.findViewById<com.google.android.material.card.MaterialCardView>(ViewIds.recycler2_container).visibility = View.GONE
            contentView.findViewById<com.google.android.material.card.MaterialCardView>(ViewIds.recycler3_container).visibility = View.GONE
        }
    }

    open fun bindContactData(activity: it.melvaro.product.address.form.BaseActivity<*>, contentView: View, bean: ContactApplicationBean) {
        // Hidden first so the no-data view does not stay on screen once real data arrives after an
        // empty state.
        val noDataContainer = contentView.findViewById<LinearLayout>(it.melvaro.product.ViewIds.nodata_container)
        noDataContainer.visibility = View.GONE

        // Primary contact list
        val primaryContainer = contentView.findViewById<androidx.recyclerview.widget.RecyclerView>(ViewIds.recycler1)
        (primaryContainer.adapter as? ContactAdapter)?.let {
            val items = buildPrimaryItems(activity, bean)
            it.updateItems(items, contentView.findViewById<androidx.recyclerview.widget.RecyclerView>(ViewIds.recycler1))
        }

        // Secondary contact list
        val body = contentView.findViewById<androidx.recyclerview.widget.RecyclerView>(ViewIds.recycler2)
        (body.adapter as? ContactAdapter)?.let {
            val items = buildSecondaryItems(activity, bean)
            // The primary list passes the RecyclerView itself to updateItems, but the secondary
            // and tertiary lists pass their card container.
            it.updateItems(items, contentView.findViewById<com.google.android.material.card.MaterialCardView>(ViewIds.recycler2_container))
        }

        // Tertiary contact list
        val footer = contentView.findViewById<androidx.recyclerview.widget.RecyclerView>(ViewIds.recycler3)
        (footer.adapter as? ContactAdapter)?.let {
            val items = buildTertiaryItems(activity, bean)
            it.updateItems(items, contentView.findViewById<com.google.android.material.card.MaterialCardView>(ViewIds.recycler3_container))
        }
    }

    abstract fun buildPrimaryItems(activity: it.melvaro.product.address.form.BaseActivity<*>, bean: ContactApplicationBean): List<ContactAdapter.ContactItem>
    abstract fun buildSecondaryItems(activity: it.melvaro.product.address.form.BaseActivity<*>, bean: ContactApplicationBean): List<ContactAdapter.ContactItem>
    abstract fun buildTertiaryItems(activity: it.melvaro.product.address.form.BaseActivity<*>, bean: ContactApplicationBean): List<ContactAdapter.ContactItem>
}
