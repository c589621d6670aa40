/*
 * Base view model for the fullscreen viewer. initViewModel injects documentsRepository and other
 * dependencies from the application component, and the title is always the empty string because
 * nothing assigns it.
 */
package it.melvaro.product.ui.activities.fullscreen

import android.app.Application
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.address.form.NavigationViewModel
import it.melvaro.product.repositories.DocumentsRepository

open class FullscreenViewModel(application: Application = Application()) :
    NavigationViewModel(application) {

    private var title: String = ""
    override fun initViewModel() {
        ProductAppApplication.instance.component.inject(this)
    }


    override fun computeTitle() = title

    lateinit var documentsRepository: DocumentsRepository
}
