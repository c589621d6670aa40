/*
 * Backs the switch choice screens. It loads the stored switch application bean into the shared
 * applicationBeanLiveData, supplies the screen title, and uses HeaderUpdater's default header
 * updates. initViewModel must inject the repository before getSwitchLiveData is called.
 */
package it.melvaro.product.members.switches.control

import android.app.Application
import androidx.lifecycle.LiveData
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.address.form.DocumentsHeaderFragment
import it.melvaro.product.address.form.HeaderUpdater
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.repositories.SwitchRepository
import it.melvaro.product.R

class SwitchChoiceViewModel @JvmOverloads constructor(application: Application = Application()) :
    NavigationViewModel(application), HeaderUpdater {


    /**
     * This is set only by the injection in initViewModel. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var switchRepository: SwitchRepository

    /**
     * The title is resolved once, when the object is constructed.
     */
    private var title: String = ProductAppApplication.instance.getString(
        R.string.fragment_switch_investment_header_title
    )

    override fun computeTitle(): String = title


    override fun initViewModel() {
        ProductAppApplication.instance.component.inject(this)
    }

    override fun updateHeader(
        fragment: DocumentsHeaderFragment?,
        title: String?,
        subtitle: String?
    ) {
        // Explicitly delegates to the HeaderUpdater interface implementation rather than to
        // NavigationViewModel.
        super<HeaderUpdater>.updateHeader(fragment, title, subtitle)
    }

    override fun updateFullHeader(
        fragment: DocumentsHeaderFragment?,
        title: String?,
        subtitle: String?,
        description: String?
    ) {
        super<HeaderUpdater>.updateFullHeader(
            fragment,
            title,
            subtitle,
            description

        )
    }


    /**
     * Each call reads the switch synchronously from the database and assigns it with setValue,
     * which must run on the main thread. The same shared LiveData instance is returned, so
     * existing observers get the fresh value.
     */
    fun getSwitchLiveData(): LiveData<ApplicationBean> = applicationBeanLiveData.apply {
        value = switchRepository.getSwitchFromDb()
    }
}
