/*
 * Backs the backed-loan screen: it fixes the title from a string resource, loads the loan data
 * from the local database once into applicationBeanLiveData, and switches the screen between a
 * RecyclerView of items and a no-data container. initViewModel must run before getBackeLoanData,
 * since it injects backeLoanRepository.
 */
package it.melvaro.product.backedloan

import android.app.Application
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.ViewIds
import it.melvaro.product.address.form.DocumentsHeaderFragment
import it.melvaro.product.address.form.HeaderUpdater
import it.melvaro.product.address.form.LoadingStateProvider
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.bean.application.PensionBackedLoanItemApplicationBean
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.repositories.BackeLoanRepository
import it.melvaro.product.R
import javax.inject.Inject

class BackedLoanViewModel(application: Application = Application()) : NavigationViewModel(application),
    HeaderUpdater, LoadingStateProvider {

    /**
     * Reading this before initViewModel's injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var backeLoanRepository: BackeLoanRepository

    private var title = ProductAppApplication.instance.getString(R.string.fragment_backed_loan_title)
    /**
     * Declared as LiveData over a MutableLiveData, so observers cannot set it through this
     * property.
     */
    override val state: LiveData<Int> = MutableLiveData()

    override fun computeTitle(): String = title

    override fun initViewModel() {
        ProductAppApplication.instance.component.inject(this)
    }

    override fun updateHeader(
        header: DocumentsHeaderFragment?,
        headerTitle: String?,
        headerSubtitle: String?
    ) {
        super.updateHeader(header, headerTitle, headerSubtitle)
    }

    override fun updateFullHeader(header: DocumentsHeaderFragment?, headerTitle: String?, headerSubtitle: String?, headerDescription: String?) {
        super.updateFullHeader(header, headerTitle, headerSubtitle, headerDescription)
    }

    fun getBackeLoanData(): LiveData<ApplicationBean?> {
        // Loads from the database only while the LiveData is empty: the first call fills it and
        // later calls return the cached value, but a null from the repository makes the next call
        // query again.
        if (applicationBeanLiveData.value == null) {
            applicationBeanLiveData.value = backeLoanRepository.getBackeLoanFromDb()
        }
        return applicationBeanLiveData
    }

    fun showEmptyState(view: View) {
        // The lambda hides the recycler and shows the no-data container; both casts assume those
        // view types.
        showNoData(view)  {
            (it.findViewById<View>(ViewIds.fragment_backedloan_recycler) as RecyclerView).visibility = View.GONE
            (it.findViewById<View>(ViewIds.nodata_container) as LinearLayout).visibility = View.VISIBLE
        }
    }

    fun showItems(view: View, list: List<PensionBackedLoanItemApplicationBean>) {
        // Visibility is swapped back only when the recycler is hidden, so repeated calls just
        // refresh the items; if the adapter is not a BackedLoanAdapter, the list is not applied.
        if ((view.findViewById<View>(ViewIds.fragment_backedloan_recycler) as RecyclerView)
            .visibility == View.GONE) {
            (view.findViewById<View>(ViewIds.fragment_backedloan_recycler) as RecyclerView)
                .visibility = View.VISIBLE
            (view.findViewById<View>(ViewIds.nodata_container) as LinearLayout).visibility = View.GONE
        }
        (view.findViewById<RecyclerView>(ViewIds.fragment_backedloan_recycler)?.adapter as? BackedLoanAdapter)
            ?.replaceItems(list)
    }
}
