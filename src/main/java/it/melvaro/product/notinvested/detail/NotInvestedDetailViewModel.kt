package it.melvaro.product.notinvested.detail

import android.app.Application
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import it.melvaro.product.ProductAppApplication
import it.melvaro.product.ViewIds
import it.melvaro.product.bean.application.NotInvestedItemApplicationBean
import it.melvaro.product.alerts.notInvestedTypeCode
import it.melvaro.product.operation.detail.getNotInvestedDetailItemList
import it.melvaro.product.extensions.operationTypeName
import it.melvaro.product.address.form.HeaderUpdater
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.R

open class NotInvestedDetailViewModel(application: Application = Application()) : NavigationViewModel(application), HeaderUpdater {

    /**
     * The title is resolved once, when the view model is built, so computeTitle always returns the
     * same string.
     */
    private val title = ProductAppApplication.instance.getString(R.string.fragment_not_invested_detail_title)

    override fun computeTitle(): String {
        return title
    }

    override fun initViewModel() {
        ProductAppApplication.instance.component.inject(this)
    }

    open fun bindView(v:View){
        // With nested scrolling off, the list does not take part in nested scrolling, leaving
        // scroll handling to a scrolling parent.
        v.findViewById<RecyclerView>(ViewIds.fragment_not_investede_item_recycler).isNestedScrollingEnabled = false
        v.findViewById<RecyclerView>(ViewIds.fragment_not_investede_item_recycler).adapter =
            NotInvestedDetailAdapter(getNotInvestedDetailItemList() as MutableList<NotInvestedDetailAdapter.NotInvestedDetailItem>)

        v.findViewById<RecyclerView>(ViewIds.fragment_not_investede_item_recycler).layoutManager = LinearLayoutManager(v.context, RecyclerView.VERTICAL, false)



        //Set the correct title
        applicationBeanLiveData.value?.let { application ->

            if (application !is NotInvestedItemApplicationBean) return@let

            // Other bean types return early and keep the layout's own title. An unresolved type
            // code sets the text to null, which the TextView shows as empty.
            v.findViewById<TextView>(ViewIds.fragment_not_investede_item_title).text =
                notInvestedTypeCode(
                    application,
                    configurationRepository.hasOperationSubType()
                )?.operationTypeName()

        }
    }
}
