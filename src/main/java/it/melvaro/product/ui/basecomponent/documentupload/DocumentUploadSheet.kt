/*
 * A bottom sheet that lets the user attach image or PDF pages to a list of documents, crop the
 * images, and then upload the lot through DocumentUploadViewModel. The document data lives in the
 * view model's documentLiveData, and its observer rebuilds the outer document list each time it
 * emits. A page click stores documentIndex and pageIndex, then opens the picker, the cropper or
 * the PDF viewer. onActivityResult and startCropping read those two indices later to know which
 * page to update, so they must be set before any picker or cropper is launched. The indices, the
 * document and the upload config are saved in the instance state and restored in onViewCreated.
 */
package it.melvaro.product.ui.basecomponent.documentupload

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.theartofdev.edmodo.cropper.CropImage
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.addressbinding.getCroppedFile
import it.melvaro.product.addressbinding.getCroppedFileName
import it.melvaro.product.addressbinding.getCroppedRect
import it.melvaro.product.addressbinding.getFile
import it.melvaro.product.addressbinding.getFileLength
import it.melvaro.product.addressbinding.getFileName
import it.melvaro.product.addressbinding.getPage
import it.melvaro.product.addressbinding.getViewType
import it.melvaro.product.addressbinding.setCropRect
import it.melvaro.product.addressbinding.setCroppedFile
import it.melvaro.product.addressbinding.setFile
import it.melvaro.product.addressbinding.setRealFileName
import it.melvaro.product.addressbinding.setViewType
import it.melvaro.product.address.form.BaseActivity
import it.melvaro.product.address.form.BaseSheetFragment
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.bean.application.ErrorBean
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.bean.application.basebean.ParcelableApplicationBean
import it.melvaro.product.bean.application.request.DocumentItemPageToUploadAB.Companion.VIEWTYPE
import it.melvaro.product.bean.application.request.DocumentToUploadAB
import it.melvaro.product.core.TabConfigs
import it.melvaro.product.extensions.byteToMega
import it.melvaro.product.extensions.isPermissionGranted
import it.melvaro.product.utils.BitmapUtils
import it.melvaro.product.utils.FileUtils
import it.melvaro.product.utils.IntentFactory
import it.melvaro.product.utils.SnackbarUtils
import it.melvaro.product.utils.ViewUtils
import it.melvaro.product.R
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import java.io.File

class DocumentUploadSheet : BaseSheetFragment<DocumentUploadViewModel>() {
    override val layoutId: Int = R.layout.doc_upload_bottom_sheet

    override fun createViewModel(): DocumentUploadViewModel =
        NavigationViewModel.getViewModel(activity as AppCompatActivity, DocumentUploadViewModel::class.java)

    /**
     * Index of the last clicked page within its document, and of the document itself. Both stay -1
     * until the first page click, and both survive recreation through the saved instance state.
     */
    var pageIndex = -1
    var documentIndex = -1

    /**
     * The adapter of the page list inside the last clicked document's row. It is null when that
     * row is not laid out, because findViewByPosition gives null for positions that have no view.
     */
    private fun findUploadAdapter() = findPageRecycler()?.adapter as? DocumentPageAdapter

    // Page list shown inside the row of the last clicked document
    private fun findPageRecycler(): RecyclerView? =
        (view!!.findViewById<RecyclerView>(R.id.upload_bottom_sheet_recycler).layoutManager as? LinearLayoutManager)
            ?.findViewByPosition(documentIndex)
            ?.findViewById<RecyclerView>(R.id.doc_upload_item_recycler)

    /**
     * Opens the cropper on the current page's file, reusing the page's last crop window and
     * writing the result to its cropped file. The result comes back to this fragment with
     * CROP_IMAGE_ACTIVITY_REQUEST_CODE. Nothing happens if there is no context, no document or no
     * file for the current indices.
     */
    private fun startCropping() {
        context?.let { context ->
            viewModel.documentLiveData.value?.apply {
                getFile(documentIndex, pageIndex)?.let { file ->
                    CropImage.activity(Uri.fromFile(file))
                        .setInitialCropWindowRectangle(getCroppedRect(documentIndex, pageIndex))
                        .setOutputUri(getCroppedFile(documentIndex, pageIndex)?.let { Uri.fromFile(it) })
                        .start(context, this@DocumentUploadSheet)
                }
            }
        }
    }

