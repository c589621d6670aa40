/*
 * Looks up stored document items by barcode, gets a document's file from local storage or the
 * network, and syncs per-section document lists with Realm. getDocument chains a local-file Single
 * with a network Single and keeps the first File that either emits. The network branch writes the
 * response body to a file and records the path on the matching Realm item. getDocuments passes
 * getRequestFromRealmAndNetwork two lambdas: a Realm reader and a writer that replaces a section
 * with downloaded items. Each Realm use opens the default instance and closes it once the query or
 * transaction finishes.
 */
package it.melvaro.product.repositories

import io.reactivex.Maybe
import io.reactivex.Single
import io.realm.Realm
import io.realm.Sort
import it.melvaro.product.bean.DefaultBean
import it.melvaro.product.bean.ModelAssociation
import it.melvaro.product.bean.application.DocumentItemApplicationBean
import it.melvaro.product.bean.application.DocumentsApplicationBean
import it.melvaro.product.bean.db.AttachmentRealmBean
import it.melvaro.product.bean.db.DocumentItemRealmBean
import it.melvaro.product.bean.mapper.ApplicationMapper
import it.melvaro.product.extensions.backgroundToMainObservable
import it.melvaro.product.extensions.toApplicationBean
import it.melvaro.product.extensions.toRealmObject
import it.melvaro.product.extensions.writeResponseToFile
import it.melvaro.product.login.Endpoint
import it.melvaro.product.retrofit.ApiService
import it.melvaro.product.utils.FileUtils
import java.io.File
import java.util.UUID
import retrofit2.Response

open class DocumentsRepository: BaseRepository() {

    /**
     * Returns null when the barcode is null or when no stored item has that barcode; otherwise the
     * first match is mapped to an application bean.
     */
    fun getDocumentByBarcode(barcode: String?): DocumentItemApplicationBean? {

        if(barcode == null) return null

        val realmInstance = Realm.getDefaultInstance()

        val realmDocumentItemBean = realmInstance.where(DocumentItemRealmBean::class.java)
        realmDocumentItemBean.equalTo(DocumentItemRealmBean.BARCODE, barcode)
        val documentItem = realmDocumentItemBean.findFirst() ?.let { item ->
            applicationMapper.toApplicationBean(item)
        }

        // The Realm instance is closed only after mapping, because the mapper reads the live Realm
        // item. The safe cast yields null if the mapper returns another type.
        return (documentItem as? DocumentItemApplicationBean).also {
            realmInstance.close()
        }
    }

