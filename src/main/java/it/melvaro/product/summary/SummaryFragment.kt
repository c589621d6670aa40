/*
 * Shows the home dashboard. onViewCreated picks the position chart for the device type, wires
 * three lists and the section links, then observes three LiveData of SummaryViewModel. The summary
 * either fills the sections or hides them, and pending privacy or terms data each opens a dialog
 * once. The lists start empty and receive their rows only through bindSummary. Clicks navigate
 * either through MainViewModel's drawer selection or through the view model's goToScreen.
 */
package it.melvaro.product.summary

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import it.melvaro.product.ViewIds
import it.melvaro.product.address.form.BaseActivity
import it.melvaro.product.address.form.BaseFragment
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.bean.application.PrivacyApplicationBean
import it.melvaro.product.bean.application.SummaryApplicationBean
import it.melvaro.product.bean.application.TosApplicationBean
import it.melvaro.product.core.NavigationDestinations.ScreenKey
import it.melvaro.product.core.TabConfigs
import it.melvaro.product.operations.OperationsAdapter
import it.melvaro.product.procedures.ProcedureAdapter
import it.melvaro.product.state.DefaultScreenState
import it.melvaro.product.ui.activities.main.MainViewModel
import it.melvaro.product.ui.documents.DocumentListAdapter
import it.melvaro.product.R

/**
 * Home dashboard: position chart, last operations, documents and procedures, pension-backed
 * loans and contribution omissions, filled from GET me/summary through SummaryViewModel.
 */
class SummaryFragment : BaseFragment<SummaryViewModel>() {

    override val layoutId: Int = R.layout.fragment_summary

    /**
     * The view model is requested with the host activity; the cast throws if that activity is not
     * an AppCompatActivity.
     */
    override fun createViewModel(): SummaryViewModel =
        NavigationViewModel.getViewModel(activity as AppCompatActivity, SummaryViewModel::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Outside a BaseActivity the view stays unwired: no lists, no links and no observers.
        val baseActivity = activity as? BaseActivity<*> ?: return
        // Tablets show the position as a pie, phones as bars (as bindSummary fills them).
        val tablet = DefaultScreenState.isTablet()
        // Exactly one of the two charts is visible, chosen anew each time the view is created.
        view.findViewById<View>(ViewIds.summary_position_pie).isVisible = tablet
        view.findViewById<View>(ViewIds.summary_position_bar).isVisible = !tablet
        // The lists get empty adapters here; their data arrives only through the summary observer
        // below.
        setupLists(view, baseActivity)
        setupLinks(view, baseActivity)

        // Observed with the view's lifecycle, so a recreated view registers a fresh observer and
        // the old one stops.
        viewModel.loadSummary(baseActivity).observe(viewLifecycleOwner, Observer { bean ->
            // An empty summary shows the no-data view instead of the sections.
            if (bean is SummaryApplicationBean && !bean.checkNull()) {
                viewModel.bindSummary(view, bean)
            } else if (bean != null) {
                // A null value, as before any answer, changes nothing; any other value that is not
                // a non-empty summary hides the sections.
                viewModel.hideSections(view)
            }
        })
        viewModel.privacyData.observe(viewLifecycleOwner, Observer { bean ->
            if (bean is PrivacyApplicationBean) {
                // Cleared before the dialog opens, so the LiveData holding the bean does not show
                // the dialog again when a new view observes it.
                viewModel.privacyData.value = null
                viewModel.showPrivacyDialog(baseActivity, bean)
            }
        })
        viewModel.tosData.observe(viewLifecycleOwner, Observer { bean ->
            if (bean is TosApplicationBean) {
                // The same clearing as for privacy: the terms dialog opens once for each value
                // posted.
                viewModel.tosData.value = null
                showTosDialog(baseActivity, bean)
            }
        })
    }

