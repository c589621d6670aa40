/*
 * Shows documents as RecyclerView rows, each with an icon, a formatted date, a type name and an
 * overflow menu. The adapter keeps no copy of its data: it reads and rewrites the mutable list it
 * was given, so updateDocuments also changes the caller's list. Each bind wires the open listener,
 * a share action, and a rebind callback that the adapter supplies as notifyItemChanged for that
 * row.
 */
package it.melvaro.product.ui.documents

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import it.melvaro.product.ViewIds
import it.melvaro.product.alerts.getDocumentIcon
import it.melvaro.product.alerts.getDocumentTypeName
import it.melvaro.product.bean.application.DocumentItemApplicationBean
import it.melvaro.product.bean.application.ErrorBean
import it.melvaro.product.event.ErrorEvent
import it.melvaro.product.extensions.formatDate
import it.melvaro.product.viewutils.inflate
import it.melvaro.product.login.Endpoint
import it.melvaro.product.address.form.BaseActivity
import it.melvaro.product.utils.FileUtils
import it.melvaro.product.utils.IntentFactory
import it.melvaro.product.utils.ResponseCode
import it.melvaro.product.retrofit.ApiService
import it.melvaro.product.R
import org.greenrobot.eventbus.EventBus

class DocumentListAdapter(private val activity: BaseActivity<*>,
                          private val documentList: MutableList<DocumentItemApplicationBean>,
                          private val listener: (DocumentItemApplicationBean) -> Unit) :
        RecyclerView.Adapter<DocumentListAdapter.DocumentViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentViewHolder {
        return DocumentViewHolder(parent.inflate(R.layout.document_item))
    }

    override fun onBindViewHolder(holder: DocumentViewHolder, position: Int) {
        // The notifyCallback lambda rebinds this same position, which runs bind and its file check
        // again.
        holder.bind(activity, documentList[position], listener) { notifyItemChanged(position) }
    }

    /**
     * Replaces the list contents in place and redraws every row; an empty list clears the view.
     */
    fun updateDocuments(documents: List<DocumentItemApplicationBean>) {
        documentList.clear()
        documentList.addAll(documents)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = documentList.size

    class DocumentViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(activity: BaseActivity<*>, document: DocumentItemApplicationBean, listener: (DocumentItemApplicationBean) -> Unit, notifyCallback: () -> Unit) {
            itemView.findViewById<ImageView>(ViewIds.document_item_image).setImageResource(document.getDocumentIcon())
            itemView.findViewById<TextView>(ViewIds.document_item_date).text = document.orderDate?.formatDate()
            itemView.findViewById<TextView>(ViewIds.document_item_type).text = document.getDocumentTypeName()
            // The file must not be null here: if FileUtils returns null for the document, the !!
            // throws a NullPointerException during binding.
            val file = FileUtils.getDocumentFile(document)!!
            // The overflow button is visible only when the document's file exists on disk, so its
            // open and share actions are offered only for files already present.
            itemView.findViewById<ImageButton>(ViewIds.document_item_menu).let { menu ->
                menu.setVisibility(if (file.exists()) View.VISIBLE else View.GONE)
                menu.setOnClickListener {
                    PopupMenu(itemView.context, it).apply {
                        setOnMenuItemClickListener {
                            when (it.itemId) {
                                R.id.document_item_menu_open ->
                                    listener(document)
                                R.id.document_item_menu_share -> {
                                    // When no share intent can be built, a generic error event is
                                    // posted on the default EventBus instead of starting an
                                    // activity.
                                    IntentFactory.createShareFileIntent(activity, file)?.let {
                                        ContextCompat.startActivity(itemView.context, it, null)
                                    } ?: EventBus.getDefault()
                                            .post(ErrorEvent(ErrorBean(Endpoint.NONE, ApiService.HttpMethod.GET, ResponseCode.UNKNOW.code, emptyList(), null, R.string.error_default_GENERIC_SERVER_ERROR, null, null, ErrorBean.Companion.ACTION.NONE)))
                                }
                            }
                            // Returning true marks every menu click as handled, including ids that
                            // match neither branch.
                            true
                        }
                        // The menu is inflated after the listener is set, then shown anchored to
                        // the tapped button.
                        inflate(R.menu.document_item_menu)
                        show()
                    }
                }
            }

            itemView.setOnClickListener {
                listener(document)
                // Refresh the row shortly after the document has been opened
                itemView.postDelayed({
                    // Rebinding checks file.exists() again, so the menu can appear once the file
                    // exists after opening.
                    notifyCallback()
                }, 1000)
            }
        }
    }
}
