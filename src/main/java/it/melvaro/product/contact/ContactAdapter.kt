/*
 * Shows a list of contact rows in a RecyclerView and picks a layout and a binder for each row from
 * the item's ViewType. getItemViewType gives the enum's int, onCreateViewHolder turns it into a
 * layout, and the holder keeps it so that bind calls the binder that matches that layout. A
 * CONTAINER row holds a new horizontal ContactAdapter built over its subItem list. Row clicks
 * either run the item's onItemClick or start its intent. The adapter clears and refills the very
 * list it was built with, so the caller and the adapter share that list.
 */
package it.melvaro.product.contact

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import it.melvaro.product.ProductAppApplication
import it.melvaro.product.ViewIds
import it.melvaro.product.utils.makeSnackbar
import it.melvaro.product.utils.showTooltip
import it.melvaro.product.viewutils.inflate
import it.melvaro.product.viewutils.removeTextLink
import it.melvaro.product.viewutils.setTextLink
import it.melvaro.product.R

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundResource

class ContactAdapter(private val items: MutableList<ContactItem>) : RecyclerView.Adapter<ContactAdapter.ViewHolder>() {

    /**
     * Which fields are read depends on viewType: TITLE uses icon and value, MAPS uses value and
     * intent, ICON uses icon, intent and onItemClick, and CONTAINER uses label, description and
     * subItem.
     */
    data class ContactItem(val viewType: ContactAdapter.ViewType,
                           val label: String? = null,
                           val value: String? = null,
                           val intent: Intent? = null,
                           val onItemClick: (() -> Unit)? = null,
                           @DrawableRes val icon: Int? = null,
                           val description: String? = null,
                           val info: String? = null,
                           val subItem: MutableList<ContactItem>? = mutableListOf(),
                           @ColorInt val backgroundColor: Int? = null)
    /**
     * The int values are what getItemViewType returns and what ViewHolder compares against.
     * CONTAINER, LABEL and DEFAULT all share the default layout.
     */
    enum class ViewType(val value: Int) { TITLE(0), MAPS(1), DEFAULT(2), CONTAINER(3), LABEL(4), ICON(5) }

    /**
     * Holders are recycled, so this listener replaces any listener left on a view by an item bound
     * to it earlier.
     */
    private class NoOpClickListener : View.OnClickListener {
        override fun onClick(v: View?) { /** Do nothing */ }
    }

    /**
     * viewType is the same int that onCreateViewHolder used to choose the layout, so bind only
     * calls binders whose view ids exist in that layout.
     */
    class ViewHolder(view: View, val viewType: Int) : RecyclerView.ViewHolder(view) {
        fun bind(contactItem: ContactItem, defaultBackground: Int): Unit = with(itemView) {
            val ownColor = contactItem.backgroundColor
            // Both branches write the background, so a colour from an earlier item on a recycled
            // view never carries over. A null colour falls back to the drawable chosen in
            // onBindViewHolder.
            if (ownColor != null) backgroundColor = ownColor else backgroundResource = defaultBackground
            when {
                this@ViewHolder.viewType == ViewType.TITLE.value -> bindTitle(contactItem)
                this@ViewHolder.viewType == ViewType.MAPS.value -> bindMaps(contactItem)
                // Every other type, which is DEFAULT, CONTAINER or LABEL, goes to bindTextItem
                // with the same int.
                this@ViewHolder.viewType == ViewType.ICON.value -> bindIcon(contactItem)
                else -> bindTextItem(contactItem, this@ViewHolder.viewType)
            }
        }

