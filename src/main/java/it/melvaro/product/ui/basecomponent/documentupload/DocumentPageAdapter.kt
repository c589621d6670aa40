/*
 * Shows the pages of one document in a RecyclerView, backed by the mutable documentList that
 * callers pass in and that this adapter changes in place. Each entry's viewType picks a holder: an
 * ADD entry at position 0 offers image or PDF options, an ADD entry elsewhere is a plus button,
 * and other entries show an image thumbnail or a PDF row. Holders report taps through listener
 * with the tapped view id. Deletes first go to onDeleteListener, then removeItem drops the entry
 * and appends a fresh entry when no ADD entry remains. addItem caps growth at getMaxItemCount.
 */
package it.melvaro.product.ui.basecomponent.documentupload

import android.graphics.PorterDuff
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.setPadding
import androidx.recyclerview.widget.RecyclerView
import it.melvaro.product.bean.application.request.DocumentItemPageToUploadAB
import it.melvaro.product.viewutils.inflate
import it.melvaro.product.state.PageRange
import it.melvaro.product.utils.BitmapUtils
import it.melvaro.product.R
import kotlinx.android.synthetic.main.doc_upload_page_add_item.view.*
import kotlinx.android.synthetic.main.doc_upload_page_image_item.view.*
import kotlinx.android.synthetic.main.doc_upload_page_pdf_item.view.*
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

/**
 * uploadDocProperty supplies both page caps; listener receives the RecyclerView, the tapped view
 * id, the entry, documentId and the bound position.
 */