    private fun setupLists(view: View, baseActivity: BaseActivity<*>) {
        view.findViewById<RecyclerView>(ViewIds.summary_operation_recycler).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = OperationsAdapter(mutableListOf(), false, viewModel.configurationRepository.hasOperationSubType()) { item ->
                // As on the operations screen: the row travels in the detail screen's intent.
                TabConfigs.getLazyTabs()[ScreenKey.OPERATIONS_DETAIL_FIRST]?.intent?.apply {
                    removeExtra(TabConfigs.navigationItemKey)
                    // The clicked item replaces any earlier one in the shared intent of the detail
                    // tab. If that tab or its intent is absent, navigation still happens, without
                    // the item.
                    putExtra(TabConfigs.navigationItemKey, item)
                }
                viewModel.goToScreen(baseActivity, ScreenKey.OPERATIONS_DETAIL_FIRST)
            }
        }
        view.findViewById<RecyclerView>(ViewIds.summary_document_recycler).apply {
            layoutManager = LinearLayoutManager(context)
            // Each tap calls getDocument with callbacks that show and hide the loading indicator
            // around its work.
            adapter = DocumentListAdapter(baseActivity, mutableListOf()) { document ->
                viewModel.getDocument(document, context, { viewModel.showLoading() }, { viewModel.hideLoading() })
            }
        }
        view.findViewById<RecyclerView>(ViewIds.summary_procedures_recycler).apply {
            layoutManager = LinearLayoutManager(context)
            // Every procedure row opens the procedures drawer item, not a single procedure.
            adapter = ProcedureAdapter(baseActivity, mutableListOf()) { selectNavigationItem(baseActivity, R.id.nav_procedure) }
        }
    }

    /**
     * The four section buttons select drawer items, so the drawer highlights the destination they
     * open.
     */
    private fun setupLinks(view: View, baseActivity: BaseActivity<*>) {
        view.findViewById<MaterialButton>(ViewIds.summary_position_button)
            .setOnClickListener { selectNavigationItem(baseActivity, R.id.nav_position) }
        view.findViewById<MaterialButton>(ViewIds.summary_operation_button)
            .setOnClickListener { selectNavigationItem(baseActivity, R.id.nav_operations) }
        view.findViewById<MaterialButton>(ViewIds.summary_document_button)
            .setOnClickListener { selectNavigationItem(baseActivity, R.id.nav_documentation) }
        view.findViewById<MaterialButton>(ViewIds.summary_procedures_button)
            .setOnClickListener { selectNavigationItem(baseActivity, R.id.nav_procedure) }
        // The loans and omissions cards are the only way to their screens.
        view.findViewById<MaterialCardView>(ViewIds.summary_backedloan_container)
            .setOnClickListener { viewModel.goToScreen(baseActivity, ScreenKey.BACKED_LOAN_FIRST) }
        view.findViewById<MaterialCardView>(ViewIds.summary_omission_card)
            .setOnClickListener { viewModel.goToScreen(baseActivity, ScreenKey.OMISSIONS) }
    }

    /** Drawer items are opened through the drawer's selection, so the menu shows the item. */
    private fun selectNavigationItem(baseActivity: BaseActivity<*>, itemId: Int) {
        (baseActivity.viewModel as? MainViewModel)?.setSelectedNavigationItem(itemId, true)
    }

    /**
     * Terms to accept: accepting posts them, refusing logs out with the terms error code.
     */
    private fun showTosDialog(baseActivity: BaseActivity<*>, tos: TosApplicationBean) {
        // The dialog is not cancelable, so back or an outside tap cannot dismiss it: the user must
        // accept or log out. A null text shows an empty message.
        AlertDialog.Builder(baseActivity)
            .setTitle(R.string.summary_tos_title)
            .setMessage(tos.text ?: "")
            .setCancelable(false)
            .setPositiveButton(R.string.confirm) { _, _ -> viewModel.acceptTos(baseActivity) }
            .setNegativeButton(R.string.undo) { _, _ -> viewModel.logout(baseActivity, TabConfigs.getTosErrorCode()) }
            .show()
    }
}