    // Emits the locally stored file if present, otherwise the one downloaded from the network
    fun getDocument(documentItemApplicationBean: DocumentItemApplicationBean): Maybe<Any> {

        // Logging runs on every call when the chain is built, even if the file turns out to be
        // local already.
        analyticsManager.logDocumentOpened(documentItemApplicationBean)

        // concatWith subscribes to the network Single only after the local Single emits. When the
        // local result is a File, firstElement takes it and cancels, so no request is made.
        return getDocumentFromDb(documentItemApplicationBean)
            .concatWith(
                getDocumentFromNetwork(documentItemApplicationBean)
                    .map {
                        // A response is written only when a non-null body arrives. DOCUMENT_NULL,
                        // which a null barcode produces, and an empty body both skip to the
                        // FileUtils fallback.
                        if(it !== DefaultBean.DOCUMENT_NULL && (it as? Response<*>)?.body() != null){
                            val file = (it as? Response<*>)?.writeResponseToFile(documentItemApplicationBean)

                            Realm.getDefaultInstance().also { realmInstance ->

                                // Stores the file path on the matching document, creating the document if missing
                                realmInstance.executeTransaction(Realm.Transaction {
                                    val realmDocumentItemBean = it.where(DocumentItemRealmBean::class.java)
                                    realmDocumentItemBean.equalTo(DocumentItemRealmBean.BARCODE, documentItemApplicationBean.barcode)

                                    // Reuses the item with this barcode, or creates one with a
                                    // random UUID key that copies type, mime type, date and
                                    // section from the bean.
                                    val documentItemBean = (realmDocumentItemBean.findFirst()
                                        ?: it.createObject(DocumentItemRealmBean::class.java, UUID.randomUUID().toString()).apply {
                                            barcode = documentItemApplicationBean.barcode
                                            type = documentItemApplicationBean.type
                                            mimeType = documentItemApplicationBean.mimeType
                                            orderDate = documentItemApplicationBean.date
                                            docSection = documentItemApplicationBean.docSection
                                        })
                                        ?.apply {
                                            filePath = file?.absolutePath
                                        }
                                    // The path is also set on the caller's bean, so later calls to
                                    // getDocumentFromDb can find the written file.
                                    documentItemApplicationBean.filePath = file?.absolutePath
                                    documentItemBean?.apply {
                                        it.copyToRealmOrUpdate(this)
                                    }
                                })

                                realmInstance.close()
                            }

                            return@map file as Any
                        }
                        // Returns whatever FileUtils resolves for the bean. It reaches the
                        // subscriber only if it is a File.
                        return@map FileUtils.getDocumentFile(documentItemApplicationBean)
                    }
                    .doOnError {
                        // Errors are reported through errorHandling and still propagate to the
                        // subscriber.
                        errorHandling(Endpoint.NONE, it, ApiService.HttpMethod.GET)
                    }
            )
            .filter {
                // Drops DOCUMENT_NULL and every other non-File value. If neither source yields a
                // File, the Maybe completes empty.
                it is File
            }
            .firstElement()
    }

    /**
     * Never errors. It emits either the existing file or the DOCUMENT_NULL sentinel, so the concat
     * in getDocument always moves on to the network source.
     */
    fun getDocumentFromDb(documentItemApplicationBean: DocumentItemApplicationBean): Single<Any> {

        return FileUtils.getDocumentFile(documentItemApplicationBean).let { file ->

            when(file?.exists() == true){

                true -> Single.just(file)

                false -> Single.just(DefaultBean.DOCUMENT_NULL)
            }
        }
    }

    /**
     * With a null barcode no request is made, and DOCUMENT_NULL is emitted.
     */
    fun getDocumentFromNetwork(documentItemApplicationBean: DocumentItemApplicationBean): Single<Any> {

        return documentItemApplicationBean.barcode?.let { barcode ->

            baseApiService.getDocument(
                when(documentItemApplicationBean.docSection){

                    // Sections ME, PROCEDURES and OMISSIONS and the DOCUMENTS_USER group use
                    // DOCUMENT_PDF. Any other section, including null, uses DOCUMENT_FUND_PDF. In
                    // both cases {barcode} in the path is replaced with the item's barcode.
                    DocumentItemRealmBean.DOCSECTION.ME.type ->
                        Endpoint.DOCUMENT_PDF

                    DocumentItemRealmBean.DOCSECTION.PROCEDURES.type ->
                        Endpoint.DOCUMENT_PDF

                    DocumentItemRealmBean.DOCSECTION.OMISSIONS.type ->
                        Endpoint.DOCUMENT_PDF

                    AttachmentRealmBean.Companion.Group.DOCUMENTS_USER.group ->
                        Endpoint.DOCUMENT_PDF

                    else ->
                        Endpoint.DOCUMENT_FUND_PDF
                }
                    .path
                    .replace("{barcode}", barcode)
            ) as Single<Any>

        } ?: Single.just(DefaultBean.DOCUMENT_NULL)
    }

    fun getDocumentRequest(
        documentItemApplicationBean: DocumentItemApplicationBean,
        onStart: () -> Unit = {},
        onTerminate: () -> Unit = {},
        completion: (Any) -> Unit
    ) {

        // onStart runs at subscription, and onTerminate runs on both success and error. If
        // getDocument completes without a File, neither onTerminate nor completion is called.
        backgroundToMainObservable(getDocument(documentItemApplicationBean))
            .doOnSubscribe {

                onStart()
            }
            .subscribe({
                onTerminate()
                completion(it)
            },{
                // Errors are only printed, and completion is not invoked.
                it.printStackTrace()
                onTerminate()
            })
    }

