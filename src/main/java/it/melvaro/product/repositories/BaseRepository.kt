/*
 * Base repository that turns Retrofit calls, Gson parsing, MapStruct mapping and Realm storage
 * into RxJava chains that report back through plain callbacks. Network paths parse the raw
 * response into a NetworkBean, map it to an ApplicationBean, pass it through a saveInDb function
 * and hand the result to completion. By default saveInDb empties that Realm class and inserts the
 * bean. Any failure becomes an ErrorBean through errorHandling, which checks reachability first
 * and reads server error bodies with getErrorMessage, so callers usually get errors as ordinary
 * results. Multipart uploads go through postMultipart_SubscribeOn, which waits for the response
 * and emits a (progress, result) pair. Injection runs in init, so injected fields are set once
 * construction finishes.
 */
package it.melvaro.product.repositories

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.Maybe
import io.reactivex.Single
import io.realm.Realm
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.bean.DefaultBean
import it.melvaro.product.bean.ModelAssociation
import it.melvaro.product.bean.application.ErrorBean
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.bean.application.request.DocumentToUploadAB
import it.melvaro.product.bean.mapper.ApplicationMapper
import it.melvaro.product.bean.mapper.NetworkMapper
import it.melvaro.product.bean.mapper.RealmMapper
import it.melvaro.product.bean.network.basebean.ErrorItem
import it.melvaro.product.bean.network.basebean.NetworkBean
import it.melvaro.product.bean.network.requests.EmptyRequest
import it.melvaro.product.bean.network.responses.EmptyResponse
import it.melvaro.product.bean.network.responses.parser.IParser
import it.melvaro.product.core.AnalyticsTracker
import it.melvaro.product.extensions.backgroundToMainFlowable
import it.melvaro.product.extensions.backgroundToMainObservable
import it.melvaro.product.extensions.backgroundToMainSingle
import it.melvaro.product.alerts.toErrorMessage
import it.melvaro.product.addressbinding.createMultipartBody
import it.melvaro.product.extensions.toNetworkBean
import it.melvaro.product.extensions.toRealmObject
import it.melvaro.product.login.ContentType
import it.melvaro.product.login.Endpoint
import it.melvaro.product.login.GrantType
import it.melvaro.product.login.HeaderBuilder
import it.melvaro.product.network.request.path.PathProvider
import it.melvaro.product.retrofit.ApiService
import it.melvaro.product.services.reachability.ReachabilityService
import it.melvaro.product.utils.ResponseCode
import it.melvaro.product.R

import java.net.SocketTimeoutException

import javax.inject.Inject

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.mapstruct.factory.Mappers

import retrofit2.HttpException
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.FlowableOnSubscribe
import okhttp3.RequestBody
import org.reactivestreams.Subscription

/**
 * Open so subclasses can add endpoints and override inject; every public request method depends on
 * the injected fields below.
 */
open class BaseRepository {
    /**
     * MapStruct mappers are created once per repository instance. They are declared above init, so
     * they exist before inject runs.
     */
    val applicationMapper = Mappers.getMapper(ApplicationMapper::class.java)
    val realmMapper = Mappers.getMapper(RealmMapper::class.java)
    val networkMapper = Mappers.getMapper(NetworkMapper::class.java)

    /**
     * Injected fields are lateinit: reading one before inject() completes throws
     * UninitializedPropertyAccessException. baseApiService is the default service for every
     * request method.
     */
    @Inject
    lateinit var baseApiService: ApiService

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var reachabilityService: ReachabilityService

    @Inject
    lateinit var analyticsManager: AnalyticsTracker

    /**
     * Because init calls an open method, a subclass override of inject runs before that subclass's
     * own property initializers.
     */
    init {
        inject()
    }

