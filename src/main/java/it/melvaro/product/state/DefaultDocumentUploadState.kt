package it.melvaro.product.state

/**
 * Named arguments repeat defaults; flagB, maps and flagH keep constructor values.
 */
object DefaultDocumentUploadState : DocumentUploadState(
   flagA = true,
   flagC = false,
   flagD = false
) {
    val defaultOff: Boolean = false
    val defaultOn: Boolean = true
}
