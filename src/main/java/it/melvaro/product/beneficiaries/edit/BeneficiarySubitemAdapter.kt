/*
 * Shows the beneficiaries of one order group as rows, on top of BeanListAdapter, which receives
 * the list together with the removal, restore and click callbacks. Each row shows a name, a
 * percentage and an order. The percentage takes the error colour when the group's flag says its
 * total is not 1. The outer group adapter creates this adapter once per holder, then pushes later
 * lists and flags through updateItems, which redraws every row.
 */
package it.melvaro.product.beneficiaries.edit

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.ViewIds
import it.melvaro.product.bean.application.IBeneficiary
import it.melvaro.product.bean.application.LegalPerson
import it.melvaro.product.bean.application.NaturalPerson
import it.melvaro.product.extensions.toPercentage
import it.melvaro.product.viewutils.inflate
import it.melvaro.product.ui.basecomponent.BeanListAdapter
import it.melvaro.product.R
import org.jetbrains.anko.find
import org.jetbrains.anko.textColorResource
import java.math.BigDecimal

/**
 * The list is cast to MutableList, so its runtime type must allow that cast. The outer adapter
 * passes either the group list or a new ArrayList.
 */
class BeneficiarySubitemAdapter(list: List<IBeneficiary>,
                                private var highlightPercentage: Boolean,
                                private val lockedEditing: Boolean,
                                onItemRemoved: (List<IBeneficiary>, IBeneficiary, Int) -> Unit,
                                onItemRestored: (List<IBeneficiary>, IBeneficiary, Int) -> Unit,
                                listener: (IBeneficiary) -> Unit) : BeanListAdapter<BeneficiarySubitemAdapter.BeneficiarySubitemHolder, IBeneficiary>(list as MutableList<IBeneficiary>, onItemRemoved, onItemRestored,listener) {

    /**
     * Implementation of the view holder showing a single beneficiary
     */
    class BeneficiarySubitemHolder(view: View) : BeanListAdapter.ItemViewHolder(view) {
        private var itemForeground: View? = null

        /**
         * Falls back to the whole row until the first bind sets the foreground.
         */
        override val containerView: View get() = this.itemForeground ?: itemView

        fun bindBeneficiary(beneficiaryItem: IBeneficiary, position: Int, highlightPercentage: Boolean, lockedEditing: Boolean, listener: (IBeneficiary) -> Unit) {
            // From here on, containerView reports the foreground layout instead of the whole row.
            setForeground(itemView.find<ConstraintLayout>(ViewIds.beneficiary_foreground))

            // A natural person whose heir flag is false or null shows surname and name through the
            // placeholder string. A legitimate heir shows the fixed heir label instead.
            when (beneficiaryItem) {
                is NaturalPerson -> {
                    itemView.find<TextView>(ViewIds.beneficiary_item_name)
                        .text = if(beneficiaryItem.isLegitimateHeir != true) ProductAppApplication.getInstance().getString(R.string.placeholder_space, beneficiaryItem.surname, beneficiaryItem.name)
                                else ProductAppApplication.getInstance().getString(R.string.legitimateHeir)
                }
                is LegalPerson -> {
                    itemView.find<TextView>(ViewIds.beneficiary_item_name)
                        .text = beneficiaryItem.businessName
                }
            }

            // A missing percentage is displayed as 1, matching how the group adapter counts it in
            // the total.
            itemView.find<TextView>(ViewIds.beneficiary_item_percentage)
                .text = (beneficiaryItem.percentage ?: BigDecimal.ONE).toPercentage()
            // The flag applies to the whole group, so every row of an unbalanced group shows the
            // error colour.
            if(highlightPercentage){
                itemView.find<TextView>(ViewIds.beneficiary_item_percentage).textColorResource = R.color.text_error_color
            }else {
                itemView.find<TextView>(ViewIds.beneficiary_item_percentage).textColorResource = R.color.text_emphasis_primary_if_not_dark
            }

            itemView.find<TextView>(ViewIds.beneficiary_item_order)
                .text = ProductAppApplication.getInstance().getString(R.string.placeholder_beneficiary_order, beneficiaryItem.order)

            // The condition reduces to lockedEditing or not a legitimate heir. lockedEditing
            // carries the outer adapter's editable flag, so when it is true every row opens;
            // otherwise heirs lose both the arrow and the click.
            if(lockedEditing || (!lockedEditing && beneficiaryItem.isLegitimateHeir != true)) {
                itemView.find<ImageView>(ViewIds.beneficiary_item_arrow).visibility = View.VISIBLE
                itemView.setOnClickListener({
                    listener(beneficiaryItem)
                })
            }else{
                itemView.find<ImageView>(ViewIds.beneficiary_item_arrow).visibility = View.GONE
                // An empty listener replaces any click handler left over from a previous binding
                // of this recycled row.
                itemView.setOnClickListener {

                }
            }
        }

        fun setForeground(view: View) {
            this.itemForeground = view
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BeneficiarySubitemHolder {
      return  BeneficiarySubitemHolder(parent.inflate(viewType))
    }

    override fun onBindViewHolder(holder: BeneficiarySubitemHolder, position: Int) {
        (items[position] as? IBeneficiary)?.let {
            holder.bindBeneficiary(it, position, highlightPercentage, lockedEditing, listener)
        }
    }

    /**
     * Returns the same label for every position.
     */
    override fun titleAt(position: Int): String {
        return ProductAppApplication.getInstance().getString(R.string.beneficiary_item_name)
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = R.layout.beneficiary_edit_subitem

    fun updateItems(beneficiaryItemList: List<IBeneficiary>, highlightPercentage: Boolean) {
        // List equality compares contents, so a list with the same elements keeps the current
        // reference.
        if (items != beneficiaryItemList) {
            items = beneficiaryItemList as MutableList<IBeneficiary>
        }
        this.highlightPercentage = highlightPercentage
        // A full refresh is needed because the highlight flag affects every row, not only rows
        // that changed.
        notifyDataSetChanged()
    }
}