    /**
     * SINGLE GET REQUEST
     */
    fun getRequest(modelAssociation: ModelAssociation,
                   onStart: () -> Unit = {},
                   completion: (result: Any) -> Unit,
                   params: Map<String,String> = emptyMap(),
                   apiService: ApiService = baseApiService,
                   saveInDb: (applicationBean: ApplicationBean) -> ApplicationBean = { saveInDbWithDeletion(it) }) {

        // completion receives either what saveInDb returned or an ErrorBean, since onErrorReturn
        // turns errors into values; the printStackTrace consumer only sees errors raised after
        // that point.
        getRequestSingleFromNetwork(apiService, modelAssociation, params)
                .map<Any> { networkBean ->
                    ApplicationMapper.map(applicationMapper, networkBean)
                    // The value returned by saveInDb becomes the emitted result, so a custom
                    // saveInDb can replace what completion receives.
                    saveInDb(ApplicationMapper.map(applicationMapper, networkBean))
                }
                .onErrorReturn { throwable -> errorHandling(modelAssociation.endpoint,throwable, ApiService.HttpMethod.GET) }
                .backgroundToMainSingle()
                .doOnSubscribe{onStart()}
                .subscribe({ result -> completion(result) }, { throwable -> throwable.printStackTrace() })
    }

    /**
     * CREATE MAYBE
     * first result between realm data and data from api (saved in local db)
     * -> if the app is not online will have only stored data
     */
    private fun getRequestFromDbAndNetworkFirst(service: ApiService = baseApiService,
                                          modelAssociation: ModelAssociation,
                                          params: Map<String,String>,
                                          dbQuery: (ModelAssociation) -> Any,
                                          saveInDb: (ApplicationBean) -> ApplicationBean
    ): Maybe<Any> {
        // When this flag is true, no network call is built at all and only the dbQuery result, or
        // an ErrorBean if it fails, is emitted.
        return if(ProductAppApplication.instance.viewModel.stateLiveData.value == true){
            getRequestSingleFromRealm(modelAssociation, dbQuery).toMaybe()
                .onErrorReturn { throwable -> errorHandling(modelAssociation.endpoint, throwable, ApiService.HttpMethod.GET) }
        }else{
            // The first item that is not DefaultBean.NULL wins: with an empty store
            // (dbQueryFindAll returns NULL) the network result is taken. A network ErrorBean
            // passes the filter. If both items are NULL the Maybe completes empty.
            getRequestSingleFromRealm(modelAssociation, dbQuery)
                .concatWith(getRequestSingleFromNetwork(service, modelAssociation, params)
                    .map<Any> { networkBean -> saveModelMap(modelAssociation,networkBean, saveInDb) }
                    .onErrorReturn { throwable -> errorHandling(modelAssociation.endpoint, throwable, ApiService.HttpMethod.GET) }
                ).filter{any -> any != DefaultBean.NULL }.firstElement()
        }
    }

    /**
     * CREATE FLOWABLE
     * realm data, then data from api saved in local db
     * -> if the app is not online will have only stored data
     */
    private fun getRequestFromDbAndNetworkFlowable(service: ApiService = baseApiService,
                                             modelAssociation: ModelAssociation,
                                             params: Map<String,String>,
                                             dbQuery: (ModelAssociation) -> Any,
                                             saveInDb: (ApplicationBean) -> ApplicationBean
    ): Flowable<Any>{
        // With the flag true, the stream holds only the stored data; otherwise it emits two items,
        // stored data then the saved network result, so subscribers may get completion twice.
        return if(ProductAppApplication.instance.viewModel.stateLiveData.value == true){
            getRequestSingleFromRealm(modelAssociation, dbQuery)
                .toFlowable()
                .onErrorReturn { throwable -> errorHandling(modelAssociation.endpoint, throwable, ApiService.HttpMethod.GET) }
        }else{
            // The Realm query is run when this chain is built, before the network request, so the
            // first item is a snapshot taken at call time.
            getRequestSingleFromRealm(modelAssociation, dbQuery)
                .concatWith(getRequestSingleFromNetwork(service, modelAssociation, params)
                    .map<Any> { networkBean -> saveModelMap(modelAssociation,networkBean, saveInDb) }
                    .onErrorReturn { throwable -> errorHandling(modelAssociation.endpoint, throwable, ApiService.HttpMethod.GET) }
                )
        }
    }

