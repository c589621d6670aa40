/*
 * Shows a list of label and value rows in a RecyclerView, each bound by ViewHolder into the
 * operation_detail_item layout with backgrounds alternating by position; an optional container is
 * hidden at construction when the list is empty.
 */
package it.melvaro.product.ui.beneficiaries.detail

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.melvaro.product.ViewIds
import it.melvaro.product.viewutils.inflate
import it.melvaro.product.R
import org.jetbrains.anko.backgroundResource

class BeneficiaryDetailAdapter(private val beneficiaryItemList: List<BeneficiaryDetailItem>, private val container: ViewGroup?) :
    RecyclerView.Adapter<BeneficiaryDetailAdapter.ViewHolder>() {

    init {
        // The check runs once, at construction, and nothing here shows the container again; a null
        // container or a non-empty list leaves visibility untouched.
        if (container != null && beneficiaryItemList.isEmpty()) {
            container.visibility = View.GONE
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Positions 0, 2, 4 get position_item_odd_background and 1, 3, 5 get transparent.
        val color = when (position % 2 == 0) {
            true -> R.color.position_item_odd_background
            else -> R.color.transparent
        }
        holder.bind(beneficiaryItemList[position], color)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(parent.inflate(R.layout.operation_detail_item))

    override fun getItemCount(): Int = beneficiaryItemList.size

    data class BeneficiaryDetailItem(val label: String, val value: String)

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(profileItem: BeneficiaryDetailItem, color: Int) {
            // color is a color resource id, so it goes through backgroundResource rather than
            // being used as a color value.
            itemView.backgroundResource = color
            itemView.findViewById<TextView>(ViewIds.operation_detail_item_label).text = profileItem.label
            itemView.findViewById<TextView>(ViewIds.operation_detail_item_value).text = profileItem.value
        }
    }
}
