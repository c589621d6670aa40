package it.melvaro.product.members.switches

import android.app.Application
import androidx.lifecycle.LiveData
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.address.form.DocumentsHeaderViewModel
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.repositories.SwitchRepository
import it.melvaro.product.R
import javax.inject.Inject

class SwitchViewModel2 @JvmOverloads constructor(
    application: Application = Application()
) : DocumentsHeaderViewModel(
    application = application
) {

    /**
     * Set in initViewModel. Reading switchData before injection throws because the property is
     * lateinit.
     */
    @Inject
    lateinit var switchRepository: SwitchRepository

    private val title: String =
        ProductAppApplication.instance.getString(R.string.fragment_switch_investment_header_title)

    override fun computeTitle(): String = title

    override fun initViewModel() {
        ProductAppApplication.instance.component.inject(this)
    }

    val switchData: LiveData<ApplicationBean>
        get() {
            // A fetch starts only when there is no bean and loading is explicitly false. A null
            // loading value, or a load in progress, starts no request.
            if (applicationBeanLiveData.value == null
                && loadingLiveData.value == false
            ) {

                switchRepository.getSwitch(
                    loadingCallback = { showLoading() },
                    successCallback = {
                        hideLoading()
                        checkAction(applicationBean = it)
                    }
                )
            }
            // Every read returns the same LiveData whether or not a fetch was started.
            return applicationBeanLiveData
        }
}