    /**
     * CREATE FLOWABLE
     * data from api saved in local db, then realm data
     */
    private fun getRequestFromNetworkAndRealmFlowable(service: ApiService = baseApiService,
                                                      modelAssociation: ModelAssociation,
                                                      params: Map<String,String>,
                                                      dbQuery: (ModelAssociation) -> Any,
                                                      saveInDb: (ApplicationBean) -> ApplicationBean
    ): Flowable<Any>{
        // Emits the saved network result (or an ErrorBean) first and the stored data second. The
        // Realm read inside concatWith is also run eagerly, at assembly, before the request.
        return getRequestSingleFromNetwork(service, modelAssociation, params)
            .map<Any> { networkBean -> saveModelMap(modelAssociation,networkBean, saveInDb) }
            .onErrorReturn { throwable -> errorHandling(modelAssociation.endpoint, throwable, ApiService.HttpMethod.GET) } .concatWith(getRequestSingleFromRealm(modelAssociation, dbQuery))
    }

    /**
     * get only realm data
     */
    fun getRequestFromRealm(modelAssociation: ModelAssociation,
                            onStart: () -> Unit = {},
                            completion: (result: Any) -> Unit,
                            dbQuery: (ModelAssociation) -> Any = { dbQueryFindAll(it) }
    ) {
        // The dbQuery runs on the calling thread as soon as this method is called, because
        // Single.just takes an already computed value.
        getRequestSingleFromRealm(modelAssociation, dbQuery)
            .backgroundToMainSingle()
            .doOnSubscribe{onStart()}
            .subscribe({ result -> completion(result) }, { throwable -> throwable.printStackTrace() })
    }

    /**
     * realm data, then data from api saved in local db
     */
    fun getRequestFromRealmAndNetwork(modelAssociation: ModelAssociation,
                                      onStart: () -> Unit = {},
                                      onTerminate: () -> Unit = {},
                                      completion: (result: Any) -> Unit,
                                      dbQuery: (ModelAssociation) -> Any = { dbQueryFindAll(it) },
                                      saveInDb: (applicationBean: ApplicationBean) -> ApplicationBean = { saveInDbWithDeletion(it) },
                                      params: Map<String, String> = emptyMap(),
                                      apiService: ApiService = baseApiService) {
        // doOnTerminate fires on either completion or error of the two-item stream, after every
        // completion call has been made.
        getRequestFromDbAndNetworkFlowable(apiService, modelAssociation, params, dbQuery, saveInDb)
            .backgroundToMainFlowable()
            .doOnSubscribe{onStart()}
            .doOnTerminate { onTerminate() }
            .subscribe({ result -> completion(result) }, { throwable -> throwable.printStackTrace() })
    }


    /**
     * first result between realm data and data from api saved in local db
     */
    fun getRequestFromRealmAndNetworkFirst(modelAssociation: ModelAssociation,
                                           onStart: () -> Unit = {},
                                           onTerminate: () -> Unit = {},
                                           completion: (result: Any) -> Unit,
                                           dbQuery: (ModelAssociation) -> Any = { dbQueryFindAll(it) },
                                           saveInDb: (applicationBean: ApplicationBean) -> ApplicationBean = { saveInDbWithDeletion(it) },
                                           params: Map<String, String> = emptyMap(),
                                           apiService: ApiService = baseApiService) {
        // onTerminate runs only after a successful value; an empty Maybe or an error calls neither
        // completion nor onTerminate.
        backgroundToMainObservable(getRequestFromDbAndNetworkFirst(apiService, modelAssociation, params, dbQuery, saveInDb))
            .doOnSubscribe{onStart()}
            .subscribe({ result ->
                completion(result)
                onTerminate()
            }, { throwable -> throwable.printStackTrace() })
    }

