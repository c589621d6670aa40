/*
 * Loads a document list for one endpoint and section chosen by subclasses, and wires it into a
 * fragment's RecyclerView and no-data views. loadDocuments runs the fetch through the inherited
 * get helper and shows or hides loading around it. If a barcode is given, it then opens the
 * matching cached document through getDocument. setupRecyclerView must run before
 * updateDocumentList, because updateDocumentList casts the adapter that setupRecyclerView
 * installs. The state LiveData is written from outside by DocumentsHeaderFragment with the
 * available sheet height.
 */
package it.melvaro.product.address.form

import android.app.Application
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.ViewIds
import it.melvaro.product.bean.application.DocumentItemApplicationBean
import it.melvaro.product.bean.application.DocumentsApplicationBean
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.bean.db.DocumentItemRealmBean
import it.melvaro.product.login.Endpoint
import it.melvaro.product.ui.documents.DocumentListAdapter
import it.melvaro.product.repositories.DocumentsRepository

abstract class BaseDocumentsViewModel(application: Application = Application())
    : NavigationViewModel(application), HeaderUpdater, LoadingStateProvider, DocumentDownloader {

    /**
     * Set by the injection in initViewModel, so it must not be read before that runs.
     */
    override lateinit var documentsRepository: DocumentsRepository
    /**
     * Points at the same loading flag that loadDocuments checks, so a running download also blocks
     * a new list load.
     */
    override val downloading = loadingLiveData
    /**
     * Exposed read-only but created mutable, because DocumentsHeaderFragment casts it back to
     * MutableLiveData to push the sheet height.
     */
    override val state: LiveData<Int> = MutableLiveData()

    abstract val documentCategory: Endpoint
    /**
     * Its type is sent as the "type" request parameter in loadDocuments.
     */
    abstract val documentSection: DocumentItemRealmBean.DOCSECTION

    override fun initViewModel() {
        ProductAppApplication.getInstance().component.inject(this)
    }

    fun loadDocuments(context: Context?, isReload: Boolean, barcode: String?): LiveData<ApplicationBean>? {

        // Any loading value other than false, including null before it is first set, returns the
        // current data without starting a request.
        if (loadingLiveData.value != false) return applicationBeanLiveData
        // A new fetch happens only when forced or when nothing has been loaded yet; otherwise the
        // cached bean is returned.
        if (isReload || applicationBeanLiveData.value == null) {
            return get {
                val params = mapOf("type" to documentSection.type)
                // The first callback shows loading. The second hides it and, if the barcode
                // matches a stored document and a context exists, opens that document.
                documentsRepository.getDocuments(documentCategory, params, { showLoading() }, {
                    hideLoading()
                    documentsRepository.getDocumentByBarcode(barcode)
                            ?.run {
                                context?.let {
                                    getDocument(this, it, { showLoading() }, { hideLoading() })
                                }
                            }
                }, {
                    // The third callback hands its bean to checkAction together with a retry that
                    // reloads with isReload set to true.
                    checkAction(bean = it) {
                        loadDocuments(context, true, barcode)
                    }
                })
            }
        }
        return applicationBeanLiveData
    }

    override fun getDocument(
        documentItemApplicationBean: DocumentItemApplicationBean,
        context: Context, onCallStart: () -> Unit, onCallTerminate: () -> Unit, onComplete: () -> Unit) {
        // The super<DocumentDownloader> qualifier runs that interface's implementation of
        // getDocument.
        super<DocumentDownloader>.getDocument(documentItemApplicationBean, context, onCallStart, onCallTerminate, onComplete)
    }

    fun setupRecyclerView(fragment: BaseFragment<*>) {
        fragment.view?.run {
            this.findViewById<RecyclerView>(ViewIds.fragment_document_recycler).apply {
                isNestedScrollingEnabled = true
                (fragment.activity as? BaseActivity<*>)?.let {
                    adapter = DocumentListAdapter(it, ArrayList(), { documentItemApplicationBean ->
                        getDocument(documentItemApplicationBean, this@run.context, { showLoading() }, { hideLoading() })
                    })
                }
                layoutManager = LinearLayoutManager(this@run.context, RecyclerView.VERTICAL, false)
                addItemDecoration(DividerItemDecoration(this@run.context, RecyclerView.VERTICAL))
            }
        }
    }

    fun updateDocumentList(v: View) {
        // If the empty state is showing, it is swapped for the list container before the list is
        // refreshed.
        if (v.findViewById<LinearLayout>(ViewIds.nodata_container).visibility == View.VISIBLE) {
            v.findViewById<LinearLayout>(ViewIds.nodata_container).visibility = View.GONE
            v.findViewById<LinearLayout>(ViewIds.fragment_document_container).visibility = View.VISIBLE
        }

        (applicationBeanLiveData.value as? DocumentsApplicationBean)
                ?.list
                ?.let {
                    // Nothing is updated unless the loaded bean is a DocumentsApplicationBean with
                    // a non-null list.
                    v
                            .findViewById<RecyclerView>(ViewIds.fragment_document_recycler)
                            .apply {
                                (adapter as DocumentListAdapter)
                                        .apply {
                                            this.updateDocuments(it)
                                        }
                            }
                }
    }

    fun showNoDataView(view: View) {
        // The lambda hides the list container so that only the no-data view stays visible.
        showNoData(view.findViewById<LinearLayout>(ViewIds.nodata_container)) {
            view.findViewById<LinearLayout>(ViewIds.fragment_document_container).visibility = View.GONE
        }
    }
}
