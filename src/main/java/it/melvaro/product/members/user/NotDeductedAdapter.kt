/*
 * Fills a RecyclerView with not-deducted entries, one row per item showing its year and its
 * contribution value formatted by toPrice. updateItems replaces the held list's contents in place
 * and then redraws every row, and each view holder looks up its two TextViews again on every bind.
 */
package it.melvaro.product.members.user

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.melvaro.product.ViewIds
import it.melvaro.product.bean.application.NotDeductedItem
import it.melvaro.product.extensions.toPrice
import it.melvaro.product.viewutils.inflate
import it.melvaro.product.R

class NotDeductedAdapter(notDeductedItemList: MutableList<NotDeductedItem>) : RecyclerView.Adapter<NotDeductedAdapter.NotDeductedViewHolder>() {

    /**
     * This is the caller's own list object, not a copy, so updateItems also clears and refills the
     * list that was passed in.
     */
    private val items = notDeductedItemList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotDeductedViewHolder {
        return NotDeductedViewHolder(parent.inflate(R.layout.notdeducted_item))
    }

    override fun onBindViewHolder(holder: NotDeductedViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    fun updateItems(notDeductedItemList: List<NotDeductedItem>) {
        items.clear()
        items.addAll(notDeductedItemList)
        notifyDataSetChanged()
    }

    class NotDeductedViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(notDeductedItem: NotDeductedItem) {
            itemView.findViewById<TextView>(ViewIds.notdeducted_item_year).text = notDeductedItem.year.toString()
            // A null contributionValue sets the text to null, so a recycled row shows no stale
            // price.
            itemView.findViewById<TextView>(ViewIds.notdeducted_item_value).text = notDeductedItem.contributionValue?.toPrice()
        }
    }
}
