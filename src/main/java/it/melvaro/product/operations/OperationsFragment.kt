/*
 * Shows a list of operations, a total of their net amounts, and two filter buttons for year and
 * operation type, all driven by an OperationsViewModel obtained through NavigationViewModel with
 * the hosting activity. onCreate observes loadOperations() and either binds the result or hides
 * the operation views. onViewCreated builds the list adapter from the bean held in
 * applicationBeanLiveData at that moment. It also wires both filters to number-picker dialogs that
 * write selectedYear or selectedType back to the view model and call loadOperationsByYear.
 * onResume recomputes the total from the current bean, and the filter labels are derived from the
 * same view-model state.
 */
package it.melvaro.product.operations

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import it.melvaro.product.bean.DefaultBean
import it.melvaro.product.bean.application.OperationItemApplicationBean
import it.melvaro.product.bean.application.OperationsApplicationBean
import it.melvaro.product.core.NavigationDestinations
import it.melvaro.product.core.TabConfigs
import it.melvaro.product.extensions.toPrice
import it.melvaro.product.state.DefaultToggleFlag
import it.melvaro.product.address.form.BaseActivity
import it.melvaro.product.address.form.BaseFragment
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.utils.ViewUtils
import it.melvaro.product.utils.showNumberPicker
import it.melvaro.product.R
import kotlinx.android.synthetic.main.fragment_operations.*

class OperationsFragment : BaseFragment<OperationsViewModel>() {

    // Layout whose synthetic view ids (operation_recycler, operation_year_filter and the rest) are
    // read directly throughout this class.
    override val layoutId = R.layout.fragment_operations

