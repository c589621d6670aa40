package it.melvaro.product.repositories

import it.melvaro.product.bean.ModelAssociation
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.bean.network.basebean.NetworkBean
import it.melvaro.product.bean.network.responses.EmptyResponse
import it.melvaro.product.retrofit.ApiService
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import okhttp3.MultipartBody
import okhttp3.RequestBody

// postMultipart OnSubscribe
internal class postMultipart_SubscribeOn(
    val repository: BaseRepository,
    val modelAssociation: ModelAssociation,
    val getMultipartBody: (FlowableEmitter<Pair<Double, Any>>) -> List<MultipartBody.Part>,
    val jsonBody: RequestBody,
    val saveInDb: (ApplicationBean) -> ApplicationBean,
) : FlowableOnSubscribe<Pair<Double, Any>> {
    /**
     * Emits exactly one item, progress 1.0 paired with the request result, then completes.
     * getMultipartBody receives the same emitter, so any items it emits arrive before this final
     * one.
     */
    override fun subscribe(emitter: FlowableEmitter<Pair<Double, Any>>) {
        val pair =
            repository.baseApiService.postMultipart(
                modelAssociation.endpoint.path,
                getMultipartBody(emitter),
                jsonBody,
            )
                .map {
                    // A null parse result becomes EmptyResponse, so saveModelMap always receives a
                    // bean.
                    val networkBean: NetworkBean? = repository.gson.fromJson(it, modelAssociation.networkBeanClass.java)
                    repository.saveModelMap(modelAssociation, networkBean ?: EmptyResponse(), saveInDb) as Any
                }
                .doOnError {
                    repository.errorHandling(modelAssociation.endpoint, it, ApiService.HttpMethod.POST)
                }
                .blockingGet()

        emitter.onNext(Pair(1.0, pair))
        emitter.onComplete()
    }
}