    /**
     * Sends the document with the given upload config, drives the overlay, progress bar and button
     * text from the callbacks, and closes the sheet on success.
     */
    fun startUpload(
        documentToUploadAB: DocumentToUploadAB,
        uploadConfig: ApplicationBean?
    ) {

        // With neither an endpoint nor an email composer there is nothing to send to, so the sheet
        // just closes.
        if (documentToUploadAB.endpoint == null && documentToUploadAB.emailComposer == null) {
            dismiss()
        } else {
            // onStart blocks dismissal and button clicks and shows the overlay. Both completion
            // and onError undo that, so the sheet is usable again whichever way the upload ends.
            viewModel.uploadDocument(
                documentToUploadAB = documentToUploadAB,
                bean = uploadConfig,
                activity = activity as AppCompatActivity,
                onStart = {
                    isCancelable = false
                    view!!.findViewById<Button>(R.id.upload_bottom_sheet_button).apply { isClickable = false }
                    view!!.findViewById<LinearLayout>(R.id.upload_bottom_sheet_over).apply { this.visibility = View.VISIBLE }
                },
                onProgress = {
                    val currentPercentage = (it * 100).toInt()
                    view!!.findViewById<ProgressBar>(R.id.upload_bottom_sheet_progress).apply {
                        // The progress value is treated as a fraction and scaled to a whole
                        // percentage, so 0.437 gives 43, shown both on the bar and as the button's
                        // text.
                        this.progress = currentPercentage
                    }
                    view!!.findViewById<Button>(R.id.upload_bottom_sheet_button).apply {
                        text =
                            getString(
                                R.string.placeholder_percentage,
                                currentPercentage
                            )
                    }
                },
                completion = { bean: ApplicationBean ->
                    isCancelable = true
                    view!!.findViewById<Button>(R.id.upload_bottom_sheet_button)
                        .apply {
                            // The button goes back to the document's own confirm label in place of
                            // the percentage text.
                            text = documentToUploadAB.confirmButton
                        }
                    view!!.findViewById<ProgressBar>(R.id.upload_bottom_sheet_progress).apply {
                        this.progress = 0
                    }
                    view!!.findViewById<Button>(R.id.upload_bottom_sheet_button).apply { isClickable = true }
                    view!!.findViewById<LinearLayout>(R.id.upload_bottom_sheet_over).apply { this.visibility = View.GONE }
                    viewModel.uploadConfigLiveData.value = bean
                    dismiss()
                },
                onError = { error: ErrorBean ->
                    isCancelable = true
                    view!!.findViewById<Button>(R.id.upload_bottom_sheet_button)
                        .apply {
                            text = documentToUploadAB.confirmButton
                        }
                    view!!.findViewById<ProgressBar>(R.id.upload_bottom_sheet_progress).apply {
                        this.progress = 0
                    }
                    view!!.findViewById<Button>(R.id.upload_bottom_sheet_button).apply { isClickable = true }
                    view!!.findViewById<LinearLayout>(R.id.upload_bottom_sheet_over).apply { this.visibility = View.GONE }
                    if (error.messageCodeList.contains(ErrorBean.Companion.ERRORCODEMESSAGE.REG_REQUIRED.code)
                        && viewModel.configurationRepository.isTwoFaEnabled()
                    )
                        error.message =
                            ProductAppApplication.getInstance().getString(R.string.error_2fa_REG_REQUIRED)
                    view?.apply {
                        SnackbarUtils.makeTextSnackbarAtTop(
                            this,
                            error.message ?: getString(R.string.error_generic),
                            true
                        ).show()
                    }
                })
        }
    }

