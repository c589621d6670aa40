/*
 * Shows the home advance screen. onCreate sets a fixed header subtitle and starts an
 * AdvanceFragment view model load with the isDataLoaded() flag, and each result refreshes the
 * motivation area. onViewCreated has the view model set up the layout with the home icon.
 */
package it.melvaro.product.advance2

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import it.melvaro.product.advance.AdvanceFragment
import it.melvaro.product.address.form.HeaderSyncTarget
import it.melvaro.product.address.form.LazyFragment
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.R

class HomeAdvanceFragment : LazyFragment<AdvanceFragment>(), HeaderSyncTarget {
    override val layoutId = R.layout.fragment_advance
    /**
     * Resolved on first read and then cached. getString needs a context, so headerTitle must first
     * be read while the fragment is attached.
     */
    private val lazyTitle by lazy { getString(R.string.advance_header_title) }
    private var headerText: String? = null
    private var secondaryTitle: String? = null


    /**
     * The cast throws if the host activity is missing or is not an AppCompatActivity.
     */
    override fun createViewModel(): AdvanceFragment {
        return NavigationViewModel.getViewModel(
            activity as AppCompatActivity, AdvanceFragment::class.java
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


    /**
     * The qualified super call picks the HeaderSyncTarget implementation.
     */
    override fun refreshHeader() {
        super<HeaderSyncTarget>.refreshHeader()
    }

    fun setHeaderText(headerText: String?) {
        this.headerText = headerText
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHeaderText(getString(R.string.advance_homeadvance_header_dataleft))

        // The observer is owned by the fragment, not by its view, so a result can arrive while no
        // view exists. The isAdded check and view?.let skip those results.
        viewModel.loadAdvance(isDataLoaded()).observe(this, Observer { bean ->
            // Update UI
            if (isAdded) {
                view?.let { fragmentView ->
                    viewModel.updateMotivationView(fragmentView, this::class.simpleName)
                }
            }

        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.initView(view,R.drawable.ic_advance_home)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
