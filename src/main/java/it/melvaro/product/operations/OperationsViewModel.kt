/*
 * Drives the operations list screen. It loads operations through OperationsRepository, offers year
 * and type filters, and binds the list, the total and the filter button. Shared state lives in
 * LiveData: applicationBeanLiveData carries the loaded bean, yearList and selectedYear back the
 * year filter, and selectedType and operationsByType back the type filter. loadOperations starts
 * the load. bindOperations is then called with the resulting OperationsApplicationBean; it needs
 * the operation recycler to already have an OperationsAdapter, and it sets the year defaults on
 * the first bind.
 */
package it.melvaro.product.operations

import android.app.Application
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.ViewIds
import it.melvaro.product.bean.application.OperationItemApplicationBean
import it.melvaro.product.bean.application.OperationsApplicationBean
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.extensions.TextHelper
import it.melvaro.product.extensions.toPrice
import it.melvaro.product.repositories.OperationsRepository
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.R
import java.math.BigDecimal
import javax.inject.Inject

class OperationsViewModel(application: Application = Application()) : NavigationViewModel(application) {

    @Inject
    lateinit var operationsRepository: OperationsRepository

    override fun computeTitle(): String = title

    private val title: String = ProductAppApplication.instance.getString(R.string.fragment_operations_title)

    override fun initViewModel() {
        ProductAppApplication.instance.component.inject(this)
    }

    val selectedYear: MutableLiveData<Int> = MutableLiveData()
    val yearList: MutableLiveData<List<Int>> = MutableLiveData()
    val selectedType: MutableLiveData<String> = MutableLiveData()
    /**
     * Maps each displayed type name to the raw type codes grouped under it, as built by
     * groupByType.
     */
    val operationsByType: MutableLiveData<Map<String, List<String>>> = MutableLiveData()

    fun loadOperations(): LiveData<ApplicationBean> {
        // Only start a new load when the loading state is explicitly false
        return if (loadingLiveData.value != false) {
            // A loading state that was never set (null) is treated like an ongoing load, and the
            // existing live data is returned unchanged.
            applicationBeanLiveData
        } else {
            get {
                // onStart and onTerminate toggle the loading state, and the completion passes the
                // bean to checkAction along with a lambda that calls loadOperations again.
                operationsRepository.getOperations(configurationRepository.hasOperationSubType(),
                        onStart = { showLoading() },
                        onTerminate = { hideLoading() },
                        completion = { checkAction(bean = it) { loadOperations() } }
                )
            }
        }
    }

    fun loadOperationsByYear(year: Int, operationFilter: List<String>?) {
        // Replaces the bean synchronously, without touching the loading state; a null filter is
        // passed through to the repository unchanged.
        applicationBeanLiveData.value = operationsRepository.getOperations(year, operationFilter, configurationRepository.hasOperationSubType())
    }

    /**
     * The localized "all" label goes at index 0, so for repository types [X, Y] the result is
     * ["all", X, Y].
     */
    fun loadOperationTypes(): List<String> = operationsRepository.getOperationsType(configurationRepository.hasOperationSubType()).toMutableList().apply {
        this.add(0, ProductAppApplication.instance.getString(R.string.operation_type_all))
    }

    fun loadYearList(): List<Int> = operationsRepository.getYearList()

    /**
     * LinkedHashMap keeps first-seen order, and codes sharing a display name share one key. For
     * example, codes X and Y both named N give {all=[], N=[X, Y]}. Any code whose name equals the
     * "all" label gets a key with no codes.
     */
    fun groupByType(operationTypes: List<String> = loadOperationTypes()): Map<String, List<String>> {
        val types = LinkedHashMap<String, MutableList<String>>()
        operationTypes.forEach {
            val typeName = TextHelper.operationTypeName(it)
            types.getOrPut(typeName) { ArrayList() }.apply {
                if (typeName != ProductAppApplication.instance.getString(R.string.operation_type_all)) add(it)
            }
        }
        return types
    }

    fun bindOperations(view: View, operations: OperationsApplicationBean) {
        // A null list skips the whole binding, including the filter defaults.
        operations.list?.let { operationList ->

            when {
                operationList.isEmpty() -> view.findViewById<TextView>(ViewIds.operation_no_operation).visibility = View.VISIBLE
                else -> view.findViewById<TextView>(ViewIds.operation_no_operation).visibility = View.GONE
            }

            view.findViewById<RecyclerView>(ViewIds.operation_recycler).apply {
                (adapter as OperationsAdapter).updateOperations(operationList)
            }
            // The total is formatted with toPrice without a currency argument, unlike the detail
            // screen.
            view.findViewById<TextView>(ViewIds.operation_total_value).text = sumNetAmount(operationList).toPrice()

            // load and init default values
            if (yearList.value == null || loadingLiveData.value == true) {
                // The year list is reloaded on the first bind and whenever a load is in progress.
                // The last year (the picker's wildcard slot, as the first load lists every year)
                // becomes the selection, so an empty list would throw here.
                val years = loadYearList()
                yearList.value = years
                selectedYear.value = years.last()
            }

            // Rebuilt on every bind, which queries the repository for types again.
            operationsByType.value = groupByType()

            // Keeps the user's type choice across binds, falling back to the "all" label only
            // while nothing has been selected.
            selectedType.value = selectedType.value ?: ProductAppApplication.instance.getString(R.string.operation_type_all)
            selectedType.value?.let { type -> view.findViewById<AppCompatButton>(ViewIds.operation_type_filter).text = type }
        }
    }

    /**
     * Sum the netAmount of all the operations
     */
    fun sumNetAmount(operationItemList: List<OperationItemApplicationBean>): BigDecimal {
        // A null netAmount counts as zero, and an empty list returns 0. For example, 10.50, null
        // and 2.25 sum to 12.75.
        var total = BigDecimal(0)
        operationItemList.forEach { item ->
            total = total.add(item.netAmount ?: BigDecimal(0))
        }
        return total
    }


    fun hideOperationViews(view: View) {
        // Inside the block given to showNoData, the header, total container, recycler and
        // empty-list message are all hidden, including the no-operation text that bindOperations
        // may have shown.
        showNoData(view) {
            (it.findViewById<RelativeLayout>(ViewIds.operation_header_container)).visibility = View.GONE
            (it.findViewById<RelativeLayout>(ViewIds.operation_total_container)).visibility = View.GONE
            (it.findViewById<RecyclerView>(ViewIds.operation_recycler)).visibility = View.GONE
            (it.findViewById<TextView>(ViewIds.operation_no_operation)).visibility = View.GONE
        }
    }

}
