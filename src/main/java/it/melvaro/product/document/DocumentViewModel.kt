/*
 * Supplies the document screen's title from a string resource and has the application component
 * inject its dependencies when the view model is initialised.
 */
package it.melvaro.product.document

import android.app.Application
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.address.form.DocumentViewModel as BaseDocumentViewModel
import it.melvaro.product.R

class DocumentViewModel(application: Application = Application()) : BaseDocumentViewModel(application) {

    /**
     * The title string is read once, when the view model is constructed.
     */
    private var title3 = ProductAppApplication.instance.getString(R.string.fragment_document_title)

    override fun computeTitle(): String = title3

    override fun initViewModel() {
        ProductAppApplication.instance.component.inject(this)
    }
}