    /**
     * Handles three results: the image picker, the PDF picker, and the cropper. Each one updates
     * the page at documentIndex and pageIndex.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == TabConfigs.imageRequestCode) {
            // The click handler set the app visibility to FOREGROUND_PERMANENT before opening the
            // picker, and this sets it back to FOREGROUND once the picker returns, whatever its
            // result.
            ProductAppApplication.getInstance().updateVisibility(
                ProductAppApplication.Companion.Visibility.FOREGROUND,
                false
            )
            if (resultCode == Activity.RESULT_OK) {
                context?.let { context ->
                    viewModel.documentLiveData.value?.apply {
                        // Destination files are created from the page's file names. The cropped
                        // file is registered before cropping starts, so startCropping has an
                        // output target.
                        val selected = FileUtils.createNewFile(getFileName(documentIndex, pageIndex))
                        val croppedImage = FileUtils.createNewFile(getCroppedFileName(documentIndex, pageIndex))
                        setCroppedFile(croppedImage, documentIndex, pageIndex)
                        // The crop library resolves the picked image's URI from the returned
                        // intent, which then is decoded into a bitmap.
                        val filePath = CropImage.getPickImageResultUri(context, data)
                        val bitmap = BitmapUtils.loadBitmap(activity?.contentResolver, filePath)

                        // Without intent data or a decodable bitmap, the newly created file is
                        // attached unchanged and cropping starts at once.
                        if (data == null || bitmap == null) {
                            setFile(selected, documentIndex, pageIndex)
                            startCropping()
                        } else {

                            // JPEG encoding runs off the main thread. The cropper is then started
                            // back on the UI thread, after the file has been set.
                            this@DocumentUploadSheet.doAsync {
                                selected?.let { BitmapUtils.saveAsJpeg(bitmap, it) }

                                setFile(selected, documentIndex, pageIndex)
                                uiThread {
                                    startCropping()
                                }
                            }
                        }
                    }
                }
            }
        } else if (requestCode == TabConfigs.pdfRequestCode) {
            ProductAppApplication.getInstance().updateVisibility(
                ProductAppApplication.Companion.Visibility.FOREGROUND,
                false
            )
            if (resultCode == Activity.RESULT_OK) {
                context?.let { context ->
                    viewModel.documentLiveData.value?.apply {

                        // The picked document is copied to a local file on a background thread.
                        this@DocumentUploadSheet.doAsync {
                            val newFile = FileUtils.copyUriToFile(
                                context,
                                data?.data,
                                getFileName(documentIndex, pageIndex)
                            )
                            setFile(newFile, documentIndex, pageIndex)
                            // The file is already attached to the page before this size check.
                            // Above 5,242,880 bytes, only a snackbar appears and the page list is
                            // not refreshed. A 6,000,000-byte file takes this branch, and one of
                            // exactly 5,242,880 bytes does not.
                            if (getFileLength(documentIndex, pageIndex) > 5242880L) {
                                // This runs on the background thread, so the snackbar is posted to
                                // the view's main-thread queue.
                                view?.post {
                                    view?.apply {
                                        SnackbarUtils.makeTextSnackbarAtTop(
                                            this,
                                            getString(
                                                R.string.placeholder_file_size_excedeed,
                                                5242880L.byteToMega()
                                            )
                                        ).show()
                                    }
                                }
                            } else {

                                // Stores the display name taken from the content URI, kept apart
                                // from the internal file name used for the local copy.
                                data?.data?.let {
                                    setRealFileName(
                                        ViewUtils.getFileName(context, it),
                                        documentIndex,
                                        pageIndex
                                    )
                                }

                                uiThread {
                                    // Filling an ADD slot turns it into a PDF page, and the
                                    // adapter appends a new add slot after it.
                                    if (getViewType(documentIndex, pageIndex) == VIEWTYPE.ADD) {
                                        setViewType(VIEWTYPE.PDF, documentIndex, pageIndex)
                                        findUploadAdapter()?.addNewItem()
                                    }

                                    // The adapter row is replaced with the updated page, and the
                                    // submit button state is recomputed.
                                    getPage(documentIndex, pageIndex)?.apply {
                                        findUploadAdapter()?.replaceItem(this, pageIndex)
                                        updateSubmitButton()
                                    }
                                }
                            }
                        }
                    }
                }
            }

        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // Only a successful crop updates the page. A cancelled crop leaves the file selected
            // earlier attached but unchanged.
            if (resultCode == Activity.RESULT_OK) {
                viewModel.documentLiveData.value?.apply {
                    // The first crop of an ADD slot turns it into an IMAGE page. The new add slot
                    // is appended through a post, so it runs after the current layout pass.
                    if (getViewType(documentIndex, pageIndex) == VIEWTYPE.ADD) {
                        setViewType(VIEWTYPE.IMAGE, documentIndex, pageIndex)
                        view?.findViewById<RecyclerView>(R.id.upload_bottom_sheet_recycler)?.post {
                            findUploadAdapter()?.addNewItem()
                        }
                    }
                    CropImage.getActivityResult(data).apply {
                        // The crop result's URI must have a path, because the `!!` throws
                        // otherwise. That path becomes the page's cropped file.
                        setCroppedFile(File(uri.path!!), documentIndex, pageIndex)
                        // The crop window is saved so that cropping the page again reopens the
                        // same rectangle.
                        setCropRect(cropRect, documentIndex, pageIndex)
                        getPage(documentIndex, pageIndex)?.apply {
                            view?.findViewById<RecyclerView>(R.id.upload_bottom_sheet_recycler)?.post {
                                findUploadAdapter()?.replaceItem(this, pageIndex)
                            }
                            updateSubmitButton()
                        }
                    }
                    // This is posted after the earlier posts to the same view, so it runs after
                    // the new slot and the replaced row are in the adapter, and it scrolls the
                    // page list to its end.
                    view?.findViewById<RecyclerView>(R.id.upload_bottom_sheet_recycler)?.post {
                        findPageRecycler()?.apply {
                            smoothScrollToPosition(findUploadAdapter()?.itemCount ?: 0)
                        }
                    }
                }
            }
        }
    }

    /**
     * Request code 2 is the one passed when a page click checks the camera permission. Any
     * non-empty result reopens the image chooser for the current page, with an empty file name
     * when no document is loaded.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 2 && grantResults.isNotEmpty()) {
            context?.apply {
                startActivityForResult(
                    IntentFactory.createChooserIntent(
                        this,
                        viewModel.documentLiveData.value?.getFileName(
                            documentIndex,
                            pageIndex
                        ) ?: ""
                    ), TabConfigs.imageRequestCode
                )
            }
        }
    }

    /**
     * These keys are read back in onViewCreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(
            "LAST_CLICKED_DOC_INSTANCE",
            documentIndex
        )
        outState.putInt(
            "LAST_CLICKED_DOC_PAGE_INSTANCE",
            pageIndex
        )
        outState.putParcelable(
            "DOCUMENT_INSTANCE",
            viewModel.documentLiveData.value
        )
        // The config is saved only when it is a ParcelableApplicationBean. Any other type saves
        // null, and nothing is restored for it.
        outState.putParcelable(
            "UPLOAD_CONFIG_INSTANCE",
            viewModel.uploadConfigLiveData.value as? ParcelableApplicationBean
        )
        super.onSaveInstanceState(outState)
    }


    /**
     * Saved state is restored into the view model before the observer is registered, so the first
     * emission already carries the restored document.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        isCancelable = true

        // updateSubmitButton reads the document inside a post, so it sees the value restored below
        // and not the one present at this moment.
        updateSubmitButton()

        // With no saved bundle, both indices keep -1. With a bundle missing a key, getInt yields
        // 0.
        bundle?.apply { documentIndex = getInt("LAST_CLICKED_DOC_INSTANCE") }
        bundle?.apply { pageIndex = getInt("LAST_CLICKED_DOC_PAGE_INSTANCE") }
        bundle?.apply {
            getParcelable<DocumentToUploadAB>("DOCUMENT_INSTANCE")?.apply {
                viewModel.documentLiveData.value = this
            }
        }
        bundle?.apply {
            getParcelable<ParcelableApplicationBean>("UPLOAD_CONFIG_INSTANCE")?.apply {
                viewModel.uploadConfigLiveData.value = this
            }
        }

        // Every emission rebuilds the whole document list and rebinds the submit button to that
        // document.
        viewModel
            .documentLiveData
            .observe(
                this,
                Observer { documentToUploadAB ->
                    this@DocumentUploadSheet.view!!.findViewById<Button>(R.id.upload_bottom_sheet_button).apply {
                        text =
                            documentToUploadAB.confirmButton ?:
                                    getString(R.string.upload_documents)
                    }

                    this@DocumentUploadSheet.view!!.findViewById<TextView>(R.id.upload_bottom_sheet_title).apply {
                        text = documentToUploadAB.title
                    }

                    this@DocumentUploadSheet.view!!.findViewById<TextView>(R.id.upload_bottom_sheet_message).apply {
                        text = ViewUtils.fromHtml(documentToUploadAB.description ?: "")
                    }

                    this@DocumentUploadSheet.view!!.findViewById<RecyclerView>(R.id.upload_bottom_sheet_recycler).apply {
                        isNestedScrollingEnabled = false
                        // A null document list shows an empty list. A delete only recomputes the
                        // submit button state.
                        adapter = DocumentItemAdapter(
                            documentList = documentToUploadAB.documentList ?: ArrayList(),
                            onDeleteListener = { _, _, _, _ -> updateSubmitButton() },
                            listener = { _, itemId, docItem, docIndex, pageIndex ->

                                this@DocumentUploadSheet.pageIndex = pageIndex
                                this@DocumentUploadSheet.documentIndex = docIndex

                                if (this@DocumentUploadSheet.isPermissionGranted(
                                        Manifest.permission.CAMERA, 2
                                    )
                                )
                                    when (activity) {
                                        is BaseActivity<*> -> {
                                            // An empty slot opens a picker, an image page is
                                            // cropped again, and a PDF page opens fullscreen. Any
                                            // other view type, or a host that is not a
                                            // BaseActivity, does nothing.
                                            when (docItem.viewType) {
                                                VIEWTYPE.ADD -> {
                                                    // The app visibility is set to FOREGROUND_PERMANENT
                                                    // while the external picker is open. The matching
                                                    // branch of onActivityResult sets it back to
                                                    // FOREGROUND.
                                                    ProductAppApplication.getInstance()
                                                        .updateVisibility(
                                                            ProductAppApplication.Companion.Visibility.FOREGROUND_PERMANENT,
                                                            false
                                                        )
                                                    when (itemId) {
                                                        // The two image-related item ids open the image
                                                        // chooser. Every other id on an empty slot opens the
                                                        // PDF picker.
                                                        R.id.doc_page_item_add_image, R.id.doc_page_item_image ->
                                                            this@DocumentUploadSheet.startActivityForResult(
                                                                IntentFactory.createChooserIntent(
                                                                    view.context,
                                                                    docItem.fileName
                                                                ), TabConfigs.imageRequestCode
                                                            )
                                                        else ->
                                                            this@DocumentUploadSheet.startActivityForResult(
                                                                IntentFactory.createOpenPdfIntent(
                                                                    view.context,
                                                                    docItem.fileName
                                                                ), TabConfigs.pdfRequestCode
                                                            )
                                                    }
                                                }
                                                VIEWTYPE.IMAGE -> startCropping()
                                                VIEWTYPE.PDF -> {
                                                    FileUtils.startFullscreenActivity(
                                                        docItem.file, view.context, null, docItem
                                                    )
                                                }
                                                else -> {
                                                }
                                            }
                                        }
                                    }
                            }
                        )
                        // A vertical layout is required, because findPageRecycler reaches document
                        // rows through a LinearLayoutManager.
                        layoutManager =
                            LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
                    }

                    // The listener captures the document from this emission and reads the upload
                    // config only when the button is clicked.
                    this@DocumentUploadSheet.view!!.findViewById<Button>(R.id.upload_bottom_sheet_button).setOnClickListener {
                        startUpload(documentToUploadAB, viewModel.uploadConfigLiveData.value)
                    }
                }
            )
    }

    /**
     * The button's enabled state follows viewModel.hasNoFiles for the current document. It is
     * applied in a post, so it runs after any pending adapter and layout work queued on the main
     * thread.
     */
    fun updateSubmitButton() {
        view!!.findViewById<Button>(R.id.upload_bottom_sheet_button)
            .post {
                view!!.findViewById<Button>(R.id.upload_bottom_sheet_button).apply {
                    isEnabled = viewModel.hasNoFiles(viewModel.documentLiveData.value)
                }
            }
    }
}