    /**
     * first result of data from api saved in local db or, when the api fails, realm data
     */
    fun getRequestFromNetworkAndRealm(modelAssociation: ModelAssociation,
                                      onStart: () -> Unit = {},
                                      completion: (result: Any) -> Unit,
                                      params: Map<String, String> = emptyMap(),
                                      onError: (errorBean: ErrorBean) -> Unit = {},
                                      dbQuery: (ModelAssociation) -> Any = { dbQueryFindAll(it) },
                                      saveInDb: (applicationBean: ApplicationBean) -> ApplicationBean = { saveInDbWithDeletion(it) },
                                      apiService: ApiService = baseApiService
    ) {
        // A network ErrorBean is reported to onError and dropped, so the stored data becomes the
        // first element. Stored DefaultBean.NULL is not filtered and reaches completion.
        getRequestFromNetworkAndRealmFlowable(apiService, modelAssociation, params, dbQuery, saveInDb)
            .backgroundToMainFlowable()
            .doOnSubscribe{onStart()}
            // errors are reported through onError and skipped, so the realm data can follow
            .filter { result ->
                if (result is ErrorBean) onError(result)
                // firstElement then cancels the rest: after a successful network item, the stored
                // item is never delivered.
                result !is ErrorBean
            }
            .firstElement()
            .subscribe({ result -> completion(result) }, { throwable -> throwable.printStackTrace() })
    }

    /**
     * CREATE SINGLE
     */
    private fun getRequestSingleFromNetwork(service: ApiService,
                                   modelAssociation: ModelAssociation,
                                   params: Map<String, String>
    ): Single<out NetworkBean> {
        // A new parser is created reflectively for each response, so the parser class needs an
        // accessible no-argument constructor. A failed cast or parse surfaces as a stream error,
        // which callers turn into an ErrorBean.
        return service.get(modelAssociation.endpoint.path, params)
            .map { string -> (modelAssociation.parser.java.newInstance() as IParser).parse(gson,modelAssociation,string) }
    }
    /**
     * create single from realm query
     */
    private fun getRequestSingleFromRealm(association: ModelAssociation,
                                          dbQuery: (ModelAssociation) -> Any
    ): Single<Any> {
        // dbQuery is evaluated immediately here, not on subscription; the returned Single just
        // replays that value.
        return Single.just(dbQuery(association))
    }

    /**
     * create single from realm query
     */
    private fun getRequestSingleFromRealm(association: ModelAssociation,
                                  doOnSubscribe: (() -> Unit) = { },
                                  doOnSuccess: (() -> Unit) = { }
    ): Single<Any> {
        // Wraps the Realm read with subscribe and success hooks supplied by the caller.
        return getRequestSingleFromRealm(association)
            .doOnSubscribe{ doOnSubscribe() }
            .doOnSuccess{doOnSuccess()}
    }

    /**
     * CREATE FLOWABLE MULTIPART
     */
    private fun postMultipart(modelAssociation: ModelAssociation,
                              bodyParts: (emitter: FlowableEmitter<Pair<Double, Any>>) -> List<MultipartBody.Part>,
                              bean: NetworkBean,
                              saveInDb: (ApplicationBean) -> ApplicationBean
    ): Flowable<Pair<Double, Any>> {
        // The JSON body is built once, before subscription, and sent as the "body" part.
        val bodyBuilder = gson.toJson(bean).toRequestBody(ContentType.JSON.value.toMediaTypeOrNull())
        // Each subscription runs postMultipart_SubscribeOn and so sends the request again with the
        // same JSON body. LATEST keeps only the newest pair when the subscriber lags.
        return Flowable.create(postMultipart_SubscribeOn(this, modelAssociation, bodyParts, bodyBuilder, saveInDb), BackpressureStrategy.LATEST)
    }


