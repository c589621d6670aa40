/*
 * Fragment that shows the procedures list. On creation it reads a deep link from the host
 * activity's intent, takes the procedure id from its third path segment, and removes the extra so
 * it is not handled again. It then asks the view model to load procedures and switches between the
 * no-data and list views. Its view model comes from NavigationViewModel.getViewModel with the host
 * activity. The recycler is set up once the view exists, and its height is recomputed whenever
 * itemCount changes.
 */
package it.melvaro.product.procedures

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import it.melvaro.product.ViewIds
import it.melvaro.product.address.form.HeaderSyncTarget
import it.melvaro.product.address.form.LazyFragment
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.bean.DefaultBean
import it.melvaro.product.bean.application.ProceduresApplicationBean
import it.melvaro.product.services.AppFirebaseMessagingService
import it.melvaro.product.R

class ProceduresFragment : LazyFragment<ProceduresViewModel>(), HeaderSyncTarget {
    override fun createViewModel() = NavigationViewModel.getViewModel(
        activity as AppCompatActivity,
        ProceduresViewModel::class.java
    )

    private var screenTitle: String? = null
    private var subtitle: String? = null

    override val layoutId: Int = R.layout.fragment_procedures

    override val headerTitle: String by lazy { getString(R.string.fragment_procedures_header_title) }
    override val headerSubtitle: String?
        get() = screenTitle

    override val headerDescription: String?
        get() = subtitle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // An empty string stands in when the intent has no click-action extra.
        val deepLink =
            activity?.intent?.getStringExtra(AppFirebaseMessagingService.clickActionKey) ?: ""
        val procedureId = AppFirebaseMessagingService.getThirdPathSegment(deepLink)

        // Removing the extra keeps a later re-creation of this fragment from reopening the same
        // deep-linked procedure.
        activity?.intent?.removeExtra(AppFirebaseMessagingService.clickActionKey)

        // The observer is tied to the fragment lifecycle, not the view, so it checks for a live,
        // attached view before touching it. DefaultBean.NULL and an empty or null list both show
        // the no-data state.
        viewModel.loadProcedures(context, procedureId).observe(this, Observer {
            val currentView = view
            if (currentView != null && isAdded) {
                when (it) {
                    DefaultBean.NULL -> {
                        viewModel.showNoData(currentView)
                    }
                    is ProceduresApplicationBean -> {
                        if (it.list.isNullOrEmpty()) {
                            viewModel.showNoData(currentView)
                        } else {
                            viewModel.showProcedures(currentView)
                        }
                    }
                }
            }
        })

        // Treats the value as a pixel height and subtracts two card margins plus one padding.
        // Example: 1000 with a 16 px margin and 8 px padding gives 1000 - (32 + 8) = 960.
        viewModel.itemCount.observe(this, Observer {
            it?.let {
                requireView().findViewById<RecyclerView>(ViewIds.fragment_procedures_recycler)
                    .layoutParams?.apply {
                        // remove vertical padding
                        height = it - (resources.getDimensionPixelSize(R.dimen.cardView_margin) * 2 +
                                resources.getDimensionPixelSize(R.dimen.cardView_padding))
                    }.also {
                        requireView().findViewById<RecyclerView>(ViewIds.fragment_procedures_recycler).layoutParams =
                            it
                    }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after the view exists so the view model can find the recycler inside it.
        viewModel.setupRecycler(this)
    }

    override fun refreshHeader() {
        super.refreshHeader()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
