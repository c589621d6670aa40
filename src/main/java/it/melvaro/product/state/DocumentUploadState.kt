package it.melvaro.product.state

import it.melvaro.product.bean.application.request.DocumentItemPageToUploadAB

/**
 * Document upload settings, with page settings per document type.
 */
open class DocumentUploadState(
    val flagA: Boolean = true,
    val flagB: Boolean = false,
    val flagC: Boolean = false,
    val flagD: Boolean = false,
    val flagE: HashMap<String, PageRange> =
        hashMapOf(
            DocumentItemPageToUploadAB.Companion.DOC_UPLOAD_TYPE.DOCUMENTO_IDENTITA.type to
                PageRange(2, 1)
        ),
    val documentPages: Boolean = false,
    val signedPages: HashMap<String, PageRange> =
        hashMapOf(
            DocumentItemPageToUploadAB.Companion.DOC_UPLOAD_TYPE.DOCUMENTO_IDENTITA.type to
                PageRange(2, 1),
            DocumentItemPageToUploadAB.Companion.DOC_UPLOAD_TYPE.DOCUMENTO_FIRMATO.type to
                PageRange(4, 1)
        ),
    val flagH: Boolean = false
)
