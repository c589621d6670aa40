/*
 * Loads procedures through an injected repository and shows them in a fragment's RecyclerView, or
 * a no-data panel when there are none. Loading state lives in the base class's loadingLiveData,
 * and fetched data lands in its applicationBeanLiveData, which loadProcedures returns and
 * showProcedures reads. initViewModel must run before loadProcedures because both repositories are
 * lateinit and filled by injection. setupRecycler must run before showProcedures, which expects
 * its ProcedureAdapter. A tapped item, or a stored document matching the barcode, is opened
 * through getDocument.
 */
package it.melvaro.product.procedures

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
import it.melvaro.product.bean.application.ProcedureItemApplicationBean
import it.melvaro.product.bean.application.ProceduresApplicationBean
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.login.Endpoint
import it.melvaro.product.repositories.DocumentsRepository
import it.melvaro.product.repositories.ProceduresRepository
import it.melvaro.product.address.form.BaseActivity
import it.melvaro.product.address.form.BaseFragment
import it.melvaro.product.address.form.DocumentDownloader
import it.melvaro.product.address.form.HeaderUpdater
import it.melvaro.product.address.form.LoadingStateProvider
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.R

import javax.inject.Inject

class ProceduresViewModel(application: Application = Application()) : NavigationViewModel(application), HeaderUpdater, LoadingStateProvider,
    DocumentDownloader {

    /**
     * Read once from the string resources in init and returned unchanged by computeTitle.
     */
    private var title: String

    @Inject
    override lateinit var documentsRepository: DocumentsRepository

    @Inject
    lateinit var proceduresRepository: ProceduresRepository

    val itemCount: LiveData<Int> = MutableLiveData()
    /**
     * state is the same object as itemCount, so observers of either see the same values.
     */
    override val state: LiveData<Int> get() = itemCount
    /**
     * downloading is the base class's loadingLiveData itself, so anything observing downloading
     * tracks the same loading flag that loadProcedures checks.
     */
    override val downloading: MutableLiveData<Boolean> = loadingLiveData

    init {
        title = ProductAppApplication.instance.getString(R.string.fragment_procedures_title)
    }

    override fun computeTitle(): String = title

    override fun initViewModel() {
        // This fills documentsRepository and proceduresRepository; reading either before this call
        // throws UninitializedPropertyAccessException.
        ProductAppApplication.instance.component.inject(this)
    }

    fun loadProcedures(context: Context?, barcode: String?): LiveData<ApplicationBean> =
        if (loadingLiveData.value != false) {
            applicationBeanLiveData
        } else {
            get {
                proceduresRepository.getProcedures(
                    Endpoint.PROCEDURES,
                    { showLoading() },
                    {
                        // On success the spinner is hidden first. A document is opened only when
                        // the barcode matches a stored document and a context was given; a null
                        // result or a null context opens nothing.
                        hideLoading()
                        documentsRepository.getDocumentByBarcode(barcode)?.let { documentItem ->
                            context?.let {
                                getDocument(documentItem, it, { showLoading() }, { hideLoading() })
                            }
                        }
                    },
                    { url ->
                        // Offers a retry action that reloads the procedures
                        checkAction(
                            bean = url,
                            retry = {
                                loadProcedures(context, barcode)
                            }
                        )
                    }
                )
            }
        }

    fun setupRecycler(fragment: BaseFragment<*>) {
        // A fragment without a view yet gets no recycler setup at all.
        fragment.view?.run {
            // showProcedures casts this recycler's adapter to ProcedureAdapter, so the adapter set
            // below is only there when the host activity is a BaseActivity.
            val recyclerView = findViewById<RecyclerView>(ViewIds.fragment_procedures_recycler)
            recyclerView.isNestedScrollingEnabled = true
            (fragment.activity as? BaseActivity<*>)?.let { activity ->
                recyclerView.adapter =
                    ProcedureAdapter(activity, mutableListOf()) { item: ProcedureItemApplicationBean ->
                        item.document?.let { documentItem ->
                            getDocument(documentItem, context, { showLoading() }, { hideLoading() })
                        }
                    }
            }

            recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            recyclerView.addItemDecoration(
                DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            )
        }
    }

    fun showProcedures(view: View) {
        view.run {
            val nodataContainer = findViewById<LinearLayout>(ViewIds.nodata_container)
            // The list container is shown again only when the no-data panel is showing, undoing
            // the swap made by showNoData.
            if (nodataContainer.visibility == View.VISIBLE) {
                nodataContainer.visibility = View.GONE
                findViewById<LinearLayout>(ViewIds.fragment_procedures_container).visibility = View.VISIBLE
            }

            (applicationBeanLiveData.value as? ProceduresApplicationBean)?.list?.let { list ->
                (findViewById<RecyclerView>(ViewIds.fragment_procedures_recycler).adapter as ProcedureAdapter).updateProcedures(
                    list
                )
            }
        }
    }

    fun showNoData(view: View) {
        // The base showNoData receives the panel and a callback that hides the list container, so
        // the two panels swap places.
        showNoData(view.findViewById<LinearLayout>(ViewIds.nodata_container)) {
            view.findViewById<LinearLayout>(ViewIds.fragment_procedures_container).visibility = View.GONE
        }
    }
}
