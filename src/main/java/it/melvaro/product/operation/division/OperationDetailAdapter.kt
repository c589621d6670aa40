/*
 * Shows a list of label/value rows in a RecyclerView, with alternating row backgrounds and an info
 * icon only on rows that carry a tooltip. onCreateViewHolder inflates the row layout.
 * onBindViewHolder picks a drawable from the position's parity and passes it, with the item, to
 * ViewHolder.bind. bind writes the texts and sets the icon's visibility and click handler. The
 * list passed to the constructor is kept by reference, and nothing here notifies the adapter of
 * changes.
 */
package it.melvaro.product.operation.division

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.melvaro.product.ViewIds
import it.melvaro.product.viewutils.inflate
import it.melvaro.product.utils.showTooltip
import it.melvaro.product.R
import org.jetbrains.anko.backgroundResource

class OperationDetailAdapter(operationItemList: List<OperationDetailItem>) : RecyclerView.Adapter<OperationDetailAdapter.ViewHolder>() {

    private val items: List<OperationDetailItem> = operationItemList

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Even positions (0, 2, 4…) get position_item_odd_background and odd positions get
        // position_item_background, so the first row uses the "odd" drawable.
        holder.bind(items[position], if (position % 2 == 0) R.drawable.position_item_odd_background else R.drawable.position_item_background)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(profileItem: OperationDetailItem, backgroundId: Int) {
            itemView.backgroundResource = backgroundId

            itemView.findViewById<TextView>(ViewIds.operation_detail_item_label).text = profileItem.title
            itemView.findViewById<TextView>(ViewIds.operation_detail_item_value).text = profileItem.description

            // Row views are recycled, so both branches set the icon's visibility; otherwise a row
            // reused from a tooltip item would keep showing the icon.
            if (profileItem.tooltip == null) {
                itemView.findViewById<ImageView>(ViewIds.operation_detail_item_info).visibility = View.GONE
            } else {
                itemView.findViewById<ImageView>(ViewIds.operation_detail_item_info).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(ViewIds.operation_detail_item_info).setOnClickListener {
                    showTooltip(itemView.context, profileItem.tooltip, itemView.findViewById<ImageView>(ViewIds.operation_detail_item_info))
                }
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.operation_detail_item))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * One row: title fills the label, description fills the value, and a null tooltip hides the
     * info icon.
     */
    data class OperationDetailItem(val title: String, val description: String, val tooltip: String? = null)
}
