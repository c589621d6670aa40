/*
 * Fills the operation detail layout. A recycler shows the generic rows from
 * getOperationDetailItemList. When the shared live data holds an OperationItemApplicationBean, the
 * view also gets the bean's type name, a division pie chart and a recycler of its movements.
 * bindViews reads applicationBeanLiveData once and never observes it, so the bean must already be
 * set when the view is bound; the fragment does this in onCreate. The HeaderUpdater title is a
 * fixed string resource.
 */
package it.melvaro.product.operation.division

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.ViewIds
import it.melvaro.product.bean.application.OperationItemApplicationBean
import it.melvaro.product.extensions.TextHelper
import it.melvaro.product.alerts.divisionPieData
import it.melvaro.product.alerts.operationTypeCode
import it.melvaro.product.operation.detail.getOperationDetailItemList
import it.melvaro.product.address.form.HeaderUpdater
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.ui.basecomponent.CustomPieCharts
import it.melvaro.product.R

open class OperationDetailViewModel(application: Application = Application()) : NavigationViewModel(application), HeaderUpdater {

    override fun computeTitle(): String = title

    /**
     * Resolved once when the view model is constructed, using the application instance.
     */
    private val title: String = ProductAppApplication.instance.getString(R.string.fragment_operations_detail_title)

    override fun initViewModel() {
        ProductAppApplication.instance.component.inject(this)
    }

    open fun bindViews(v: View) {
        v.findViewById<RecyclerView>(ViewIds.fragment_operation_item_recycler).apply {
            isNestedScrollingEnabled = false
            adapter = OperationDetailAdapter(getOperationDetailItemList() as MutableList<OperationDetailAdapter.OperationDetailItem>)
            layoutManager = LinearLayoutManager(v.context, LinearLayoutManager.VERTICAL, false)
        }

        // A missing or differently typed bean skips the title, the pie chart and the movements
        // list, leaving only the generic rows.
        val operationItem = applicationBeanLiveData.value as? OperationItemApplicationBean

        operationItem?.let {
            // When operationTypeCode returns null, the text is set to null and the TextView shows
            // nothing.
            v.findViewById<TextView>(ViewIds.fragment_operation_item_title).text = it.operationTypeCode(configurationRepository.hasOperationSubType())?.let { TextHelper.operationTypeName(it) }
            v.findViewById<CustomPieCharts>(ViewIds.fragment_operation_item_division_pie).setEntryList(it.divisionPieData())

            v.findViewById<RecyclerView>(ViewIds.fragment_operation_item_division_recycler).apply {
                isNestedScrollingEnabled = false
                // A null movements list sets no adapter, so that recycler stays empty. Otherwise a
                // mutable copy goes to DivisionAdapter together with the bean's currency.
                it.movements?.toMutableList()?.let { movements -> adapter = DivisionAdapter(movements, it.currency) }
                layoutManager = LinearLayoutManager(v.context, LinearLayoutManager.VERTICAL, false)
            }
        }

    }
}
