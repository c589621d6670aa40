package it.melvaro.product.repositories

// postUploadDocumentation default no-op callback
private val postUploadDocumentation_Completion: () -> Unit = {
}