        fun bindTextItem(contactItem: ContactItem, type: Int): Unit = with(itemView) {
            // This runs before the type switch, so it applies to all three text row types.
            findViewById<TextView>(ViewIds.description).visibility = if (contactItem.description == null) View.GONE else View.VISIBLE
            // The three branches share one layout, so each branch sets the visibility of the
            // recycler, the value, the tooltip and the typeface itself, instead of relying on what
            // an earlier bind left behind.
            when (type) {
                ViewType.DEFAULT.value -> {
                    findViewById<RecyclerView>(ViewIds.recycler).visibility = View.GONE
                    findViewById<TextView>(ViewIds.value).visibility = View.VISIBLE
                    findViewById<TextView>(ViewIds.label).text = contactItem.label
                    findViewById<TextView>(ViewIds.value).text = contactItem.value
                    findViewById<TextView>(ViewIds.description).text = contactItem.description
                    // The typeface is reset to normal because a LABEL row bound earlier to this
                    // recycled view may have made it bold.
                    findViewById<TextView>(ViewIds.label).typeface = Typeface.defaultFromStyle(Typeface.DEFAULT.style)

                    // When there is no intent and no handler, the value shows as plain text and
                    // the no-op listener replaces any earlier click target.
                    if (contactItem.intent == null && contactItem.onItemClick == null) {
                        findViewById<TextView>(ViewIds.value).setOnClickListener(NoOpClickListener())
                        findViewById<TextView>(ViewIds.value).removeTextLink()
                    } else {
                        findViewById<TextView>(ViewIds.value).setTextLink(contactItem.value)
                        // Once a handler is set it takes precedence over the intent; see
                        // ItemClickListener.
                        findViewById<TextView>(ViewIds.value).setOnClickListener(ContactAdapter.ViewHolder.ItemClickListener(this, contactItem, type))
                    }
                    if (contactItem.info == null) {
                        findViewById<ImageView>(ViewIds.tooltip).visibility = View.GONE
                    } else {
                        findViewById<ImageView>(ViewIds.tooltip).visibility = View.VISIBLE
                        findViewById<ImageView>(ViewIds.tooltip).setOnClickListener(ContactAdapter.ViewHolder.TooltipClickListener(this, contactItem, type))
                    }
                }
                ViewType.CONTAINER.value -> {
                    // A container shows no value and no tooltip, only its label, its description
                    // and the nested list.
                    findViewById<ImageView>(ViewIds.tooltip).visibility = View.GONE
                    findViewById<TextView>(ViewIds.value).visibility = View.GONE
                    findViewById<TextView>(ViewIds.label).text = contactItem.label
                    findViewById<TextView>(ViewIds.description).text = contactItem.description
                    findViewById<TextView>(ViewIds.label).typeface = Typeface.defaultFromStyle(Typeface.DEFAULT.style)
                    findViewById<RecyclerView>(ViewIds.recycler).visibility = View.VISIBLE
                    findViewById<RecyclerView>(ViewIds.recycler).isNestedScrollingEnabled = false
                    // A new adapter is built on every bind. A null subItem gives an empty list, so
                    // the nested list shows no rows.
                    findViewById<RecyclerView>(ViewIds.recycler).adapter = ContactAdapter(contactItem.subItem ?: mutableListOf())
                    findViewById<RecyclerView>(ViewIds.recycler).layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

                }
                // In a LABEL row the label itself is the heading. It is hidden when blank, so a
                // label of "  " shows nothing.
                ViewType.LABEL.value -> {
                    findViewById<RecyclerView>(ViewIds.recycler).visibility = View.GONE

                    findViewById<TextView>(ViewIds.value).visibility = View.GONE
                    if (contactItem.label.isNullOrBlank()) {
                        findViewById<TextView>(ViewIds.label).visibility = View.GONE
                    } else {
                        findViewById<TextView>(ViewIds.label).visibility = View.VISIBLE
                        findViewById<TextView>(ViewIds.label).text = contactItem.label
                    }

                    findViewById<TextView>(ViewIds.description).text = contactItem.description
                    // Bold here is the reason the other branches reset the typeface to normal.
                    findViewById<TextView>(ViewIds.label).typeface = Typeface.defaultFromStyle(Typeface.BOLD)

                    if (contactItem.info == null) {
                        findViewById<ImageView>(ViewIds.tooltip).visibility = View.GONE
                    } else {
                        findViewById<ImageView>(ViewIds.tooltip).visibility = View.VISIBLE
                        // The click does the same thing as TooltipClickListener and shows info
                        // anchored to the tooltip icon.
                        findViewById<ImageView>(ViewIds.tooltip).setOnClickListener(ContactAdapter.ViewHolder.InfoClickListener(this, contactItem, type))
                    }
                }
            }
        }

        /**
         * onItemClick is checked first. Only when it is null is the intent started, and an
         * ActivityNotFoundException shows a snackbar instead of crashing.
         */
        private class ItemClickListener(private val itemView: View, private val contactItem: ContactItem, type: Int) : View.OnClickListener {
            override fun onClick(v: View) {
                val clickHandler = contactItem.onItemClick
                if (clickHandler != null) {
                    clickHandler()
                } else {
                    try {
                        itemView.context.startActivity(contactItem.intent)
                    } catch (anfe: ActivityNotFoundException) {
                        v.makeSnackbar(R.string.activity_not_found_exception)
                    }
                }
            }
        }