    fun getDocuments(
        endpoint: Endpoint,
        params: Map<String, String>,
        onStart: () -> Unit = {},
        onTerminate : () -> Unit = {},
        completion: (Any) -> Unit
    ) {

        // The !! throws if the endpoint has no entry in modelAssociationMap.
        ModelAssociation.modelAssociationMap[endpoint]!!.also { modelAssociation ->

            getRequestFromRealmAndNetwork(

                modelAssociation,
                onStart,
                onTerminate,
                completion,
                { association ->

                    Realm.getDefaultInstance().let { realmInstance ->

                        realmInstance.where(
                            association.realmModelClass!!.java
                        )
                            .equalTo(DocumentItemRealmBean.DOCSECTION, params["type"])
                            .findAll()
                            .sort(
                                arrayOf(
                                    DocumentItemRealmBean.DATE,
                                    DocumentItemRealmBean.BARCODE),
                                arrayOf(Sort.DESCENDING, Sort.DESCENDING))
                            .let { realmResults ->

                                ApplicationMapper.mapList(applicationMapper, realmResults).let { list ->
                                    DocumentsApplicationBean(list as MutableList<DocumentItemApplicationBean>)
                                }
                            }
                            .apply {

                                // Mapping happens before this close. The reader keeps only items
                                // whose section equals params["type"], ordered by DATE then
                                // BARCODE, both descending.
                                realmInstance.close()
                            }
                    }
                },
                { applicationBean ->

                    Realm.getDefaultInstance().let { realmInstance ->

                        // Replaces the stored documents of this section with the downloaded ones
                        realmInstance.executeTransaction(Realm.Transaction {

                            // Every stored item of the section is deleted inside the same
                            // transaction as the inserts. Items absent from the response therefore
                            // disappear. If the cast fails or the list is null, the section ends
                            // up empty.
                            it.where(DocumentItemRealmBean::class.java)
                                .equalTo(DocumentItemRealmBean.DOCSECTION, params["type"])
                                .findAll()
                                .deleteAllFromRealm()

                            (applicationBean as? DocumentsApplicationBean)
                            ?.list
                            ?.forEach {item ->

                                item.docSection = params["type"]

                                // orderDate prefers receiptDate and falls back to date. For
                                // example, when receiptDate is null and date is set, orderDate
                                // takes the date value.
                                item.orderDate = item.receiptDate ?: item.date

                                // insertOrUpdate overwrites any existing row with the same primary
                                // key instead of failing on a duplicate.
                                it.insertOrUpdate(realmMapper.toRealmObject(item))
                            }
                        })

                        // The section is reread from Realm, so the returned list uses the same
                        // filter and descending DATE/BARCODE order as the local reader, not the
                        // response order.
                        ModelAssociation.modelAssociationMap[endpoint]!!.let { modelAssociation ->

                            realmInstance.where(
                                modelAssociation.realmModelClass!!.java
                            )
                                .equalTo(DocumentItemRealmBean.DOCSECTION, params["type"])
                                .findAll()
                                .sort(
                                    arrayOf(
                                        DocumentItemRealmBean.DATE,
                                        DocumentItemRealmBean.BARCODE),
                                    arrayOf(Sort.DESCENDING, Sort.DESCENDING))
                                .let { realmResults ->

                                    DocumentsApplicationBean(ApplicationMapper.mapList(applicationMapper, realmResults) as MutableList<DocumentItemApplicationBean>)
                                }
                                .apply {

                                    // The instance is closed after the results are mapped, because
                                    // the mapper reads the live Realm results.
                                    realmInstance.close()
                                }
                        }
                    }
                },
                params
            )
        }
    }
}
