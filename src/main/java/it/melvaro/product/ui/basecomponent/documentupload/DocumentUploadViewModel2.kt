package it.melvaro.product.ui.basecomponent.documentupload

import android.app.Application
import androidx.lifecycle.MutableLiveData
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.bean.application.request.DocumentToUploadAB

class DocumentUploadViewModel2(application: Application = Application()) : NavigationViewModel(application) {

    /**
     * Never reassigned in this class, so the computed title stays empty.
     */
    private var documentName: String = ""

    override fun computeTitle(): String = documentName

    override fun initViewModel() {
        // Dependencies are injected from the application component when the view model is
        // initialised.
        ProductAppApplication.instance.component.inject(this)
    }

    val documentLiveData = MutableLiveData<DocumentToUploadAB>()

    /** The bean sent along with the upload (DefaultBean.NULL when the caller has none). */
    val uploadConfigLiveData = MutableLiveData<ApplicationBean?>()

}
