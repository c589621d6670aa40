/*
 * Displays label/value pairs in a RecyclerView with a single `profile_item` layout, alternating
 * background drawables by position. The constructor list is the backing storage, so `setItems`
 * clears and refills the caller's list in place. `updateItemsVisibility` hides the parent
 * container instead of clearing the adapter when given nothing.
 */
package it.melvaro.product.members.profileedit

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.melvaro.product.ViewIds
import it.melvaro.product.viewutils.inflate
import it.melvaro.product.R
import org.jetbrains.anko.backgroundResource

class ProfileAdapter (profileItemList: MutableList<ProfileAdapter.ProfileItem>) : RecyclerView.Adapter<ProfileAdapter.ProfileViewHolder>() {

    /**
     * This holds the caller's list reference, not a copy.
     */
    private val items: MutableList<ProfileAdapter.ProfileItem> = profileItemList

    internal fun setItems(profileItemList: List<ProfileAdapter.ProfileItem>) {
        items.clear()
        items.addAll(profileItemList)
        notifyDataSetChanged()
    }

    /**
     * On an empty list the old rows stay in the adapter, and only `parent` is hidden.
     */
    internal fun updateItemsVisibility(profileItemList: List<ProfileAdapter.ProfileItem>, parent: ViewGroup) {
        if (profileItemList.isNotEmpty()) {
            setItems(profileItemList)
            parent.visibility = View.VISIBLE
        } else
            parent.visibility = View.GONE
    }

    override fun onBindViewHolder(holder: ProfileViewHolder, position: Int) {
        // Even positions use the "odd" drawable. For example, positions 0 and 2 get
        // `position_item_odd_background`, and positions 1 and 3 get `position_item_background`.
        holder.bindItem(
            items[position],
            if(position % 2 == 0) R.drawable.position_item_odd_background else R.drawable.position_item_background
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileViewHolder {
        return ProfileViewHolder(parent.inflate(R.layout.profile_item))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class ProfileViewHolder (view: View) : RecyclerView.ViewHolder(view) {

        internal fun bindItem (profileItem: ProfileAdapter.ProfileItem, color: Int) {
            itemView.backgroundResource = color
            // These lookups are not null-safe, so the `profile_item` layout must contain both
            // label and value ids. Otherwise setting `text` throws.
            itemView.findViewById<TextView>(ViewIds.profile_item_label).text = profileItem.label
            itemView.findViewById<TextView>(ViewIds.profile_item_value).text = profileItem.value
        }
    }

    data class ProfileItem (
            val label: String,
            val value: String
    )
}
