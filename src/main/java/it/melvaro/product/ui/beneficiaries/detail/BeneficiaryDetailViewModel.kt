/*
 * Fills the beneficiary detail screen from the person held in applicationBeanLiveData, which the
 * fragment sets before it calls bindViews. bindViews picks legal or natural wording for two
 * section titles, then sets up four RecyclerViews the same way: nested scrolling off, rows from an
 * imported item-list builder, a BeneficiaryDetailAdapter tied to the section's card so an empty
 * list hides that card, and a vertical LinearLayoutManager. computeTitle returns a fixed string
 * resource.
 */
package it.melvaro.product.ui.beneficiaries.detail

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.ViewIds
import it.melvaro.product.bean.application.LegalPerson
import it.melvaro.product.operation.detail.getAddressItemList
import it.melvaro.product.operation.detail.getBeneficiaryItemList
import it.melvaro.product.operation.detail.getContactItemList
import it.melvaro.product.operation.detail.getPersonalDataItemList
import it.melvaro.product.address.form.HeaderUpdater
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.R

class BeneficiaryDetailViewModel(application: Application = Application()) :
    NavigationViewModel(application),
    HeaderUpdater {

    private var title: String =
        ProductAppApplication.instance.getString(R.string.fragment_beneficiary_detail_title)

    override fun computeTitle(): String {
        return title
    }

    override fun initViewModel() {
        ProductAppApplication.instance.component.inject(this)
    }

    fun bindViews(view: View) {
        // Only a LegalPerson gets the legal titles; a NaturalPerson, any other bean or a null
        // value all fall to the natural ones.
        val isLegalTitle = applicationBeanLiveData.value is LegalPerson
        view.findViewById<TextView>(ViewIds.fragment_beneficiary_item_title)
            .setText(
                if (isLegalTitle)
                    R.string.beneficiary_detail_legal_title
                else
                    R.string.beneficiary_detail_natural_title
            )

        view.findViewById<TextView>(ViewIds.fragment_beneficiary_item_address_title)
            .setText(
                if (isLegalTitle)
                    R.string.beneficiary_detail_legal_address_title
                else
                    R.string.beneficiary_detail_natural_address_title
            )

        view.findViewById<RecyclerView>(ViewIds.fragment_beneficiary_item_recycler)
            .apply {
                // With nested scrolling off, this list does not scroll on its own inside the
                // enclosing scroll parent, so the page scrolls as one.
                isNestedScrollingEnabled = false
            }.also {
                // The builder's result is cast to MutableList for the adapter, which only reads it
                // by index and size.
                val items = getPersonalDataItemList() as MutableList<BeneficiaryDetailAdapter.BeneficiaryDetailItem>
                val container =
                    view.findViewById<MaterialCardView>(ViewIds.fragment_beneficiary_item_container)
                // Passing the card lets the adapter hide it at once when items is empty; for
                // example, no personal data rows leaves this card GONE while the other sections
                // still show.
                val adapter = BeneficiaryDetailAdapter(items, container)
                // The recycler is looked up again by the same id, so adapter and layout manager go
                // to the view configured above.
                view.findViewById<RecyclerView>(ViewIds.fragment_beneficiary_item_recycler).adapter = adapter
                // A RecyclerView lays out no rows until it has a layout manager, so the list
                // appears only after this assignment.
                view.findViewById<RecyclerView>(ViewIds.fragment_beneficiary_item_recycler).layoutManager =
                    LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false)

            }

        view.findViewById<RecyclerView>(ViewIds.fragment_beneficiary_item_address_recycler)
            .apply {
                isNestedScrollingEnabled = false
            }.also {
                // Same steps as the first section, with the address rows and the address card.
                val items = getAddressItemList() as MutableList<BeneficiaryDetailAdapter.BeneficiaryDetailItem>
                val container =
                    view.findViewById<MaterialCardView>(ViewIds.fragment_beneficiary_item_address_container)
                val adapter = BeneficiaryDetailAdapter(items, container)
                view.findViewById<RecyclerView>(ViewIds.fragment_beneficiary_item_address_recycler).adapter = adapter
                view.findViewById<RecyclerView>(ViewIds.fragment_beneficiary_item_address_recycler).layoutManager =
                    LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false)
            }

        view.findViewById<RecyclerView>(ViewIds.fragment_beneficiary_item_contacts_recycler)
            .apply {
                isNestedScrollingEnabled = false
            }.also {
                // Contact rows; an empty list hides the contacts card.
                val items = getContactItemList() as MutableList<BeneficiaryDetailAdapter.BeneficiaryDetailItem>
                val container =
                    view.findViewById<MaterialCardView>(ViewIds.fragment_beneficiary_item_contacts_container)
                val adapter = BeneficiaryDetailAdapter(items, container)
                view.findViewById<RecyclerView>(ViewIds.fragment_beneficiary_item_contacts_recycler).adapter = adapter
                view.findViewById<RecyclerView>(ViewIds.fragment_beneficiary_item_contacts_recycler).layoutManager =
                    LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false)
            }

        view.findViewById<RecyclerView>(ViewIds.fragment_beneficiary_item_perc_recycler)
            .apply {
                isNestedScrollingEnabled = false
            }.also {
                // Rows from getBeneficiaryItemList go into the perc recycler and card, set up like
                // the sections above.
                val items = getBeneficiaryItemList() as MutableList<BeneficiaryDetailAdapter.BeneficiaryDetailItem>
                val container =
                    view.findViewById<MaterialCardView>(ViewIds.fragment_beneficiary_item_perc_container)
                val adapter = BeneficiaryDetailAdapter(items, container)
                view.findViewById<RecyclerView>(ViewIds.fragment_beneficiary_item_perc_recycler).adapter = adapter
                view.findViewById<RecyclerView>(ViewIds.fragment_beneficiary_item_perc_recycler).layoutManager =
                    LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false)
            }

    }
}
