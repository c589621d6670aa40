/*
 * Displays label/value pairs in a RecyclerView, using two row kinds. A row whose label equals the
 * `cover_type` string is a title row: it uses the `profile_item` layout and the odd-row background
 * colour. Every other row is a child row: it uses `profile_child_item` with a transparent
 * background. The list given to the constructor is the backing storage, so `setItems` and
 * `updateItemsVisibility` change that same list in place.
 */
package it.melvaro.product.members.profileedit

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.ViewIds
import it.melvaro.product.viewutils.inflate
import it.melvaro.product.R
import org.jetbrains.anko.backgroundColorResource

internal class CoverAdapter (coverItem: MutableList<CoverAdapter.CoverItem>) : RecyclerView.Adapter<CoverAdapter.CoverViewHolder>() {

    /**
     * This holds the caller's list reference, not a copy, so `setItems` also clears and refills
     * the list the caller passed in.
     */
    private val items: MutableList<CoverAdapter.CoverItem> = coverItem

    internal fun setItems(coverItem: List<CoverAdapter.CoverItem>) {
        items.clear()
        items.addAll(coverItem)
        // The adapter cannot tell which rows changed, so every visible row is rebound.
        notifyDataSetChanged()
    }

    /**
     * An empty list only hides `parent`. The previous items stay in the adapter and reappear if
     * the parent is shown again.
     */
    internal fun updateItemsVisibility(coverItem: List<CoverAdapter.CoverItem>, parent: ViewGroup) {
        if (coverItem.isNotEmpty()) {
            setItems(coverItem)
            parent.visibility = View.VISIBLE
        } else
            parent.visibility = View.GONE
    }

    override fun onBindViewHolder(holder: CoverViewHolder, position: Int) {
        // Title rows get the odd background colour. Child rows keep the default transparent colour
        // from `bindItem`.
        if(getItemViewType(position) == ItemType.CHILD.toViewType())
            holder.bindItem(items[position])
        else
            holder.bindItem(items[position], R.color.position_item_odd_background)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoverViewHolder {
        return if(viewType == ItemType.CHILD.toViewType())
            CoverViewHolder(parent.inflate(R.layout.profile_child_item))
        else
            CoverViewHolder(parent.inflate(R.layout.profile_item))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The label is compared with the localized `cover_type` string, read from the application
        // instance each time a position is queried. A label equal to that string marks a title
        // row.
        return if(items[position].label == ProductAppApplication.getInstance().getString(R.string.cover_type))
            ItemType.TITLE.toViewType()
        else
            ItemType.CHILD.toViewType()
    }

    internal class CoverViewHolder (view: View) : RecyclerView.ViewHolder(view) {

        // Title and child layouts hold different labels, so every lookup may be absent
        internal fun bindItem(coverItem: CoverAdapter.CoverItem, color: Int = R.color.transparent) {
            itemView.backgroundColorResource = color
            itemView.findViewById<TextView>(ViewIds.profile_item_label)?.text = coverItem.label
            itemView.findViewById<TextView>(ViewIds.profile_item_value)?.text = coverItem.value
            itemView.findViewById<TextView>(ViewIds.profile_child_label)?.text = coverItem.label
            itemView.findViewById<TextView>(ViewIds.profile_child_value)?.text = coverItem.value
        }
    }

    internal data class CoverItem (
            val label: String,
            val value: String
    )
}
