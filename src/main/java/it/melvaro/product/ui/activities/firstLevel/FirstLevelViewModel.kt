/*
 * Provides the view model for FirstLevelActivity. initViewModel fills documentsRepository and
 * other dependencies from the application component. The title stays the empty string, and
 * downloading exposes the inherited loadingLiveData.
 */
package it.melvaro.product.ui.activities.firstLevel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.address.form.DocumentDownloader
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.repositories.DocumentsRepository

class FirstLevelViewModel(application: Application = Application()) :
    NavigationViewModel(application), DocumentDownloader {
    override fun initViewModel() {
        ProductAppApplication.instance.component.inject(this)
    }

    private var title: String = ""


    override fun computeTitle() = title

    /**
     * This is set only by injection in initViewModel, and reading it before that throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var documentsRepository: DocumentsRepository

    private var loadingState = loadingLiveData

    override val downloading get() = loadingState

    init {
        // created but never kept
        MutableLiveData<Any>()
    }
}
