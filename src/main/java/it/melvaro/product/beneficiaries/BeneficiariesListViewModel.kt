/*
 * Backs the beneficiaries list screen: it returns a fixed header title from a string resource,
 * starts the beneficiaries request through the injected repository while driving the inherited
 * loading state, checks a flag on the stored profile, and switches the empty-state views. Both
 * repositories are lateinit and filled by initViewModel, so it must run before loadBeneficiaries
 * or hasLegalProfile, or Kotlin throws UninitializedPropertyAccessException.
 */
package it.melvaro.product.beneficiaries

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.ViewIds
import it.melvaro.product.bean.application.ProfileApplicationBean
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.alerts.canEditBeneficiaries
import it.melvaro.product.repositories.BeneficiariesRepository
import it.melvaro.product.repositories.UserRepository
import it.melvaro.product.address.form.HeaderUpdater
import it.melvaro.product.address.form.LoadingStateProvider
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.R
import javax.inject.Inject

class BeneficiariesListViewModel(application: Application = Application()) : NavigationViewModel(application),
    HeaderUpdater,
    LoadingStateProvider {

    override val state: LiveData<Int> = MutableLiveData()

    private var title: String =
        ProductAppApplication.instance.getString(R.string.fragment_beneficiaries_title)

    override fun computeTitle(): String {
        return title
    }

    @Inject
    lateinit var beneficiariesRepository: BeneficiariesRepository

    @Inject
    lateinit var userRepository: UserRepository

    override fun initViewModel() {
        ProductAppApplication.instance.component.inject(this)
    }



    // A new request is started only while nothing is loading; otherwise the current data is returned
    fun loadBeneficiaries(onCallTerminate: () -> Unit): LiveData<ApplicationBean> = when (loadingLiveData.value) {
        // Only an explicit false starts a request; a null loading value falls to else just like
        // true and returns the existing applicationBeanLiveData.
        false -> {
            get {
                beneficiariesRepository.getBeneficiaries({ showLoading() }, {
                    // Loading is hidden before onCallTerminate runs, so the caller's callback sees
                    // it already cleared.
                    hideLoading()
                    onCallTerminate.invoke()
                }, {
                    // The retry lambda calls loadBeneficiaries again with the same callback, so a
                    // repeat goes through the same loading check.
                    checkAction(bean = it) { loadBeneficiaries(onCallTerminate) }
                })
            }
        }
        else -> applicationBeanLiveData
    }

    fun hasLegalProfile(): Boolean {
        // The safe cast yields null for a missing profile or any other bean type, and both return
        // false; true needs a ProfileApplicationBean with canEditBeneficiaries set.
        val me: ProfileApplicationBean? = userRepository.getMeFromDB() as? ProfileApplicationBean

        if (me != null && me.canEditBeneficiaries) {
            return true
        }
        return false
    }

    fun showNoData(viewContainer: View, noDataContainer: View) {
        // The block given to the inherited showNoData hides the list, sets the empty-state title
        // and makes the secondary message visible before setting its text.
        showNoData(noDataContainer) {
            viewContainer.visibility = View.GONE

            noDataContainer.findViewById<TextView>(ViewIds.nodata_text)
                .setText(R.string.no_beneficiaries)

            noDataContainer.findViewById<TextView>(ViewIds.nodata_message_text).apply {
                visibility = View.VISIBLE
            }.also {
                noDataContainer.findViewById<TextView>(ViewIds.nodata_message_text)
                    .setText(R.string.no_beneficiaries_message)
            }
        }
    }

    fun showData(viewContainer: View, noDataContainer: View) {
        // Passes the same empty-state container to the inherited showNoData with a block that only
        // hides viewContainer.
        showNoData(noDataContainer) {
            viewContainer.visibility = View.GONE
        }

    }

}
