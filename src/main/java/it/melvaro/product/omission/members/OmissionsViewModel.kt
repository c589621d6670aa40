/*
 * The view model loads the omissions bean through OmissionRepository and returns
 * applicationBeanLiveData unchanged once it holds a value. It also fetches that bean's attachment
 * on demand and keeps it on the bean. initViewModel injects omissionRepository, so it has to run
 * before loadOmissions or fetchAttachment touch that lateinit field. The view methods switch
 * between the no-data layout and the list and hand the list to OmissionsAdapter. After that,
 * showOmissions re-emits itemCount, which is also exposed as state. The header and document
 * overrides only forward to the inherited implementations.
 */
package it.melvaro.product.omission.members

import android.app.Application
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.ViewIds
import it.melvaro.product.address.form.DocumentDownloader
import it.melvaro.product.address.form.DocumentsHeaderFragment
import it.melvaro.product.address.form.HeaderUpdater
import it.melvaro.product.address.form.LoadingStateProvider
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.bean.application.AttachmentApplicationBean
import it.melvaro.product.bean.application.DocumentItemApplicationBean
import it.melvaro.product.bean.application.OmissionApplicationBean
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.repositories.DocumentsRepository
import it.melvaro.product.repositories.OmissionRepository
import it.melvaro.product.R
import javax.inject.Inject

class OmissionsViewModel(application: Application = Application()) :
    NavigationViewModel(application),
    HeaderUpdater, LoadingStateProvider, DocumentDownloader {

    @Inject
    lateinit var omissionRepository: OmissionRepository

    /**
     * downloading is the same object as loadingLiveData, so a change to either one is seen through
     * both.
     */
    override val downloading: MutableLiveData<Boolean> = loadingLiveData

    override lateinit var documentsRepository: DocumentsRepository

    override fun initViewModel() {
        ProductAppApplication.instance.component.inject(this)
    }

    /**
     * Declared as LiveData but created as MutableLiveData so that showOmissions can cast it back
     * to write it; this class only re-posts the value it already holds.
     */
    val itemCount: LiveData<Int> = MutableLiveData<Int>()
    override val state: LiveData<Int> get() = itemCount

    override fun computeTitle(): String = title

    fun loadOmissions(): LiveData<ApplicationBean> {
        // A repository call is made only while no bean has been stored yet.
        return if (applicationBeanLiveData.value == null) {
            get {
                omissionRepository.getOmissions(
                    onStart = { showLoading() },
                    onTerminate = { hideLoading() },
                    completion = {
                        checkAction(bean = it ?: return@getOmissions) {
                            loadOmissions()
                        }
                    }
                )
            }
        } else {
            applicationBeanLiveData
        }
    }

    fun fetchAttachment(completion: (AttachmentApplicationBean) -> Unit) {
        // Runs only when the loading value is exactly false, so a null (never set) or true value
        // skips the call and completion is never invoked.
        if (loadingLiveData.value == false) {
            (applicationBeanLiveData.value as? OmissionApplicationBean)?.attachment?.let { attachment ->
                completion(attachment)
            } ?: run {
                // Nothing is cached, so fetch from the repository; this call passes no
                // onTerminate, and hideLoading is called first inside completion.
                omissionRepository.getOmissionsAttachemnt(
                    onStart = { showLoading() },
                    completion = { applicationBean ->
                        hideLoading()
                        checkAction(
                            bean = applicationBean ?: return@getOmissionsAttachemnt,
                            onApplicationBean = { attachmentApplicationBean ->
                                (attachmentApplicationBean as? AttachmentApplicationBean)?.let { attachment ->
                                    (applicationBeanLiveData.value as? OmissionApplicationBean)?.attachment =
                                        attachment
                                    completion(attachment)
                                }

                            },
                            retry = { fetchAttachment(completion) })
                    })
            }
        }
    }

    fun hideContent(view: View) {
        showNoData(view) {
            // Both omissions containers are hidden inside the showNoData callback.
            it.findViewById<LinearLayout>(ViewIds.fragment_omissions_container).visibility = View.GONE
            it.findViewById<MaterialCardView>(ViewIds.fragment_omissions_doc_container).visibility = View.GONE
        }
    }

    fun showOmissions(
        view: View,
        omissionApplicationBean: OmissionApplicationBean
    ) {
        // Only this container's visibility decides the switch back, and when it is GONE the
        // document card, the list container and the no-data container are all changed together.
        if (view.findViewById<LinearLayout>(ViewIds.fragment_omissions_container).visibility == View.GONE) {
            view.findViewById<MaterialCardView>(ViewIds.fragment_omissions_doc_container).visibility = View.VISIBLE
            view.findViewById<LinearLayout>(ViewIds.fragment_omissions_container).visibility = View.VISIBLE
            view.findViewById<LinearLayout>(ViewIds.nodata_container).visibility = View.GONE
        }
        // If the recycler is missing or its adapter is not an OmissionsAdapter, nothing happens; a
        // null omissionList becomes an empty list.
        view.findViewById<RecyclerView>(ViewIds.fragment_omissions_recycler)?.run {
            (adapter as? OmissionsAdapter)?.replaceItems(
                omissionApplicationBean.omissionList ?: arrayListOf()
            )
        }
        // Re-emit the current count so observers refresh once the list is laid out
        view.postDelayed({
            (itemCount as? MutableLiveData)?.value = itemCount.value
        }, 100)
    }

    override fun updateHeader(header1: DocumentsHeaderFragment?, title: String?, description: String?) {
        super.updateHeader(header1, title, description)
    }

    override fun updateFullHeader(header: DocumentsHeaderFragment?, title: String?, description: String?, sender: String?) {
        super.updateFullHeader(header, title, description, sender)
    }

    override fun getDocument(
        documentItemApplicationBean: DocumentItemApplicationBean,
        context: Context,
        onCallStart: () -> Unit,
        onCallTerminate: () -> Unit,
        onComplete: () -> Unit
    ) {
        super.getDocument(
            documentItemApplicationBean,
            context,
            onCallStart,
            onCallTerminate,
            onComplete
        )
    }

    /**
     * The string is read from the application instance when the view model is created;
     * computeTitle returns it.
     */
    private val title = ProductAppApplication.instance.getString(R.string.fragment_omissions_title)
}
