/*
 * Shows a fixed list of label and value rows, each inflated from operation_detail_item, with a
 * background chosen from the row's position. The adapter hands the row data and background to the
 * holder. The holder fills both texts and shows an info icon only for rows that have a tooltip.
 * Tapping that icon opens the tooltip anchored to the icon.
 */
package it.melvaro.product.notinvested.detail

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView

import it.melvaro.product.ViewIds
import it.melvaro.product.viewutils.inflate
import it.melvaro.product.utils.showTooltip
import it.melvaro.product.R

class NotInvestedDetailAdapter(private val notInvestedItemList: List<NotInvestedDetailItem>) :
    RecyclerView.Adapter<NotInvestedDetailAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(parent.inflate(R.layout.operation_detail_item))

    override fun getItemCount() = notInvestedItemList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Even positions (0, 2, 4 and so on) get position_item_odd_background and odd positions
        // get position_item_background, so the rows alternate.
        holder.bind(notInvestedItemList[position], if (position % 2 == 0) R.drawable.position_item_odd_background else R.drawable.position_item_background)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(profileItem: NotInvestedDetailItem, @DrawableRes color: Int) {
            itemView.setBackgroundResource(color)
            itemView.findViewById<TextView>(ViewIds.operation_detail_item_label).text = profileItem.title
            itemView.findViewById<TextView>(ViewIds.operation_detail_item_value).text = profileItem.description

            // Visibility is set in both branches, so a recycled holder that showed the icon for an
            // earlier row hides it again when the new row has no tooltip.
            if (profileItem.tooltip == null) itemView.findViewById<ImageView>(ViewIds.operation_detail_item_info).visibility = View.GONE
            else {
                itemView.findViewById<ImageView>(ViewIds.operation_detail_item_info).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(ViewIds.operation_detail_item_info).setOnClickListener {
                    val context = itemView.context
                    val view = itemView.findViewById<ImageView>(ViewIds.operation_detail_item_info)

                    context.showTooltip(profileItem.tooltip, view)
                }
            }
        }
    }

    data class NotInvestedDetailItem(val title: String, val description: String, val tooltip: String? = null)
}