    /**
     * POST
     */
    fun postRequest(requestMethod: ApiService.HttpMethod = ApiService.HttpMethod.POST,
                    modelAssociation: ModelAssociation,
                    networkBean: NetworkBean = EmptyRequest(),
                    endpointParam: String? = null,
                    onStart: () -> Unit = {},
                    completion: (result: Any) -> Unit,
                    params: Map<String, String> = emptyMap(),
                    pathParams: Map<String, String?> = emptyMap(),
                    apiService: ApiService = baseApiService,
                    saveInDb: (applicationBean: ApplicationBean) -> ApplicationBean = { saveInDbWithDeletion(it) }
    ) {
        // The Single already carries ErrorBean values for failures, so completion receives both
        // outcomes.
        postRequestSingleFromNetwork(apiService, requestMethod, modelAssociation, networkBean, endpointParam, saveInDb, params, pathParams)
            .backgroundToMainSingle()
            .doOnSubscribe{onStart()}
            .subscribe({ result -> completion(result) }, { throwable -> throwable.printStackTrace() })
    }
    /**
     * CREATE SINGLE
     */
    private fun postRequestSingleFromNetwork(service: ApiService = baseApiService,
                                              requestMethod: ApiService.HttpMethod,
                                              modelAssociation: ModelAssociation,
                                              bean: NetworkBean,
                                              endpointParam: String? = null,
                                              saveInDb: (applicationBean: ApplicationBean) -> ApplicationBean,
                                              params: Map<String,String> = emptyMap(),
                                              pathParams: Map<String, String?> = emptyMap()
    ): Single<Any> {
        // body starts as endpointParam; for POST without endpointParam it is replaced by the
        // bean's JSON.
        var body = endpointParam
        var path = modelAssociation.endpoint.path
        // Each key is replaced literally everywhere it occurs in the path; null values leave the
        // key untouched. Example: "items/{id}" with {"{id}" to "7"} becomes "items/7".
        for (key in pathParams.keys) {
            val value = pathParams[key]
            if (value != null) path = path.replace(key, value)
        }
        // True only for SIGNIN when endpointParam is exactly "grant_type=" followed by the refresh
        // grant value; it selects the refresh-token headers and the LOGOUT action.
        val isRefreshToken = modelAssociation.endpoint == Endpoint.SIGNIN && endpointParam == "grant_type="+GrantType.REFRESH.value
        return when (requestMethod) {
            ApiService.HttpMethod.PUT -> {
                // PUT, DELETE and PATCH fall back to EmptyResponse when Gson yields null, and use
                // errorHandling's default REFRESH_TOKEN action.
                service.put(path, params, gson.toJson(bean) ?: "")
                    .map<Any> { response -> saveModelMap(modelAssociation, gson.fromJson(response, modelAssociation.networkBeanClass.java) ?: EmptyResponse(), saveInDb) }
                    .onErrorReturn { throwable -> errorHandling(modelAssociation.endpoint, throwable, requestMethod) }
            }
            ApiService.HttpMethod.POST -> {
                // A form-style endpointParam is sent as a STRING body; otherwise the bean is sent
                // as JSON.
                if (endpointParam == null) body = gson.toJson(bean)
                val contentType = if (endpointParam == null) ContentType.JSON else ContentType.STRING
                service.post(path, params, body ?: "", HeaderBuilder(contentType.value).buildHeaders(useRefreshToken = isRefreshToken))
                    .map<Any> { response -> saveModelMap(modelAssociation, gson.fromJson(response, modelAssociation.networkBeanClass.java) ?: EmptyResponse() ,saveInDb) }
                    .onErrorReturn { throwable ->
                        errorHandling(
                            modelAssociation.endpoint,
                            throwable,
                            requestMethod,
                                /** A failed token refresh leads to logout */
                            if(isRefreshToken)
                                ErrorBean.Companion.ACTION.LOGOUT
                            else{
                                // Failure actions: a refresh-token call gives LOGOUT; SIGNIN and
                                // EDIT_PASSWORD_RESTORE give NONE; every other POST endpoint gives
                                // REFRESH_TOKEN.
                                if(modelAssociation.endpoint != Endpoint.SIGNIN && modelAssociation.endpoint != Endpoint.EDIT_PASSWORD_RESTORE )
                                    ErrorBean.Companion.ACTION.REFRESH_TOKEN
                                else
                                    ErrorBean.Companion.ACTION.NONE
                            }
                        )
                    }
            }
            ApiService.HttpMethod.DELETE -> {
                service.delete(path, params)
                    .map<Any> { response -> saveModelMap(modelAssociation, gson.fromJson(response, modelAssociation.networkBeanClass.java) ?: EmptyResponse() ,saveInDb) }
                    .onErrorReturn { throwable -> errorHandling(modelAssociation.endpoint, throwable, requestMethod) }
            }
            else -> {
                // Any method other than PUT, POST and DELETE is sent as PATCH with the bean's
                // JSON.
                service.patch(path, params, gson.toJson(bean) ?: "")
                    .map<Any> { response -> saveModelMap(modelAssociation, gson.fromJson(response, modelAssociation.networkBeanClass.java) ?: EmptyResponse(),saveInDb) }
                    .onErrorReturn { throwable -> errorHandling(modelAssociation.endpoint, throwable, requestMethod) }
            }
        }
    }

