/*
 * Lists attachments as link texts in a RecyclerView and reports a tap on a row to the callback
 * given at construction. The list is fixed for the adapter's life. Only the clickable flag can
 * change, through setClickable, which rebinds every row so each holder's click listener follows
 * the new flag. onBindViewHolder hands the flag and callback to the holder on every bind, so a
 * recycled row always reflects the current state.
 */
package it.melvaro.product.attachment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.melvaro.product.ViewIds
import it.melvaro.product.bean.application.AttachmentApplicationBean
import it.melvaro.product.extensions.underlineLink
import it.melvaro.product.viewutils.inflate
import it.melvaro.product.R

class AttachmentAdapter(
        private val attachmentList: List<AttachmentApplicationBean>,
        private var clickable: Boolean = true,
        private val onCLickListener: (attachment: AttachmentApplicationBean) -> Unit) : RecyclerView.Adapter<AttachmentAdapter.AttachmentViewHolder>() {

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
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder {
        val itemView = parent.inflate(R.layout.attachment_item)
        return AttachmentViewHolder(itemView)
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the contents of the [RecyclerView.ViewHolder.itemView] to reflect the item at
     * the given position.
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
    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        // The callback and flag are read at bind time rather than stored in the holder, so a later
        // setClickable takes effect as soon as rows are rebound.
        holder.bind(attachmentList[position], onCLickListener, clickable)
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    override fun getItemCount(): Int = attachmentList.size

    class AttachmentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(
                attachment: AttachmentApplicationBean,
                onCLickListener: (AttachmentApplicationBean) -> Unit,
                clickable: Boolean
        ) {
            // The text is set on every bind, replacing whatever the recycled view showed before.
            itemView.findViewById<TextView>(ViewIds.attachment_text).text = "${attachment.linkText}".underlineLink(false)
            if (clickable) {
                // The lambda captures the attachment bound now. A later bind replaces the
                // listener, so a tap always reports the item currently shown.
                itemView.setOnClickListener { onCLickListener(attachment) }
            } else {
                // The empty listener replaces any listener from an earlier bind, so taps do
                // nothing when clickable is false. Setting a listener also marks the view
                // clickable, so the row still receives touches.
                itemView.setOnClickListener { }
            }
        }
    }

    fun setClickable(clickable: Boolean) {
        this.clickable = clickable
        // Every row is rebound because each holder's listener was fixed at its last bind.
        notifyDataSetChanged()
    }
}
