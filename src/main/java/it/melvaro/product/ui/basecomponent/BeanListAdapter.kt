package it.melvaro.product.ui.basecomponent

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import it.melvaro.product.bean.application.basebean.ApplicationBean

/**
 * An [RecyclerView.Adapter] doing the heavy lifting of extracting the items from a [MutableList<T>] and notifies the adapter
 * for what changed when added/removed.
 *
 * @param list the list from which this adapter takes its values
 *
 * @param onItemRemoved method to invoke when removing an item.
 *
 * @param onItemRestored method to invoke when restoring an item.
 *
 * @param listener listener to invoke when an item is interacted with.
 *
 * @constructor initializes the Adapter's [MutableList] to the passed one.
 */
abstract class BeanListAdapter<VH: BeanListAdapter.ItemViewHolder, T: ApplicationBean>(
        list: MutableList<T>,
        private val onItemRemoved: (List<T>, T, Int) -> Unit,
        private val onItemRestored: (List<T>, T, Int) -> Unit,
        val listener: (T) -> Unit
) : RecyclerView.Adapter<VH>() {
    /**
     * This is the same list the caller passed in, so changes here are visible to the caller.
     */
    var items: MutableList<T> = list

    open abstract fun titleAt(itemIndex: Int): String

    fun addItem(position: Int, item: T) {
        // Called before insertion, so the callback sees the list without the item, just as the
        // removal callback does.
        onItemRestored(items, item, position)
        items.add(position, item)
        notifyItemInserted(position)
    }

    /**
     * Removes whatever is at position. The item argument is only handed to the callback.
     */
    fun removeItem(position: Int, item: T) {
        items.removeAt(position)
        onItemRemoved(items, item, position)
        notifyItemRemoved(position)
    }

    abstract class ItemViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        abstract val containerView: View
    }
}
