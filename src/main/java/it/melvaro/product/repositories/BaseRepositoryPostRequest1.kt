package it.melvaro.product.repositories

// postRequest default no-op callback
private val postRequest_Completion: () -> Unit = {}