class DocumentPageAdapter(
    val documentId: Int,
    val recyclerView: RecyclerView,
    val documentList: MutableList<DocumentItemPageToUploadAB>,
    private var uploadDocProperty: PageRange,
    val onDeleteListener: (RecyclerView, DocumentItemPageToUploadAB, Int, Int) -> Unit,
    private val listener: (RecyclerView, Int, DocumentItemPageToUploadAB, Int, Int) -> Unit
) : RecyclerView.Adapter<DocumentPageAdapter.PageViewHolder>() {

    /**
     * Every holder gets the same inputs; onDelete takes the adapter position to remove.
     */
    abstract class PageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(
            recyclerView: RecyclerView,
            documentItemToUploadAB: DocumentItemPageToUploadAB,
            documentId: Int,
            position: Int,
            listener: (RecyclerView, Int, DocumentItemPageToUploadAB, Int, Int) -> Unit,
            onDelete: (Int) -> Unit
        )
    }

    // The page limit depends on whether the first page is a PDF or an image
    private fun getMaxItemCount(): Int {
        // An empty list uses the same cap as a PDF-first list. Example: with pageIndex 1 and
        // typeId 5, an image-first list holds up to 5 entries and a PDF-first list only 1, and the
        // ADD entry counts toward both.
        return if (
            documentList.isEmpty()
            || getItemViewType(0) == DocumentViewType.PDF.value
        ) {
            uploadDocProperty.pageIndex
        } else {
            uploadDocProperty.typeId
        }
    }

    fun addNewItem() {
        // addItem repeats the cap check, so at the cap nothing is added.
        if (itemCount < getMaxItemCount()) {
            addItem(DocumentItemPageToUploadAB())
        }
    }

    fun addItem(documentItemToUploadAB: DocumentItemPageToUploadAB) {
        if (itemCount < getMaxItemCount()) {
            documentList.add(documentItemToUploadAB)
            // itemCount already includes the new entry, so itemCount - 1 is its index: with 2
            // entries before, position 2 is notified.
            notifyItemInserted(itemCount - 1)
        }
    }

    /**
     * True when at least one entry has the ADD view type; removeItem uses it to keep an add slot
     * in the list.
     */
    fun hasAddItem(): Boolean =
        documentList.filter {
            it.viewType == DocumentItemPageToUploadAB.Companion.VIEWTYPE.ADD
        }.size > 0

    fun replaceItem(documentItemToUploadAB: DocumentItemPageToUploadAB, index: Int) {
        // index must lie within 0 until itemCount or the list throws; only that row is rebound,
        // and its view type may change with the new entry.
        documentList[index] = documentItemToUploadAB
        notifyItemChanged(index)
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        // The delete callback reads the entry before removeItem drops it, so onDeleteListener
        // still sees the removed item and its old position.
        holder.bind(
            recyclerView = recyclerView,
            documentItemToUploadAB = documentList[position],
            documentId = documentId,
            position = position,
            listener = listener,
            onDelete = { delPosition ->
                onDeleteListener(recyclerView, documentList[delPosition], documentId, delPosition)
                removeItem(delPosition)
            }
        )
    }

    /**
     * TYPE and ADD both come from ADD entries; the add button reuses the image item layout, and
     * any other value falls back to the PDF holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder = when {
        viewType == DocumentViewType.TYPE.value ->
            AddOptionsViewHolder(parent.inflate(R.layout.doc_upload_page_add_item))
        viewType == DocumentViewType.ADD.value ->
            AddButtonViewHolder(parent.inflate(R.layout.doc_upload_page_image_item))
        viewType == DocumentViewType.IMAGE.value ->
            ImageViewHolder(parent.inflate(R.layout.doc_upload_page_image_item))
        else ->
            PdfViewHolder(parent.inflate(R.layout.doc_upload_page_pdf_item))
    }

    fun removeItem(index: Int) {
        documentList.removeAt(index)
        notifyItemRemoved(index)
        // Rows after the removed one shift down, and rebinding them refreshes the position each
        // click lambda captured. Example: removing index 1 of 4 leaves 3 entries and rebinds rows
        // 1 and 2; removing the last row skips this.
        if (index <= itemCount - 1) {
            notifyItemRangeChanged(index, itemCount - index)
        }
        // Puts an add slot back after a delete; addItem still applies the cap and appends the
        // entry at the end.
        if (!hasAddItem()) {
            addItem(DocumentItemPageToUploadAB())
        }
    }

    override fun getItemCount(): Int = documentList.size

    /**
     * Only an ADD entry at position 0 becomes TYPE, so the first slot offers the image or PDF
     * choice while later ADD entries show the plain add button; getMaxItemCount also calls this
     * for position 0.
     */
    override fun getItemViewType(position: Int): Int = when {
        documentList[position].viewType == DocumentItemPageToUploadAB.Companion.VIEWTYPE.ADD
                && position == 0 -> DocumentViewType.TYPE.value
        documentList[position].viewType == DocumentItemPageToUploadAB.Companion.VIEWTYPE.ADD -> DocumentViewType.ADD.value
        documentList[position].viewType == DocumentItemPageToUploadAB.Companion.VIEWTYPE.IMAGE -> DocumentViewType.IMAGE.value
        else -> DocumentViewType.PDF.value
    }

    class AddOptionsViewHolder(view: View) : PageViewHolder(view) {

        override fun bind(
            recyclerView: RecyclerView,
            documentItemToUploadAB: DocumentItemPageToUploadAB,
            documentId: Int,
            position: Int,
            listener: (RecyclerView, Int, DocumentItemPageToUploadAB, Int, Int) -> Unit,
            onDelete: (Int) -> Unit
        ) {
            // Each option reports its own view id, letting the caller tell the image choice from
            // the PDF choice.
            with(itemView.doc_page_item_add_image) {
                visibility = View.VISIBLE
                itemView.doc_page_item_add_image.setOnClickListener {
                    listener(recyclerView, R.id.doc_page_item_add_image, documentItemToUploadAB, documentId, position)
                }
            }
            with(itemView.doc_page_item_add_pdf) {
                visibility = View.VISIBLE
                itemView.doc_page_item_add_pdf.setOnClickListener {
                    listener(recyclerView, R.id.doc_page_item_add_pdf, documentItemToUploadAB, documentId, position)
                }
            }
        }
    }

    class AddButtonViewHolder(view: View) : PageViewHolder(view) {

        override fun bind(
            recyclerView: RecyclerView,
            documentItemToUploadAB: DocumentItemPageToUploadAB,
            documentId: Int,
            position: Int,
            listener: (RecyclerView, Int, DocumentItemPageToUploadAB, Int, Int) -> Unit,
            onDelete: (Int) -> Unit
        ) {
            // Icon, centering, padding and grey tint make the image layout look like an add
            // button.
            itemView.doc_page_item_image.setImageResource(R.drawable.ic_add)
            with(itemView.doc_page_item_image) {
                scaleType = ImageView.ScaleType.CENTER
                itemView.doc_page_item_image.setPadding(resources.getDimensionPixelSize(R.dimen.big_margin))
                itemView.doc_page_item_image.setColorFilter(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.material_grey400
                    ), PorterDuff.Mode.SRC_IN
                )
            }
            // The add slot has no delete button.
            itemView.doc_page_item_delete.visibility = View.GONE
            itemView.doc_page_item_image.setOnClickListener {
                listener(recyclerView, R.id.doc_page_item_image, documentItemToUploadAB, documentId, position)
            }
        }
    }

    class ImageViewHolder(view: View) : PageViewHolder(view) {

        /**
         * Counts binds on this holder; each background load checks its own number against it
         * before touching the views.
         */
        private var bindGeneration = 0

        override fun bind(
            recyclerView: RecyclerView,
            documentItemToUploadAB: DocumentItemPageToUploadAB,
            documentId: Int,
            position: Int,
            listener: (RecyclerView, Int, DocumentItemPageToUploadAB, Int, Int) -> Unit,
            onDelete: (Int) -> Unit
        ) {
            // Scale the cropped image off the main thread, then show it
            val generation = ++bindGeneration
            // On a background thread, loads croppedfile scaled with 1024 and, when a bitmap comes
            // back and the path is non-null, writes it back over the same file as JPEG.
            itemView.doAsync {
                val bm = BitmapUtils.loadScaledBitmap(documentItemToUploadAB.croppedfile, 1024)
                if (bm != null) {
                    val croppedfile = documentItemToUploadAB.croppedfile
                    if (croppedfile != null) {
                        BitmapUtils.saveAsJpeg(bm, croppedfile)
                    }
                }
                uiThread {
                    // Drops the result if the holder was bound again while loading, so an older
                    // load cannot overwrite a newer page. Example: binds 1 and 2 start loads; when
                    // load 1 finishes, bindGeneration is 2, so it returns.
                    if (generation != bindGeneration) return@uiThread
                    // clipToOutline exists only from API 21, hence the version check.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        itemView.doc_page_item_image.clipToOutline = true
                    }
                    itemView.doc_page_item_image.scaleType = ImageView.ScaleType.CENTER_CROP
                    itemView.doc_page_item_image.setOnClickListener {
                        listener(recyclerView, R.id.doc_page_item_image, documentItemToUploadAB, documentId, position)
                    }

                    // A null bitmap leaves the image empty; tint and padding are cleared so the
                    // page fills the view.
                    itemView.doc_page_item_image.setImageBitmap(bm)
                    itemView.doc_page_item_image.clearColorFilter()
                    itemView.doc_page_item_image.setPadding(0)
                    itemView.doc_page_item_delete.visibility = View.VISIBLE
                    // The delete button appears only after the load finishes and removes the
                    // position captured at bind time.
                    itemView.doc_page_item_delete.setOnClickListener {
                        onDelete(position)
                    }
                }
            }
        }
    }

    class PdfViewHolder(view: View) : PageViewHolder(view) {
        override fun bind(
            recyclerView: RecyclerView,
            documentItemToUploadAB: DocumentItemPageToUploadAB,
            documentId: Int,
            position: Int,
            listener: (RecyclerView, Int, DocumentItemPageToUploadAB, Int, Int) -> Unit,
            onDelete: (Int) -> Unit
        ) = with(itemView) {

            // Shows the real file name beside a centered PDF icon tinted with text_error_color.
            doc_page_pdf_item_filename.text = documentItemToUploadAB.realFileName
            doc_page_pdf_item.setImageResource(R.drawable.ic_pdf)
            with(itemView.doc_page_pdf_item) {
                itemView.doc_page_pdf_item.scaleType = ImageView.ScaleType.CENTER

                itemView.doc_page_pdf_item.setPadding(
                    resources.getDimensionPixelSize(
                        R.dimen.big_margin
                    )
                )

                itemView.doc_page_pdf_item.setColorFilter(
                    ContextCompat.getColor(
                        context,
                        R.color.text_error_color
                    ), PorterDuff.Mode.SRC_IN
                )
            }
            doc_page_pdf_item_delete.setOnClickListener {
                onDelete(position)
            }

            itemView.setOnClickListener {
                // The whole row reports itemView.id as the tapped id, while the other holders pass
                // a fixed R.id.
                listener(recyclerView, itemView.id, documentItemToUploadAB, documentId, position)
            }
        }
    }

}
