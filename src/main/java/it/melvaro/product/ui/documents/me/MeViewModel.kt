/*
 * Specialises the base documents view model for the ME section with the DOCUMENTS endpoint. Its
 * title uses the same document title string as the info model, read through the application
 * instance.
 */
package it.melvaro.product.ui.documents.me

import android.app.Application
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.bean.db.DocumentItemRealmBean
import it.melvaro.product.login.Endpoint
import it.melvaro.product.address.form.BaseDocumentsViewModel
import it.melvaro.product.R

class MeViewModel(application: Application = Application()) : BaseDocumentsViewModel(application) {
    override fun computeTitle(): String = ProductAppApplication.instance.getString(R.string.fragment_document_title)
    override val documentSection = DocumentItemRealmBean.DOCSECTION.ME
    override val documentCategory = Endpoint.DOCUMENTS
}
