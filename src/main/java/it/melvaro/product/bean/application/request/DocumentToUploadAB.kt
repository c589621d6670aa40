/*
 * Parcelable holder for a document-upload request: screen texts, a target endpoint, email data and
 * the documents to upload, passed between Android components as one parcel.
 */
package it.melvaro.product.bean.application.request

import it.melvaro.product.bean.application.basebean.ParcelableApplicationBean
import it.melvaro.product.login.Endpoint
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DocumentToUploadAB(var title: String?,
                              var description: String?,
                              var confirmButton: String?,
                              var endpoint: Endpoint?,
                              var emailComposer: EmailComposer?,
                              var documentList: List<DocumentItemToUploadAB>?) : ParcelableApplicationBean {
    /**
     * No-arg constructor leaves every field null, for callers that set properties one by one.
     */
    constructor() : this(null, null, null, null, null, null)
}
