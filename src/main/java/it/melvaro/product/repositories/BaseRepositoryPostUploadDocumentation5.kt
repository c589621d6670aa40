package it.melvaro.product.repositories

import it.melvaro.product.bean.DefaultBean
import j.b.e0.f_2

// postUploadDocumentation OnNext
private fun <T> postUploadDocumentation_OnNext(
    onProgress: (Any) -> Unit,
    completion: (Any) -> Unit,
): f_2<Pair<Double, Any?>> =
    f_2 {
        // Below 1 is progress; 1.0 or more delivers the result, with null becoming
        // DefaultBean.NULL.
        if (it.first < 1) {
            onProgress(it.first)
        } else {
            completion(it.second ?: DefaultBean.NULL)
        }
    }