    /**
     * Maps the network bean to an application bean and returns whatever saveInDb returns.
     */
    internal fun saveModelMap(association: ModelAssociation, bean: NetworkBean, saveInDb: (applicationBean: ApplicationBean) -> ApplicationBean) = saveInDb(ApplicationMapper.map(applicationMapper, bean))

    /**
     * The default saveInDb skips storage when the mapped bean is DefaultBean.OK.
     */
    fun postUploadDocumentation(modelAssociation: ModelAssociation,
                                 documentToUploadAB: DocumentToUploadAB,
                                 bean: ApplicationBean?,
                                 onStart: () -> Unit = {},
                                 onProgress: (Double) -> Unit,
                                 completion: (result: Any) -> Unit,
                                 saveInDb: (applicationBean: ApplicationBean) -> ApplicationBean = postUploadDocumentation_SaveWithDeletion(this)) {

        // createMultipartBody receives the same emitter that feeds the progress stream.
        val bodyParts: (FlowableEmitter<Pair<Double, Any>>) -> List<MultipartBody.Part> = { emitter -> createMultipartBody(documentToUploadAB, emitter) }
        // A null bean is sent as the network form of DefaultBean.NULL.
        postMultipart(modelAssociation, bodyParts, networkMapper.toNetworkBean(bean ?: DefaultBean.NULL), saveInDb)
            .backgroundToMainFlowable()
            .doOnSubscribe { onStart() }
            .subscribe({ (progress, result) ->
                onProgress(progress)
                // onProgress sees every pair, including the final one at 1.0; completion runs only
                // when progress reaches 1.0, which postMultipart_SubscribeOn emits after the
                // response.
                if (progress >= 1.0) completion(result)
            }, { throwable -> throwable.printStackTrace() })
    }

    /**
     * Returns DefaultBean.NULL when the association has no Realm class or no results. Otherwise it
     * maps the results before closing the Realm instance, because Realm objects cannot be read
     * after their instance is closed.
     */
    fun dbQueryFindAll(modelAssociation: ModelAssociation): Any {
        modelAssociation.realmModelClass?.also { realmModelClass ->
            Realm.getDefaultInstance().apply {
                this.where(realmModelClass.java).findAll()?.also {
                    val mapped = ApplicationMapper.mapList(applicationMapper, it)
                    close()
                    return mapped
                } ?: close()
            }
        }
        return DefaultBean.NULL
    }

    /**
     * Same flow as dbQueryFindAll, but only the first stored object is mapped.
     */
    fun dbQueryFindFirst(modelAssociation: ModelAssociation): Any {
        modelAssociation.realmModelClass?.also { realmModelClass ->
            Realm.getDefaultInstance().apply {
                this.where(realmModelClass.java).findFirst()?.also {
                    val mapped = ApplicationMapper.map(applicationMapper, it)
                    close()
                    return mapped
                } ?: close()
            }
        }
        return DefaultBean.NULL
    }

