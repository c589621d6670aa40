/*
 * Shows label and value rows in a RecyclerView, where a top-level row may open one level of nested
 * rows. The same adapter class serves both levels. A top-level instance binds each row with a
 * tooltip icon. When the item has children, it builds a second AdvanceAdapter with isChild set to
 * true for the row's inner RecyclerView. The isChild flag picks the layout in onCreateViewHolder
 * and the branch in bind, so both must agree on which view ids exist. setItems replaces the
 * contents of the constructor's list in place and then redraws every row.
 */
package it.melvaro.product.address.advance

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import it.melvaro.product.ViewIds
import it.melvaro.product.viewutils.inflate
import it.melvaro.product.utils.showTooltip
import it.melvaro.product.R
import it.sephiroth.android.library.xtooltip.Tooltip
import org.jetbrains.anko.backgroundResource

/**
 * The list is held by reference, so setItems also changes the caller's list, and a nested adapter
 * works on the very list object held in its parent item's childList.
 */
class AdvanceAdapter(
        private val advanceItemList: MutableList<AdvanceItem>,
        private val isChild: Boolean = false
) : RecyclerView.Adapter<AdvanceAdapter.AdvanceViewHolder>() {

    /**
     * A labelled value row, with an optional tooltip text and optional nested rows.
     */
    data class AdvanceItem(
            val label: String,
            val value: String,
            val tooltipText: String? = null,
            val childList: List<AdvanceItem>? = null
    )

    /**
     * Called whenever the RecyclerView needs a new [RecyclerView.ViewHolder] of the given type to represent an item.
     * <p>
     * This new ViewHolder should be constructed with a new View that can represent the items of the given type.
     * You can either create a new View manually or inflate it from an XML layout file.
     * <p>
     * The new ViewHolder will be used to display items of the adapter using {@link #onBindViewHolder(RecyclerView.ViewHolder, int)}.
     * Since it will be re-used to display different items in the data set, it is a good idea to cache
     * references to sub views of the View to avoid unnecessary {@link View#findViewById(int)} calls.
     *
     * @param parent The ViewGroup into which the new View will be added after it is bound to
     * an adapter position.
     * @param viewType The view type of the new View.
     *
     * @return A new ViewHolder that holds a View of the given view type.
     * @see .getItemViewType
     * @see .onBindViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdvanceViewHolder {
        /**
         * Child adapters inflate a layout holding only the child label and value views, which is
         * why bind skips the tooltip and nesting lookups for them.
         */
        return if (!isChild) {
            val itemView = parent.inflate(R.layout.advance_item)
            AdvanceViewHolder(itemView)
        } else {
            val itemView = parent.inflate(R.layout.advance_child_item)
            AdvanceViewHolder(itemView)
        }
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    override fun getItemCount(): Int = advanceItemList.size


    /**
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the contents of the [RecyclerView.ViewHolder.itemView] to reflect the item at the given
     * position.
     *
     *
     * Note that unlike [android.widget.ListView], RecyclerView will not call this method
     * again if the position of the item changes in the data set unless the item itself is
     * invalidated or the new position cannot be determined. For this reason, you should only
     * use the `position` parameter while acquiring the related data item inside
     * this method and should not keep a copy of it. If you need the position of an item later
     * on (e.g. in a click listener), use [RecyclerView.ViewHolder.getAdapterPosition] which will
     * have the updated adapter position.
     *
     * @param holder The ViewHolder which should be updated to represent the contents of the
     * item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    override fun onBindViewHolder(holder: AdvanceViewHolder, position: Int) {
        // Top-level rows alternate drawables by index: positions 0, 2 and 4 get
        // position_item_odd_background, and positions 1 and 3 get position_item_background. Nested
        // rows always get position_item_background.
        holder.bind(advanceItemList[position], isChild, if (position % 2 == 0 && !isChild) R.drawable.position_item_odd_background else R.drawable.position_item_background)
    }

    class AdvanceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(
                advanceItem: AdvanceItem,
                isChild: Boolean,
                @DrawableRes backgroundResId: Int
        ) {
            // The background is set on every bind because a recycled holder keeps the drawable of
            // the row it showed before.
            itemView.backgroundResource = backgroundResId
            if (!isChild) {
                itemView.findViewById<TextView>(ViewIds.advance_item_label).text = advanceItem.label
                itemView.findViewById<TextView>(ViewIds.advance_item_value).text = advanceItem.value

                // Both branches set visibility and the click listener, so a recycled view never
                // keeps the icon or tooltip of an earlier item. A null, empty or whitespace-only
                // tooltipText hides the icon.
                if (!advanceItem.tooltipText.isNullOrBlank()) {
                    itemView.findViewById<ImageView>(ViewIds.tooltip).visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(ViewIds.tooltip).setOnClickListener {
                        showTooltip(itemView.context, advanceItem.tooltipText,
                                itemView.findViewById<ImageView>(ViewIds.tooltip),
                                Tooltip.Gravity.RIGHT)
                    }
                } else {
                    itemView.findViewById<ImageView>(ViewIds.tooltip).visibility = View.GONE
                    // The empty listener replaces one left by an earlier item, so a tap on the
                    // hidden icon of a recycled row does nothing.
                    itemView.findViewById<ImageView>(ViewIds.tooltip).setOnClickListener {  }
                }

                // the child list is handed to the nested adapter as is, so only a mutable one is shown
                val childList = advanceItem.childList as? MutableList<AdvanceItem>

                if (childList != null && childList.isNotEmpty()) {
                    val childRecyclerView = itemView.findViewById<RecyclerView>(ViewIds.advance_item_childs)
                    with(childRecyclerView) {
                        visibility = View.VISIBLE
                        // Nested scrolling is off so the inner list does not scroll on its own
                        // inside the outer one.
                        isNestedScrollingEnabled = false
                        // A new adapter and layout manager are created on each bind. Because the
                        // nested adapter has isChild true, any childList inside these children is
                        // never shown, so nesting stops at one level.
                        adapter = AdvanceAdapter(childList, true)
                        layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.VERTICAL, false)
                    }
                } else {
                    val childRecyclerView = itemView.findViewById<RecyclerView>(ViewIds.advance_item_childs)
                    with(childRecyclerView) {
                        visibility = View.GONE
                        // Dropping the adapter clears rows left over from an item bound earlier to
                        // this recycled holder.
                        adapter = null
                    }
                }
            } else {
                itemView.findViewById<TextView>(ViewIds.advance_child_item_label).text = advanceItem.label
                itemView.findViewById<TextView>(ViewIds.advance_child_item_value).text = advanceItem.value
            }
        }
    }

    fun setItems(advanceItemList: List<AdvanceItem>) {
        // The argument must be a different list object from the adapter's own, because clear runs
        // first and would empty it before addAll copies anything.
        this.advanceItemList.clear()
        this.advanceItemList.addAll(advanceItemList)
        notifyDataSetChanged()
    }
}
