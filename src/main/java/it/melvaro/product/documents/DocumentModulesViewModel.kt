/*
 * Configures the shared document-list view model for the modules section. It sets the section to
 * MODULES and the endpoint category to DOCUMENTS_FUND, and it supplies a header title.
 */
package it.melvaro.product.documents

import android.app.Application
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.address.form.BaseDocumentsViewModel
import it.melvaro.product.bean.db.DocumentItemRealmBean
import it.melvaro.product.login.Endpoint
import it.melvaro.product.R

class DocumentModulesViewModel(application: Application = Application()) : BaseDocumentsViewModel(application) {

    override val documentSection: DocumentItemRealmBean.DOCSECTION = DocumentItemRealmBean.DOCSECTION.MODULES
    override val documentCategory: Endpoint = Endpoint.DOCUMENTS_FUND


    public override fun computeTitle(): String {
        return title
    }

    /**
     * The title is read from string resources through the application singleton once, when the
     * instance is built, and is returned unchanged after that.
     */
    private var title: String = ProductAppApplication.instance.getString(R.string.fragment_document_title)
}