    override fun createViewModel(): OperationsViewModel {
        // The view model is requested with the hosting activity rather than the fragment, so a
        // cast failure occurs if the fragment is not attached to an AppCompatActivity.
        return NavigationViewModel.getViewModel(
            activity as AppCompatActivity,
            OperationsViewModel::class.java
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Observed with the fragment as lifecycle owner from onCreate, so results can arrive
        // before the view exists; the view?.let blocks then skip binding entirely.
        viewModel.loadOperations().observe(this, Observer { bean ->
            if (!isAdded) {
                // Results delivered while the fragment is detached are dropped rather than
                // touching views or resources.
                return@Observer
            }

            when (bean) {
                DefaultBean.NULL -> {
                    view?.let { viewModel.hideOperationViews(it) }
                }
                is OperationsApplicationBean -> {
                    view?.let {
                        // A bean with a null list is treated the same as DefaultBean.NULL: the
                        // operation views are hidden.
                        if (bean.list == null) {
                            viewModel.hideOperationViews(it)
                        } else {
                            viewModel.bindOperations(it, bean)
                            // The year label is refreshed after each bind because selectedYear may
                            // have changed since the button was last labelled.
                            operation_year_filter.text = getSelectedYearText()
                        }
                    }
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()

        // Only an OperationsApplicationBean with a non-null list updates the total; in any other
        // case the label keeps whatever text it already had.
        viewModel.applicationBeanLiveData.value.let { it as? OperationsApplicationBean }?.let { operationsApplicationBean ->
            operationsApplicationBean.list?.let {
                operation_total_value.text = viewModel.sumNetAmount(it).toPrice()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Stops the recycler from dispatching nested scroll events to a scrolling parent.
        operation_recycler.isNestedScrollingEnabled = false
        if (DefaultToggleFlag.flag) {
            // View elevation is a Lollipop API, so the scroll-dependent header shadow is set up
            // only when both the toggle flag is on and the device is at least at that level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Raise the header while the list is scrolled away from the top
                operation_recycler
                    .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            super.onScrolled(recyclerView, dx, dy)
                            // Any non-zero vertical offset means the list is scrolled away from
                            // its top, which gives the header a 5dp shadow; returning to offset 0
                            // removes it.
                            if (recyclerView.computeVerticalScrollOffset() != 0) {
                                operation_header_container?.elevation = ViewUtils.dpToPxFloat(5F)
                            } else {
                                operation_header_container?.elevation = 0F
                            }
                        }
                    })
            }
        }

        operation_recycler.let { recycler ->
            val items =
                ((viewModel.applicationBeanLiveData.value as? OperationsApplicationBean)?.list as? MutableList<OperationItemApplicationBean>)
                    ?: mutableListOf()
            val toggleSubType = viewModel.configurationRepository.hasOperationSubType()

            recycler.adapter = OperationsAdapter(items, toggleSubType) { item ->

                TabConfigs.lazyTabs[NavigationDestinations.ScreenKey.OPERATIONS_DETAIL_FIRST]!!.let { tab ->
                    tab.intent?.removeExtra(NavigationDestinations.navigationItemKey)
                    tab.intent?.putExtra(NavigationDestinations.navigationItemKey, item)

                    // Navigation happens only when the host is a BaseActivity; otherwise the item
                    // is stored in the intent but no screen change occurs.
                    if (activity is BaseActivity<*>) {
                        viewModel.goToScreen(
                            activity as BaseActivity<*>,
                            NavigationDestinations.ScreenKey.OPERATIONS_DETAIL_FIRST
                        )
                    }
                }
            }

            recycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            recycler.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

        }

        operation_year_filter.setOnClickListener {

            context?.let { context ->
                var dateFilterDialog: AlertDialog? = null

                // The dialog opens only when yearList, selectedYear, operationsByType and
                // selectedType all have values; otherwise the click does nothing.
                viewModel.yearList.value?.let { yearList ->
                    viewModel.selectedYear.value?.let { selectedYear ->
                        viewModel.operationsByType.value?.let { operationsByType ->
                            viewModel.selectedType.value?.let { selectedType ->

                                val changeDate: View.OnClickListener = View.OnClickListener {
                                    // dateFilterDialog is assigned after this listener is built,
                                    // but the listener only runs on a dialog click, by which time
                                    // the variable holds the shown dialog.
                                    val picker =
                                        dateFilterDialog?.findViewById<NumberPicker>(R.id.number_picker)
                                    val chosenYear = picker?.value
                                    chosenYear?.let {
                                        viewModel.selectedYear.value = chosenYear
                                        // Reloads for the chosen year using the map entry of the
                                        // type that was selected when the dialog opened.
                                        viewModel.loadOperationsByYear(
                                            chosenYear,
                                            operationsByType[selectedType]
                                        )

                                        operation_year_filter?.text = getSelectedYearText()
                                    }
                                    dateFilterDialog?.dismiss()
                                }

                                val wildcardList =
                                    getString(R.string.fragment_operation_year_wildcard)
                                // Years run newest first, so the picker range is last-to-first;
                                // for yearList [12, 11, 10] the range is 10..12 and the labels are
                                // [wildcard, "11", "12"], making the oldest slot read as the
                                // wildcard.
                                dateFilterDialog = showNumberPicker(
                                    context,
                                    context.getString(R.string.year),
                                    null,
                                    changeListener = changeDate,
                                    minValue = yearList[yearList.size - 1],
                                    maxValue = yearList[0],
                                    defaultValue = selectedYear,
                                    displayedValues = listOf(wildcardList) + (if (yearList.size >= 2) {
                                        ((yearList[yearList.size - 2])..yearList[0]).map {
                                            it.toString()
                                        }
                                    } else {
                                        // With a single year the range is one value and the only
                                        // label is the wildcard.
                                        listOf()
                                    }),
                                    addNewLine = true
                                )

                                dateFilterDialog?.show()
                            }
                        }
                    }
                }
            }
        }

        operation_type_filter.setOnClickListener {

            context?.let { context ->
                var dateFilterDialog: AlertDialog? = null
                // The type dialog needs selectedYear, operationsByType and selectedType; if any is
                // missing the click does nothing.
                viewModel.selectedYear.value?.let { selectedYear ->
                    viewModel.operationsByType.value?.let { operationsByType ->
                        viewModel.selectedType.value?.let { selectedType ->

                            val changeDate: View.OnClickListener = View.OnClickListener {
                                val picker =
                                    dateFilterDialog?.findViewById<NumberPicker>(R.id.number_picker)
                                // Picker positions 0..size-1 follow the key order of
                                // operationsByType, so the chosen type is read back through
                                // displayedValues at the picked index.
                                val chosenType = picker?.let { it.displayedValues[it.value] }
                                chosenType?.let {
                                    viewModel.selectedType.value = chosenType
                                    // Reloads with the year selected when the dialog opened and
                                    // the map entry for the newly chosen type.
                                    viewModel.loadOperationsByYear(
                                        selectedYear,
                                        operationsByType[chosenType]
                                    )

                                    // Unlike the year filter, the type label is the chosen key
                                    // itself, with no wildcard mapping.
                                    operation_type_filter?.text = chosenType
                                }
                                dateFilterDialog?.dismiss()
                            }

                            dateFilterDialog = showNumberPicker(
                                context,
                                context.getString(R.string.operation_type),
                                null,
                                changeListener = changeDate,
                                minValue = 0,
                                maxValue = operationsByType.size - 1,
                                defaultValue = operationsByType.keys.indexOf(selectedType),
                                displayedValues = operationsByType.keys.toList()
                            )

                            dateFilterDialog?.show()
                        }
                    }
                }
            }
        }

        // Initialize buttons text
        operation_year_filter.text = getSelectedYearText()
        // The type label is set only when a type is already selected; otherwise the layout's own
        // text stays.
        viewModel.selectedType.value?.let {
            operation_type_filter.text = it
        }
    }


    /**
     * Label of the year filter: the wildcard text when the selected year is the last (oldest) of
     * the year list, the picker's wildcard slot, otherwise the year itself; null when no year is
     * selected.
     */
    fun getSelectedYearText(): String? {
        return viewModel.selectedYear.value?.let {
            // The wildcard label stands for the last year in the list; any other selection shows
            // the year number.
            val wildCard = if (viewModel.selectedYear.value != viewModel.yearList.value?.lastOrNull()) {
                viewModel.selectedYear.value.toString()
            } else {
                getString(R.string.fragment_operation_year_wildcard)
            }
            wildCard
        }
    }

    // Only delegates to the base class; no synthetic view references or listeners are released
    // here.
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
