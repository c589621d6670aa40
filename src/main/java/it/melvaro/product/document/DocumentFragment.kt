/*
 * Shows a PDF file from the hosting activity's intent in a swipeable viewer, or a no-data message
 * when the file is missing or fails to load. onCreateView stores the intent's "document" bean in
 * the view model, and onViewCreated later reads it to build the title, so that order matters. The
 * file is put in the view model and handed to the PDF view, which calls back into this fragment as
 * its page-change and load-complete listener. Each page change briefly shows a page counter that
 * hides itself 1.5 seconds later.
 */
package it.melvaro.product.document

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.github.barteksc.pdfviewer.listener.OnErrorListener
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle
import com.shockwave.pdfium.PdfDocument
import it.melvaro.product.bean.application.DocumentItemApplicationBean
import it.melvaro.product.bean.application.request.DocumentItemPageToUploadAB
import it.melvaro.product.alerts.getDocumentTypeName
import it.melvaro.product.address.form.BaseActivity
import it.melvaro.product.address.form.DocumentViewFragment
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.R
import kotlinx.android.synthetic.main.fragment_pdf.*
import java.io.File

class DocumentFragment :
    DocumentViewFragment<DocumentViewModel>(), OnPageChangeListener, OnLoadCompleteListener {

    override val layoutId: Int
        get() = R.layout.fragment_pdf

    private fun addBookmarkTitles(list:  List<PdfDocument.Bookmark>?, title: String) {
        list?.forEach { b ->
            if (b.hasChildren()) {
                addBookmarkTitles(b.children, "$title-")
            }
        }
    }

    override fun loadComplete(pageCount: Int) {
        pdfView?.documentMeta

        pdfView?.tableOfContents?.let {
            addBookmarkTitles(it, "-")
        }
    }

    /**
     * The `as` cast throws if the hosting activity is not an AppCompatActivity.
     */
    override fun createViewModel() = NavigationViewModel
        .getViewModel(activity as AppCompatActivity, DocumentViewModel::class.java)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        setHasOptionsMenu(true)

        // The "document" extra is first tried as a DocumentItemApplicationBean, then as a
        // DocumentItemPageToUploadAB; if it is neither, the live data is set to null.
        viewModel.applicationBeanLiveData.value =
            activity?.intent?.extras?.getParcelable<Parcelable>("document") as? DocumentItemApplicationBean
                ?: activity?.intent?.extras?.getParcelable<DocumentItemPageToUploadAB>("document")

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The file is read only when the activity is a BaseActivity; with no usable "file" extra
        // nothing is loaded or shown, and the title is not set.
        val file = (activity as? BaseActivity<*>)
                ?.intent?.extras?.getSerializable("file") as? File

        if (file != null) {
            // The title prefers the document type name and falls back to the upload bean's real
            // file name, depending on which bean type onCreateView stored.
            viewModel.titleLiveData.value =
                (viewModel.applicationBeanLiveData.value as? DocumentItemApplicationBean)?.getDocumentTypeName()
                    ?: (viewModel.applicationBeanLiveData.value as? DocumentItemPageToUploadAB)?.realFileName

            // A missing file takes the no-data path before the viewer is set up, hiding the viewer
            // and the page counter and showing the no-document text.
            if (!file.exists()) {
                activity?.invalidateOptionsMenu()
                viewModel.showNoData(view) {
                    pdfView.visibility = View.GONE
                    pdf_page.visibility = View.GONE
                    nodata_text.setText(R.string.no_document)
                }
            } else {
                // The file is published to the view model before loading starts, so it is set even
                // if rendering then fails.
                viewModel.fileLiveData.value = file

                // The document opens on the first page, pages horizontally with snapping, and
                // routes page changes to onPageChanged and load completion to loadComplete.
                pdfView.fromFile(file)
                    .defaultPage(0)
                    .enableDoubletap(true)
                    .swipeHorizontal(true)
                    .pageSnap(true)
                    .autoSpacing(true)
                    .pageFling(true)
                    .enableAntialiasing(true)
                    .onPageChange(this)
                    .enableAnnotationRendering(false)
                    .onLoad(this)
                    .onError(object : OnErrorListener {
                        // A load or render failure hides the viewer and the counter like a missing
                        // file does, but leaves the no-data text unset.
                        override fun onError(t: Throwable?) {
                            activity?.invalidateOptionsMenu()
                            viewModel.showNoData(view) {
                                pdfView.visibility = View.GONE
                                pdf_page.visibility = View.GONE
                            }
                        }
                    })
                    .scrollHandle(DefaultScrollHandle(view.context))
                    .load()
            }
        }
    }

    override fun onPageChanged(page: Int, pageCount: Int) {
        if (pdf_page == null || pdf_page.visibility != View.VISIBLE) {
            pdf_page?.visibility = View.VISIBLE
        }
        pdf_page?.postInvalidate()
        // The page index is zero-based, so page 0 of 5 passes 1 and 5 to the format string.
        pdf_page.text = getString(R.string.placeholder_page_number, page + 1, pageCount)
        // Every page change schedules its own hide after 1500 ms.
        pdf_page?.postDelayed({
            pdf_page?.visibility = View.GONE
        }, 1500)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
