package it.melvaro.product.state

/**
 * Page limits of the documents a user uploads, by document type.
 */
object ProductEnvironmentVariables {
    /** Documents sent from the upload screen: identity document and signed forms. */
    val UPLOAD_DOCUMENT_SPEC: HashMap<String, PageRange> get() = DefaultDocumentUploadState.signedPages

    /** Documents attached to a password recovery: the identity document. */
    val RECOVERY_UPLOAD_SPEC: HashMap<String, PageRange> get() = DefaultDocumentUploadState.flagE
}
