/*
 * Fills a RecyclerView with one header row followed by one row per historical item. The view type
 * returned by getItemViewType is a layout resource id, and onCreateViewHolder inflates whichever
 * layout it gets. onBindViewHolder shifts positions by one to skip the header, and bind either
 * fills a data row and makes a tap report that item's year, or wires the header's two tooltip
 * icons. updateItems replaces the backing list in place and redraws every row.
 */
package it.melvaro.product.historical

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import it.melvaro.product.ViewIds
import it.melvaro.product.bean.application.HistoricalItem
import it.melvaro.product.extensions.toPrice
import it.melvaro.product.viewutils.inflate2
import it.melvaro.product.utils.showTooltip
import it.melvaro.product.R
import it.sephiroth.android.library.xtooltip.Tooltip
import java.math.BigDecimal

/**
 * updateItems clears and refills the list passed here in place. onItemClick receives a year taken
 * from the item, not an adapter position.
 */
class HistoricalAdapter(
    private val historicalItemList: MutableList<HistoricalItem>,
    private val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<HistoricalAdapter.HistoricalViewHolder>() {
    class HistoricalViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(item: HistoricalItem?, isHeader: Boolean, onItemClick: (Int) -> Unit) {
            if (!isHeader) {
                itemView.findViewById<TextView>(ViewIds.historical_item_label).text = item?.year?.toString()
                itemView.findViewById<TextView>(ViewIds.historical_item_member).text =
                    item?.depositAmount?.toPrice()
                itemView.findViewById<TextView>(ViewIds.historical_item_position).text =
                    item?.positionAmount?.toPrice()
                // The anticipation row is shown only for a non-zero amount
                if (item?.anticipationAmount ?: BigDecimal(0) != BigDecimal(0)) {
                    itemView.findViewById<ConstraintLayout>(ViewIds.historical_item_anticipation_container).visibility =
                        VISIBLE
                    itemView.findViewById<TextView>(ViewIds.historical_item_anticipation_value).text =
                        item?.anticipationAmount?.toPrice()
                } else {
                    itemView.findViewById<ConstraintLayout>(ViewIds.historical_item_anticipation_container).visibility =
                        GONE
                }
                // Data rows always hide the deposit container, whatever the item holds.
                itemView.findViewById<ConstraintLayout>(ViewIds.historical_item_deposit_container).visibility =
                    GONE
                itemView.setOnClickListener {
                    // A null item or null year sends nothing. Otherwise the year is narrowed with
                    // toInt before it reaches the callback.
                    item?.year?.toInt()?.let { year -> onItemClick(year) }
                }
            } else {
                // Setting a listener makes the header row clickable, but a tap on it does nothing.
                // Only the two icons react.
                itemView.setOnClickListener { }
                itemView.findViewById<ImageView>(ViewIds.tooltip_member).setOnClickListener {
                    showTooltip(
                        itemView.context,
                        itemView.context.getString(R.string.position_deposit_tooltip),
                        it,
                        Tooltip.Gravity.TOP,
                        R.style.TooltipStyleLeft
                    )
                }
                // This call leaves out the gravity, so showTooltip's default placement applies,
                // unlike the member tooltip, which is placed on top.
                itemView.findViewById<ImageView>(ViewIds.tooltip_position).setOnClickListener {
                    showTooltip(
                        itemView.context,
                        itemView.context.getString(R.string.position_historical_position_tooltip),
                        it,
                        style = R.style.TooltipStyleLeft
                    )
                }
            }
        }
    }

    // Position 0 is the header row, items start at position 1
    override fun onBindViewHolder(holder: HistoricalViewHolder, position: Int) {
        holder.bind(
            if (position == 0) null else historicalItemList[position - 1],
            (position == 0),
            onItemClick
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = HistoricalViewHolder(parent.inflate2(viewType))

    fun updateItems(historicalItemList: List<HistoricalItem>) {
        this.historicalItemList.clear()
        this.historicalItemList.addAll(historicalItemList)
        // The whole data set is flagged as changed, so the header is rebound as well.
        notifyDataSetChanged()
    }

    /**
     * The extra slot is the header, so an empty list still shows one row.
     */
    override fun getItemCount(): Int = historicalItemList.size + 1

    /**
     * Returning the layout id as the view type lets onCreateViewHolder inflate it directly without
     * a mapping.
     */
    override fun getItemViewType(position: Int): Int =
        if (position == 0) R.layout.historical_item_header else R.layout.historical_item
}
