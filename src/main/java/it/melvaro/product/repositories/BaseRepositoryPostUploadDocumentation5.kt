package it.melvaro.product.repositories

import it.melvaro.product.bean.DefaultBean
import io.reactivex.functions.Consumer

// postUploadDocumentation OnNext
private fun <T> postUploadDocumentation_OnNext(
    onProgress: (Any) -> Unit,
    completion: (Any) -> Unit,
): Consumer<Pair<Double, Any?>> =
    Consumer {
        // Below 1 is progress; 1.0 or more delivers the result, with null becoming
        // DefaultBean.NULL.
        if (it.first < 1) {
            onProgress(it.first)
        } else {
            completion(it.second ?: DefaultBean.NULL)
        }
    }
