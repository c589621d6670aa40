package it.melvaro.product.repositories

import it.melvaro.product.bean.ModelAssociation
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.bean.network.basebean.NetworkBean
import it.melvaro.product.bean.network.responses.EmptyResponse
import it.melvaro.product.retrofit.ApiService
import j.b.g_2
import j.b.h_2
import okhttp3.MultipartBody
import okhttp3.RequestBody

// postMultipart OnSubscribe
private class postMultipart_SubscribeOn(
    val repository: BaseRepository,
    val modelAssociation: ModelAssociation,
    val getMultipartBody: (g_2<Pair<Double, Any>>) -> List<MultipartBody.Part>,
    val jsonBody: RequestBody,
    val saveInDb: (ApplicationBean) -> ApplicationBean,
) : h_2<Pair<Double, Any>> {
    /**
     * Emits exactly one item, progress 1.0 paired with the request result, then completes.
     * getMultipartBody receives the same emitter, so any items it emits arrive before this final
     * one.
     */
    override fun subscribe(emitter: g_2<Pair<Double, Any>>) {
        val pair =
            repository.baseApiService.postMultipart(
                modelAssociation.endpoint.path,
                getMultipartBody(emitter),
                jsonBody,
            )
                .p {
                    // A null parse result becomes EmptyResponse, so saveModelMap always receives a
                    // bean.
                    val networkBean: NetworkBean? = repository.gson.j(it, modelAssociation.networkBeanClass.java)
                    repository.saveModelMap(modelAssociation, networkBean ?: EmptyResponse(), saveInDb) as Any
                }
                .t {
                    repository.errorHandling(modelAssociation.endpoint, it, ApiService.HttpMethod.POST)
                }
                .e()

        emitter.onNext(Pair(1.0, pair))
        emitter.onComplete()
    }
}