        /**
         * Unlike ItemClickListener, the intent is checked with resolveActivity before it starts,
         * so nothing is thrown, and onItemClick is still called afterwards. An item that has both
         * starts the activity and runs the handler.
         */
        private class IconClickListener(private val itemView: View, private val contactItem: ContactItem) : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = contactItem.intent
                if (intent != null && intent.resolveActivity(ProductAppApplication.getInstance().packageManager) != null) {
                    itemView.context.startActivity(intent)
                }
                contactItem.onItemClick?.invoke()
            }
        }

        private class TooltipClickListener(private val itemView: View, private val contactItem: ContactItem, type: Int) : View.OnClickListener {
            override fun onClick(v: View?) {
                // The popup is anchored to the row's tooltip ImageView, looked up again on each
                // click.
                itemView.context.showTooltip(contactItem.info, itemView.findViewById<ImageView>(ViewIds.tooltip))
            }
        }

        private class InfoClickListener(private val itemView: View, private val contactItem: ContactItem, type: Int) : View.OnClickListener {
            override fun onClick(v: View?) {
                itemView.context.showTooltip(contactItem.info, itemView.findViewById<ImageView>(ViewIds.tooltip))
            }
        }

        /**
         * The result is Unit? because of let. Without an intent, the address shows as plain text
         * with no link and a no-op listener.
         */
        fun bindMaps(contactItem: ContactItem): Unit? = with(itemView) {
            findViewById<TextView>(ViewIds.address).text = contactItem.value
            // The link and the listener are reset first because the view may be recycled. Only an
            // item with an intent gets them back below.
            findViewById<TextView>(ViewIds.address).removeTextLink()
            findViewById<TextView>(ViewIds.address).setOnClickListener(NoOpClickListener())
            contactItem.intent?.let {
                findViewById<TextView>(ViewIds.address).setTextLink(contactItem.value)
                findViewById<TextView>(ViewIds.address).setOnClickListener(ContactAdapter.ViewHolder.IntentClickListener(it, this))
            }
        }

        /**
         * This listener catches ActivityNotFoundException and shows a snackbar on the row instead.
         */
        private class IntentClickListener(private val intent: Intent, private val itemView: View) : View.OnClickListener {
            override fun onClick(v: View?) {
                try {
                    itemView.context.startActivity(intent)
                } catch (anfe: ActivityNotFoundException) {
                    itemView.makeSnackbar(R.string.activity_not_found_exception)
                }
            }
        }

        fun bindTitle(contactItem: ContactItem): Unit = with(itemView) {
            // The icon background is written only when icon is non-null.
            contactItem.icon?.let { findViewById<ImageView>(ViewIds.icon).backgroundResource = it }
            findViewById<TextView>(ViewIds.title).text = contactItem.value
        }

        /**
         * Icon rows with neither an intent nor onItemClick get no icon and a no-op listener.
         */
        fun bindIcon(contactItem: ContactItem): Unit = with(itemView) {
            if (contactItem.intent != null || contactItem.onItemClick != null) {
                contactItem.icon?.let { findViewById<ImageView>(ViewIds.icon).backgroundResource = it }
                findViewById<ImageView>(ViewIds.icon).setOnClickListener(ContactAdapter.ViewHolder.IconClickListener(this, contactItem))
            } else {
                // Clearing the background removes an icon left by an earlier item bound to this
                // recycled view.
                findViewById<ImageView>(ViewIds.icon).background = null
                findViewById<ImageView>(ViewIds.icon).setOnClickListener(NoOpClickListener())
            }
        }
    }

    /**
     * The list given to the constructor is mutated in place. notifyDataSetChanged then rebinds
     * every row.
     */
    fun replaceItems(contactItemList: List<ContactItem>) {
        items.clear()
        items.addAll(contactItemList)
        notifyDataSetChanged()
    }

    /**
     * An empty list only hides parent. The old items stay in the adapter and are not cleared.
     */
    fun updateItems(contactItemList: List<ContactItem>, parent: ViewGroup) {
        if (contactItemList.isNotEmpty()) {
            replaceItems(contactItemList)
            parent.visibility = View.VISIBLE
        } else {
            parent.visibility = View.GONE
        }
    }

    /**
     * Any int other than TITLE, MAPS or ICON inflates item_contact_default, which is why
     * bindTextItem can handle all three of its types.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            ViewType.TITLE.value -> ViewHolder(parent.inflate(R.layout.item_contact_title), viewType)
            ViewType.MAPS.value -> ViewHolder(parent.inflate(R.layout.item_contact_maps), viewType)
            ViewType.ICON.value -> ViewHolder(parent.inflate(R.layout.item_contact_icon), viewType)
            else -> ViewHolder(parent.inflate(R.layout.item_contact_default), viewType)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(
                contactItem = items[position],
                defaultBackground = when {
                    // MAPS, LABEL and TITLE rows always get position_item_background. Other rows
                    // alternate: positions 1 and 3 get position_item_background, and positions 0
                    // and 2 get position_item_odd_background. An item's own backgroundColor still
                    // overrides either one in bind.
                    holder.viewType == ViewType.MAPS.value ||
                            holder.viewType == ViewType.LABEL.value ||
                            holder.viewType == ViewType.TITLE.value ||
                            position % 2 != 0 -> {
                        R.drawable.position_item_background
                    }
                    else -> {
                        R.drawable.position_item_odd_background
                    }
                })

    }

    override fun getItemCount() = items.size

    /**
     * The int returned here is what RecyclerView passes to onCreateViewHolder as viewType.
     */
    override fun getItemViewType(position: Int) = items[position].viewType.value

}
