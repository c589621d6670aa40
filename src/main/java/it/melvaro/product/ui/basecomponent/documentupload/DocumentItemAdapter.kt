/*
 * Binds a vertical list of documents to upload, where each row shows the document name above a
 * horizontal list of its pages. On every bind the row's nested RecyclerView gets a fresh
 * DocumentPageAdapter. That adapter receives the row position as its documentId, together with the
 * delete and generic click callbacks given to this adapter, which are passed on unchanged. This
 * adapter only reads documentList, by position, and its item count is the size of that list.
 */
package it.melvaro.product.ui.basecomponent.documentupload

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import it.melvaro.product.ViewIds
import it.melvaro.product.bean.application.request.DocumentItemPageToUploadAB
import it.melvaro.product.bean.application.request.DocumentItemToUploadAB
import it.melvaro.product.viewutils.inflate
import it.melvaro.product.R

/**
 * Adapter della lista degli item dei documenti da caricare
 * @param documentList lista dei documenti da mostrare
 * @param onDeleteListener callback per la cancellazione
 * @param listener callback generica sull'item
 */
class DocumentItemAdapter(
        private val documentList: List<DocumentItemToUploadAB>,
        private val onDeleteListener: (
                requestingRecyclerView: RecyclerView,
                docItemPage: DocumentItemPageToUploadAB,
                groupPosition: Int,
                childPosition: Int
        ) -> Unit,
        private val listener: (
                requestingRecyclerView: RecyclerView,
                clickType: Int,
                docItemPage: DocumentItemPageToUploadAB,
                groupPosition: Int,
                childPosition: Int
        ) -> Unit)
    : RecyclerView.Adapter<DocumentItemAdapter.DocumentItemViewHolder>() {




        override fun onBindViewHolder(holder: DocumentItemViewHolder, position: Int) {
            holder.bindItem(position, documentList[position], onDeleteListener, listener)
        }

        /**
         * Inizializzo la view Holder
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentItemViewHolder {
            // Every row uses the same layout, whatever the viewType.
            return DocumentItemViewHolder(parent.inflate(R.layout.doc_upload_item, false))
        }

        override fun getItemCount() = documentList.size

        /**
         * Keeps no state of its own; every view lookup goes through itemView on each bind.
         */
        class DocumentItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

            fun bindItem(
                position: Int,
                docItem: DocumentItemToUploadAB,
                onDeleteListener: (
                    requestingRecyclerView: RecyclerView,
                    docItemPage: DocumentItemPageToUploadAB,
                    groupPosition: Int,
                    childPosition: Int
                ) -> Unit,
                listener: (
                    requestingRecyclerView: RecyclerView,
                    clickType: Int,
                    docItemPage: DocumentItemPageToUploadAB,
                    groupPosition: Int,
                    childPosition: Int
                ) -> Unit) {
                itemView.findViewById<TextView>(ViewIds.doc_upload_item_name).text = docItem.name
                val recyclerView = itemView.findViewById<RecyclerView>(ViewIds.doc_upload_item_recycler)
                // Nested scrolling is turned off so the inner horizontal list does not take part
                // in the outer list's scrolling.
                recyclerView.isNestedScrollingEnabled = false

                // A new page adapter is built on every bind, so a recycled holder drops the pages
                // of its previous document. When files is null or not a MutableList, the page
                // adapter gets a new empty list that is not linked to docItem.
                recyclerView.adapter = DocumentPageAdapter(
                    documentId = position,
                    recyclerView = recyclerView,
                    documentList = docItem.files as? MutableList<DocumentItemPageToUploadAB> ?: mutableListOf(),
                    uploadDocProperty = docItem.docUploadSpec,
                    onDeleteListener = onDeleteListener,
                    listener = listener,
                )
                // Pages scroll horizontally in normal order, since reverseLayout is false.
                recyclerView.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            }
        }
    }
