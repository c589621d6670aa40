/*
 * Binds a mutable list of attachments into RecyclerView rows. Each row shows the attachment's link
 * text underlined and passes row taps to the callback given at construction. The adapter holds the
 * caller's list itself, not a copy, so updateAttachments clears and refills that same list and
 * redraws every row.
 */
package it.melvaro.product.summary

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.melvaro.product.ViewIds
import it.melvaro.product.bean.application.AttachmentObservable
import it.melvaro.product.extensions.TextHelper
import it.melvaro.product.viewutils.inflate
import it.melvaro.product.R

class AttachmentAdapter(attachmentList: MutableList<AttachmentObservable>, private val onCLickListener: (AttachmentObservable) -> Unit) :
    RecyclerView.Adapter<AttachmentAdapter.AttachmentViewHolder>() {

    private val attachments = attachmentList

    override fun onBindViewHolder(holder: AttachmentViewHolder, p: Int) {
        holder.bind(attachments[p], onCLickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, p: Int): AttachmentViewHolder {
        return AttachmentViewHolder(
            parent.inflate(
                R.layout.attachment_item
            )
        )
    }

    /**
     * The argument must be a different list from the one held. If the same list were passed, clear
     * would empty it before addAll, leaving no rows.
     */
    fun updateAttachments(attachmentList: List<AttachmentObservable>) {
        attachments.clear()
        attachments.addAll(attachmentList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return attachments.size
    }

    class AttachmentViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(attachment: AttachmentObservable, onCLickListener: (AttachmentObservable) -> Unit) {
            itemView.findViewById<TextView>(ViewIds.attachment_text)
                .text = TextHelper.underlineLink("${attachment.linkText}", false)
            // The listener is set again on every bind, so a recycled row calls back with the
            // attachment it now shows, not an earlier one.
            itemView.setOnClickListener {
                onCLickListener(attachment)
            }
        }


    }

}
