package it.melvaro.product.repositories

import it.melvaro.product.addressbinding.createMultipartBody
import it.melvaro.product.bean.application.request.DocumentToUploadAB
import io.reactivex.FlowableEmitter
import okhttp3.MultipartBody

// postUploadDocumentation multipart body builder
private class postUploadDocumentation_SubscribeOn(private val documentToUploadAB: DocumentToUploadAB) : (FlowableEmitter<Pair<Double, Any>>) -> List<MultipartBody.Part> {
    /**
     * Passes the emitter along so createMultipartBody can push items into the same stream that
     * later carries the result.
     */
    override fun invoke(emitter: FlowableEmitter<Pair<Double, Any>>): List<MultipartBody.Part> =
        createMultipartBody(documentToUploadAB, emitter)
}
