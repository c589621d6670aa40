/*
 * Shows a list of position amounts in two row layouts: total rows and plain rows, the plain ones
 * with an optional colored dot. The row layout resource itself serves as the view type, so
 * getItemViewType picks it from the item's PositionViewType and onCreateViewHolder inflates
 * whatever it receives. updateItems rewrites the list owned by the adapter and redraws all rows.
 * Holders are reused across items, so each bind sets visibility, color and text on every view it
 * touches.
 */
package it.melvaro.product.members.useraccess.textstyle

import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.melvaro.product.ViewIds
import it.melvaro.product.extensions.toPrice
import it.melvaro.product.utils.showTooltip
import it.melvaro.product.viewutils.inflate
import it.melvaro.product.R
import java.math.BigDecimal
import org.jetbrains.anko.textColorResource

class PositionAdapter(
    private val positionDepositItemList: MutableList<PositionDepositItem>
) : RecyclerView.Adapter<PositionAdapter.PositionViewHolder>() {

    override fun onBindViewHolder(holder: PositionViewHolder, position: Int) {
        holder.bind(positionDepositItemList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PositionViewHolder {
        return PositionViewHolder(parent.inflate(viewType))
    }

    /**
     * Clears and refills the list given to the constructor, so whoever created the adapter with it
     * sees the change as well.
     */
    fun updateItems(positionDepositItemList: List<PositionDepositItem>) {
        this.positionDepositItemList.clear()
        this.positionDepositItemList.addAll(positionDepositItemList)
        this.notifyDataSetChanged()

    }

    override fun getItemCount() = positionDepositItemList.size

    // The view type is the layout resource inflated for the item
    override fun getItemViewType(position: Int): Int {
        // DOT and NORMAL share one layout, so the holder tells them apart by the item's type at
        // bind time, not by layout.
        return when (positionDepositItemList[position].getViewType()) {
            PositionViewType.TITLE -> R.layout.position_total_item
            PositionViewType.DOT, PositionViewType.NORMAL -> R.layout.position_item
        }
    }

    class PositionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(positionDepositItem: PositionDepositItem) {
            when (positionDepositItem.getViewType()) {
                PositionViewType.DOT, PositionViewType.NORMAL -> {
                    if (positionDepositItem.getViewType() == PositionViewType.DOT) {
                        itemView.findViewById<ImageView>(ViewIds.position_item_circle).visibility = View.VISIBLE
                        // BigDecimal equality counts scale, so zero is first set to the value's
                        // scale. A value of 0.00 (scale 2) equals 0.00 and falls to the else
                        // branch, while 0.01 with a non-null color gets the dot color.
                        if (positionDepositItem.getValue() != BigDecimal.ZERO.setScale(
                                positionDepositItem.getValue().scale()
                            )
                            && positionDepositItem.getDotColor() != null
                        ) {
                            itemView.findViewById<ImageView>(ViewIds.position_item_circle)
                                .setColorFilter(positionDepositItem.getDotColor()!!)
                        } else {
                            // Any filter a reused row kept from an earlier item is replaced here.
                            itemView.findViewById<ImageView>(ViewIds.position_item_circle).setColorFilter(
                                0,
                                PorterDuff.Mode.MULTIPLY
                            )
                        }
                    } else {
                        itemView.findViewById<ImageView>(ViewIds.position_item_circle).visibility = View.GONE
                    }
                    itemView.findViewById<TextView>(ViewIds.position_item_label).text = positionDepositItem.getLabel()
                    itemView.findViewById<TextView>(ViewIds.position_item_value).text =
                        positionDepositItem.getValue().toPrice()
                    // Only values below zero get the error color. Zero and positive values are
                    // reset to the normal color, which a reused row needs.
                    if (positionDepositItem.getValue() < BigDecimal.ZERO)
                        itemView.findViewById<TextView>(ViewIds.position_item_value).textColorResource = R.color.text_error_color
                    else
                        itemView.findViewById<TextView>(ViewIds.position_item_value).textColorResource = R.color.text_color
                    // Tapping the icon shows this item's description as a tooltip; a null or blank
                    // description hides the icon.
                    if (!positionDepositItem.getDescription()
                            .isNullOrBlank()
                    ) {
                        itemView.findViewById<ImageView>(ViewIds.position_item_info).visibility = View.VISIBLE
                        itemView.findViewById<ImageView>(ViewIds.position_item_info).setOnClickListener {
                            itemView.context.showTooltip(
                                positionDepositItem.getDescription(),
                                it,
                                style = R.style.TooltipStyleLeft
                            )
                        }
                    } else {
                        itemView.findViewById<ImageView>(ViewIds.position_item_info).visibility = View.GONE
                    }
                }

                // Total rows have no dot and no sign-based coloring; only the label, the value and
                // the info icon are set.
                PositionViewType.TITLE -> {
                    itemView.findViewById<TextView>(ViewIds.position_total_item_label)
                        .text = positionDepositItem.getLabel()
                    itemView.findViewById<TextView>(ViewIds.position_total_item_value).text =
                        positionDepositItem.getValue().toPrice();
                    if (!positionDepositItem.getDescription()
                            .isNullOrBlank()
                    ) {
                        itemView.findViewById<ImageView>(ViewIds.position_total_item_info).visibility = View.VISIBLE
                        itemView.findViewById<ImageView>(ViewIds.position_total_item_info).setOnClickListener {
                            itemView.context.showTooltip(
                                positionDepositItem.getDescription(),
                                it,
                                style = R.style.TooltipStyleLeft
                            )
                        }
                    } else {
                        itemView.findViewById<ImageView>(ViewIds.position_total_item_info).visibility = View.GONE
                    }

                }
            }
        }


    }

    /**
     * One row of the list. viewType defaults to NORMAL, so a dot appears only for items built with
     * DOT. As a data class, its equality compares all five fields, including the value with its
     * scale.
     */
    data class PositionDepositItem(
        private val label: String,
        private val value: BigDecimal,
        private val description: String? = null,
        private val dotColor: Int? = null,
        private val viewType: PositionViewType = PositionViewType.NORMAL
    ) {
        fun getDescription(): String? {
            return description
        }

        fun getDotColor(): Int? {
            return dotColor
        }

        fun getLabel(): String {
            return label
        }

        fun getValue(): BigDecimal {
            return value
        }

        fun getViewType(): PositionViewType {
            return viewType;
        }
    }

}