    /**
     * Builds the ErrorBean that the streams emit in place of an error. action defaults to
     * REFRESH_TOKEN, so only POST chooses something else.
     */
    fun errorHandling(endpoint: PathProvider,
                      error: Throwable,
                      requestMethod: ApiService.HttpMethod,
                      action: ErrorBean.Companion.ACTION = ErrorBean.Companion.ACTION.REFRESH_TOKEN
    ): ErrorBean {
        // Every handled error is printed before it is classified.
        error.printStackTrace()
        // Reachability wins over the error type: while offline, even an HTTP error is reported as
        // NO_INTERNET_CONNECTION.
        if (!reachabilityService.isReachable()) {
            return ErrorBean(endpoint, requestMethod, ResponseCode.NO_INTERNET_CONNECTION.code,
                message = null, messageResId = R.string.error_no_internet_connection, action = action)
        }
        return when (error) {
            is HttpException -> {
                // The error body is read once here; the codes, joined message, log ids and the
                // first item's data all come from it.
                val errorMessage = getErrorMessage(error.response()?.errorBody()?.string())
                ErrorBean(endpoint, requestMethod, error.code(),
                    errorMessage.first.mapNotNull { it?.code },
                    errorMessage.second,
                    R.string.error_server,
                    errorMessage.third,
                    if (errorMessage.first.isNotEmpty()) errorMessage.first[0]?.data else null,
                    action)
            }
            is SocketTimeoutException -> ErrorBean(endpoint, requestMethod, ResponseCode.TIMEOUT_EXCEPTION.code,
                message = error.localizedMessage, messageResId = R.string.error_server, action = action)
            else -> ErrorBean(endpoint, requestMethod, ResponseCode.UNKNOW.code,
                message = error.localizedMessage, messageResId = R.string.error_server, action = action)
        }
    }

    /**
     * Returns the parsed items, the distinct messages joined into one string, and the error log
     * ids.
     */
    fun getErrorMessage(string: String?): Triple<List<ErrorItem>, String?, List<String>> {
        val list = mutableListOf<ErrorItem>()
        val errorMessages = mutableSetOf<String>()
        val errorLogsId = mutableListOf<String>()
        var errorMessage: String? = null
        try {
            // A null body leaves everything empty and the message null. A parse failure is caught,
            // and whatever was collected before it is returned.
            string?.also { list.addAll(gson.fromJson<List<ErrorItem>>(it, object : TypeToken<List<ErrorItem>>() {}.type)) }
            list.forEach {
                errorMessages.add(it.toErrorMessage())
                it.errorLogId?.let { id -> errorLogsId.add(id) }
            }
            // The set drops duplicate messages. For messages A, B, A the result is A, then
            // getString(placeholder_new_line, "A", "B").
            errorMessages.forEachIndexed { index, s ->
                errorMessage = if (index == 0)
                    s
                else
                    ProductAppApplication.instance.getString(R.string.placeholder_new_line,errorMessage,s)
            }
        }catch (e: Exception){}
        return Triple(list,errorMessage,errorLogsId)
    }

    open fun inject() {
        // Called from init, so injection happens once per instance during construction.
        ProductAppApplication.instance.component.inject(this)
    }

    /**
     * Deletes every stored object of the bean's Realm class before inserting, so that table
     * afterwards holds only this bean; the input bean is returned unchanged.
     */
    fun saveInDbWithDeletion(applicationBean: ApplicationBean): ApplicationBean{
        val realm = Realm.getDefaultInstance()
        val realmBean = realmMapper.toRealmObject(applicationBean)
        // Delete and insert share one transaction, so readers never see the class emptied but not
        // yet refilled.
        realm.executeTransaction { transactionRealm ->
            transactionRealm.delete(realmBean.javaClass)
            transactionRealm.insertOrUpdate(realmBean)
        }
        realm.close()
        return applicationBean
    }
}

// getRequestSingleFromRealm default no-op callback
private val getRequestSingleFromRealm_Completion: () -> Unit = {}

// getRequestSingleFromRealm OnStart
private fun <T> getRequestSingleFromRealm_OnStart(onStart: () -> Unit): Consumer<Disposable> =
    Consumer {
            // Wraps onStart as a subscribe hook.
            onStart()
        }

// getRequestSingleFromRealm OnTerminate
private fun <T> getRequestSingleFromRealm_OnTerminate(onTerminate: () -> Unit): Consumer<Any> =
    Consumer {
            // Wraps onTerminate as a consumer that ignores the emitted value.
            onTerminate()
        }

