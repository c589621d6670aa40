/*
 * Backs the document upload form: validation rules for the name, surname and fiscal code fields, a
 * bean holding the form values, and an upload request built from the stored configuration. The
 * validation map and the form bean are created lazily on first read and kept in the inherited
 * validationStates and cityResult LiveData. createUploadRequest lists the documents to upload and,
 * when fully configured, adds an e-mail filled from the form bean.
 */
package it.melvaro.product.documentupload

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.address.form.AddressViewModel
import it.melvaro.product.address.form.HeaderUpdater
import it.melvaro.product.address.form.LoadingStateProvider
import it.melvaro.product.bean.application.UploadDocumentFormApplicationBean
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.bean.application.request.DocumentItemToUploadAB
import it.melvaro.product.bean.application.request.DocumentToUploadAB
import it.melvaro.product.bean.application.request.EmailComposer
import it.melvaro.product.extensions.getStringResourceWithSuffix
import it.melvaro.product.state.ProductEnvironmentVariables
import it.melvaro.product.utils.InputTextValidation
import it.melvaro.product.R

open class UploadDocumentsViewModel(application: Application = Application()) : AddressViewModel(application),
        HeaderUpdater, LoadingStateProvider {

    /**
     * Resolved once when the view model is built, so computeTitle returns the same string for the
     * view model's whole lifetime.
     */
    private var title: String = ProductAppApplication.instance.getString(R.string.fragment_upload_documents_title)
    override fun computeTitle(): String = title

    override fun initViewModel() {
        ProductAppApplication.instance.component.inject(this)
    }

    /**
     * On first read, an empty validationStates is filled with one rule per field id, and later
     * reads return that stored map unchanged. Only the fiscal code rule also runs a regex check
     * against fiscalCodeRegex.
     */
    override val validationMap: Map<Int, InputTextValidation>? get() {

        if (validationStates.value == null) {
            (validationStates as MutableLiveData).value = mapOf(
                    R.id.upload_document_name_text to InputTextValidation(ProductAppApplication.instance.getString(R.string.error_edittext_name)),
                    R.id.upload_document_surname_text to InputTextValidation(ProductAppApplication.instance.getString(R.string.error_edittext_surname)),
                    R.id.upload_document_fiscalcode_text to InputTextValidation(ProductAppApplication.instance.getString(R.string.error_edittext_fiscal_code)) { charSequence, observableField, s ->
                        InputTextValidation.validateRegex(InputTextValidation.fiscalCodeRegex, charSequence, observableField, s)
                    }
            ).toMutableMap()
        }
        return validationStates.value
    }

    override val state: LiveData<Int> = MutableLiveData()

    /**
     * With docTypes ["A", "B"] and a spec only for "A", the list holds one item for "A". With no
     * stored configuration, the list is empty and the e-mail is null.
     */
    fun createUploadRequest(): DocumentToUploadAB {

        val configurationFromDb = configurationRepository.getConfigurationFromDb()
        val requiredDocuments = configurationFromDb?.serviceDescriptorsMap?.uploadDocuments?.docTypes?.mapNotNull {

            var title = getStringResourceWithSuffix("document_upload_type", it) ?: getStringResourceWithSuffix(
                    "document_upload_type", it)
            // A doc type with no entry in UPLOAD_DOCUMENT_SPEC is skipped.
            ProductEnvironmentVariables.UPLOAD_DOCUMENT_SPEC[it]?.let { spec ->
                DocumentItemToUploadAB(
                        title, docUploadSpec = spec,
                        docType = it)
            }
        }.orEmpty()

        val configuration = configurationFromDb?.serviceDescriptorsMap?.uploadDocuments
        // The e-mail is only composed when address, subject and message are all configured
        val email = arrayOf(configuration?.email, configuration?.subject, configuration?.message)
                .takeIf { it.all { item -> item != null } }?.toList()?.let { (address, subject, body) ->
                    val formBean = getFormBean() as UploadDocumentFormApplicationBean
                    // Fills the form values into the #name, #surname and #fiscalcode placeholders
                    val fillPlaceholders = { text: String ->
                        text.replace("#name", formBean.name.toString()).replace("#surname", formBean.surname.toString()).replace("#fiscalcode", formBean.fiscalcode.toString())
                    }
                    // For example, the subject "Documents for #name #surname" with name "N" and
                    // surname "S" becomes "Documents for N S". The address is used as configured,
                    // with no placeholders filled.
                    EmailComposer(address as String, fillPlaceholders(subject as String), fillPlaceholders(body as String))
                }


        // The title, description and confirm label come from string resources. The fourth argument
        // is passed as null.
        return DocumentToUploadAB(
                title = ProductAppApplication.instance.getString(R.string.doc_upload_title),
                description = ProductAppApplication.instance.getString(R.string.doc_upload_desc),
                confirmButton = ProductAppApplication.instance.getString(R.string.doc_upload_confirm),
                null,
                documentList = requiredDocuments,
                emailComposer = email)
    }

    /**
     * On the first call an empty UploadDocumentFormApplicationBean is stored in cityResult, so
     * this method and createUploadRequest read the same object on every later call.
     */
    open fun getFormBean(): ApplicationBean? {
        if (cityResult.value == null) {
            (cityResult as MutableLiveData).value = UploadDocumentFormApplicationBean("", "", "", null)
        }

        return cityResult.value
    }

}
