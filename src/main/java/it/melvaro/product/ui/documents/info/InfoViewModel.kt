/*
 * Specialises the base documents view model for the info section by pairing the INFO section with
 * the DOCUMENTS_FUND endpoint, and takes its title from the shared document title string through
 * the application instance.
 */
package it.melvaro.product.ui.documents.info

import android.app.Application
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.bean.db.DocumentItemRealmBean
import it.melvaro.product.login.Endpoint
import it.melvaro.product.address.form.BaseDocumentsViewModel
import it.melvaro.product.R

class InfoViewModel(application: Application = Application()) : BaseDocumentsViewModel(application) {
    override fun computeTitle(): String = ProductAppApplication.instance.getString(R.string.fragment_document_title)
    override val documentSection = DocumentItemRealmBean.DOCSECTION.INFO
    override val documentCategory = Endpoint.DOCUMENTS_FUND
}