// postMultipart OnSubscribe
internal class postMultipart_SubscribeOn(
    val repository: BaseRepository,
    val modelAssociation: ModelAssociation,
    val getMultipartBody: (FlowableEmitter<Pair<Double, Any>>) -> List<MultipartBody.Part>,
    val jsonBody: RequestBody,
    val saveInDb: (ApplicationBean) -> ApplicationBean,
) : FlowableOnSubscribe<Pair<Double, Any>> {
    /**
     * Runs when each subscriber subscribes and waits for the upload response with blockingGet. If
     * that throws, Flowable.create routes the exception to the subscriber's error callback.
     */
    override fun subscribe(emitter: FlowableEmitter<Pair<Double, Any>>) {
        val pair =
            repository.baseApiService.postMultipart(
                modelAssociation.endpoint.path,
                getMultipartBody(emitter),
                jsonBody,
            )
                .map {
                    // A null Gson result is replaced by EmptyResponse before it is mapped and
                    // saved.
                    val networkBean: NetworkBean? = repository.gson.fromJson(it, modelAssociation.networkBeanClass.java)
                    repository.saveModelMap(modelAssociation, networkBean ?: EmptyResponse(), saveInDb) as Any
                }
                .doOnError {
                    // errorHandling is called here for its logging only; the error itself still
                    // propagates to blockingGet.
                    repository.errorHandling(modelAssociation.endpoint, it, ApiService.HttpMethod.POST)
                }
                .blockingGet()

        // The final pair always has progress 1.0, which is what postUploadDocumentation checks
        // before calling completion.
        emitter.onNext(Pair(1.0, pair))
        emitter.onComplete()
    }
}

// postRequest default no-op callback
private val postRequest_Completion: () -> Unit = {}

// postRequest save with deletion
private class postRequest_SaveWithDeletion(private val repository: BaseRepository) : (ApplicationBean) -> ApplicationBean {
    /**
     * Delegates to the repository's delete-then-insert save.
     */
    override fun invoke(bean: ApplicationBean): ApplicationBean =
        repository.saveInDbWithDeletion(bean)
}

// postRequest OnStart
private fun <T> postRequest_OnStart(onStart: () -> Unit): Consumer<Disposable> =
    Consumer {
            onStart()
        }

// postRequest OnNext
private fun <T> postRequest_OnNext(completion: (Any) -> Unit): Consumer<Any> =
    Consumer {
        completion(it)
    }

// postRequest OnError
private val postRequest_OnError: Consumer<Throwable> =
    Consumer {
        it.printStackTrace()
    }

// postUploadDocumentation default no-op callback
private val postUploadDocumentation_Completion: () -> Unit = {
}

// postUploadDocumentation save with deletion, skipped for DefaultBean.OK
internal class postUploadDocumentation_SaveWithDeletion(private val repository: BaseRepository) : (ApplicationBean) -> ApplicationBean {
    override fun invoke(bean: ApplicationBean): ApplicationBean =
        if (bean !== DefaultBean.OK) {
            repository.saveInDbWithDeletion(bean)
        } else {
            bean
        }
}

// postUploadDocumentation multipart body builder
private class postUploadDocumentation_SubscribeOn(private val documentToUploadAB: DocumentToUploadAB) : (FlowableEmitter<Pair<Double, Any>>) -> List<MultipartBody.Part> {
    /**
     * Builds the upload parts from the document and the progress emitter.
     */
    override fun invoke(emitter: FlowableEmitter<Pair<Double, Any>>): List<MultipartBody.Part> =
        createMultipartBody(documentToUploadAB, emitter)
}

// postUploadDocumentation OnStart
private fun <T> postUploadDocumentation_OnStart(onStart: () -> Unit): Consumer<Subscription> =
    Consumer {
        // Wraps onStart as a subscription hook for Flowable chains.
        onStart()
    }

// postUploadDocumentation OnNext
private fun <T> postUploadDocumentation_OnNext(
    onProgress: (Any) -> Unit,
    completion: (Any) -> Unit,
): Consumer<Pair<Double, Any?>> =
    Consumer {
        // Pairs below 1 go only to onProgress; at 1 or more, only completion is called, with
        // DefaultBean.NULL in place of a null result.
        if (it.first < 1) {
            onProgress(it.first)
        } else {
            completion(it.second ?: DefaultBean.NULL)
        }
    }

// postUploadDocumentation OnError
private val postUploadDocumentation_OnError: Consumer<Throwable> =
    Consumer {
        // Errors are printed and not passed on.
        it.printStackTrace()
    }
