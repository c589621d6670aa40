package it.melvaro.product.repositories

// getRequestSingleFromRealm default no-op callback
private val getRequestSingleFromRealm_Completion: () -> Unit = {}
