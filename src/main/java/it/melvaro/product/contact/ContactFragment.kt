/*
 * Hosts the contact screen. It gives each of three vertical lists an empty ContactAdapter, then
 * observes the contact LiveData of the ContactListProvider and hands each emitted bean back to
 * that provider for drawing. A DefaultBean.NULL result shows the empty state, a
 * ContactApplicationBean fills the lists, and any other bean is ignored.
 */
package it.melvaro.product.contact

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import it.melvaro.product.ViewIds
import it.melvaro.product.bean.DefaultBean
import it.melvaro.product.bean.application.ContactApplicationBean
import it.melvaro.product.R

class ContactFragment : it.melvaro.product.address.form.BaseFragment<ContactListProvider>(), it.melvaro.product.address.form.HeaderSyncTarget {

    // Abstract Header Implementation
    override val headerTitle: String by lazy { getString(R.string.contact_header_title) }
    /**
     * Subtitle and description are fixed as empty. Only the title comes from resources, and it is
     * loaded lazily because getString needs the fragment to be attached.
     */
    override val headerSubtitle: String = ""
    override val headerDescription: String = ""

    override val layoutId: Int = R.layout.fragment_contact

    override fun createViewModel(): ContactListProvider {
        // The cast throws unless the fragment is attached to an AppCompatActivity.
        return it.melvaro.product.address.form.NavigationViewModel.getViewModel(activity as androidx.appcompat.app.AppCompatActivity, ContactListProvider::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Initialize primary contact list
        view.findViewById<androidx.recyclerview.widget.RecyclerView>(ViewIds.recycler1).apply {
            // Nested scrolling is off so the list does not scroll on its own inside the enclosing
            // layout. The adapter must be a ContactAdapter, because bindContactData skips lists
            // with any other adapter.
            isNestedScrollingEnabled = false
            adapter = ContactAdapter(mutableListOf())
            layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context, androidx.recyclerview.widget.RecyclerView.VERTICAL, false)
        }

        // Initialize secondary contact list
        view.findViewById<androidx.recyclerview.widget.RecyclerView>(ViewIds.recycler2).apply {
            isNestedScrollingEnabled = false
            adapter = ContactAdapter(mutableListOf())
            layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context, androidx.recyclerview.widget.RecyclerView.VERTICAL, false)
        }

        // Initialize tertiary contact list
        view.findViewById<androidx.recyclerview.widget.RecyclerView>(ViewIds.recycler3).apply {
            isNestedScrollingEnabled = false
            adapter = ContactAdapter(mutableListOf())
            layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context, androidx.recyclerview.widget.RecyclerView.VERTICAL, false)
        }

        // Observed with the view lifecycle as owner, so every recreated view receives the
        // current value; the isAdded and view checks remain as guards.
        viewModel.loadContact().observe(viewLifecycleOwner) { bean ->
            if (!isAdded) return@observe

            // Identity, not equality, picks the empty state, so only the shared DefaultBean.NULL
            // instance counts.
            if (bean === DefaultBean.NULL) {
                view?.let { viewModel.showEmptyState(it, it.findViewById<LinearLayout>(ViewIds.nodata_container)) }
            } else if (bean is ContactApplicationBean) {
                view?.let { contentView ->
                    val act = activity as? it.melvaro.product.address.form.BaseActivity<*> ?: return@let
                    viewModel.bindContactData(act, contentView, bean)
                }
            }
        }
    }
}
