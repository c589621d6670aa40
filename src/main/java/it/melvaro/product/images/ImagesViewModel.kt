/*
 * Gives the image document screen its view model. It injects dependencies through the application
 * component and returns a title read once from string resources.
 */
package it.melvaro.product.images

import android.app.Application
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.address.form.DocumentViewModel
import it.melvaro.product.R

class ImagesViewModel(application: Application = Application()) : DocumentViewModel(application) {

    override fun initViewModel() {
        ProductAppApplication.instance.component.inject(this)
    }

    public override fun computeTitle(): String {
        return title2
    }

    private var title2: String = ProductAppApplication.instance.getString(R.string.fragment_document_title)

}
