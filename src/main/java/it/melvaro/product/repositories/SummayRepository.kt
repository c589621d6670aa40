/*
 * Builds the summary screen's data from the local Realm database and stores a fresh summary into
 * it. getSummary hands getRequestFromRealmAndNetwork two lambdas, one that reads and one that
 * writes. The read lambda maps the stored summary, profile, position and pension loans, plus the
 * three newest documents, procedures and operations. The write lambda replaces or upserts those
 * records in one transaction. It then reloads the operation list from the database and sorts the
 * procedures and documents before returning the bean.
 */
package it.melvaro.product.repositories

import io.realm.Realm
import io.realm.Sort
import it.melvaro.product.alerts.sortByStartedDate
import it.melvaro.product.alerts.sortDocuments
import it.melvaro.product.bean.DefaultBean
import it.melvaro.product.bean.ModelAssociation
import it.melvaro.product.bean.application.DocumentItemApplicationBean
import it.melvaro.product.bean.application.OperationItemApplicationBean
import it.melvaro.product.bean.application.PensionBackedLoanItemApplicationBean
import it.melvaro.product.bean.application.PositionApplicationBean
import it.melvaro.product.bean.application.ProcedureItemApplicationBean
import it.melvaro.product.bean.application.ProfileApplicationBean
import it.melvaro.product.bean.application.SummaryApplicationBean
import it.melvaro.product.bean.db.DocumentItemRealmBean
import it.melvaro.product.bean.db.OperationItemRealmBean
import it.melvaro.product.bean.db.PensionBackedLoanItemRealmBean
import it.melvaro.product.bean.db.PositionRealmBean
import it.melvaro.product.bean.db.ProcedureItemRealmBean
import it.melvaro.product.bean.db.ProfileRealmBean
import it.melvaro.product.bean.db.SummaryRealmBean
import it.melvaro.product.bean.mapper.ApplicationMapper
import it.melvaro.product.extensions.endOfYearMillis
import it.melvaro.product.extensions.parseYear
import it.melvaro.product.extensions.startOfYearMillis
import it.melvaro.product.extensions.toRealmObject
import it.melvaro.product.extensions.toRealmObjectList
import it.melvaro.product.login.Endpoint
import kotlin.reflect.full.createInstance

/**
 * Repository for the summary endpoint; it relies on applicationMapper, realmMapper and
 * getRequestFromRealmAndNetwork inherited from BaseRepository.
 */
class SummayRepository : BaseRepository() {

    /**
     * The first lambda builds the result from Realm and the second stores an application bean and
     * returns it; onStart, onTerminate and completion go to getRequestFromRealmAndNetwork
     * unchanged.
     */
    fun getSummary(
        onStart: () -> Unit = {},
        onTerminate: () -> Unit = {},
        completion: (Any?) -> Unit
    ) {
        // The !! throws a NullPointerException if the association map has no SUMMARY entry.
        val modelAssociation = ModelAssociation.modelAssociationMap[Endpoint.SUMMARY]!!
        getRequestFromRealmAndNetwork(
            modelAssociation,
            onStart,
            onTerminate,
            completion,
            { modelAssociation ->
                val realm = Realm.getDefaultInstance()
                ((realm.where(SummaryRealmBean::class.java).findFirst()?.let {
                    // A stored SummaryRealmBean is mapped to an application bean. Without one,
                    // createInstance builds an empty bean of the association's class, which needs
                    // a constructor callable with no arguments. The result is then cast to
                    // SummaryApplicationBean.
                    ApplicationMapper.map(applicationMapper, it)
                } ?: modelAssociation.applicationBeanClass.createInstance()) as SummaryApplicationBean).run {
                    val profileRealmBean = realm.where(ProfileRealmBean::class.java).findFirst()
                    // Despite its name, this holds the first PositionRealmBean, not a summary
                    // record.
                    val summaryRealmBean = realm.where(PositionRealmBean::class.java).findFirst()
                    // latest three "ME" documents
                    val documentRealmBeanList =
                        realm.where(DocumentItemRealmBean::class.java)
                            .apply {
                                // Only documents whose section is ME are kept here; documents
                                // saved with procedures get the PROCEDURES section in the write
                                // lambda, so they are excluded.
                                equalTo(
                                    DocumentItemRealmBean.DOCSECTION,
                                    DocumentItemRealmBean.DOCSECTION.ME.type
                                )
                                // Newest date first; barcode, also descending, orders documents
                                // that share a date.
                                sort(
                                    arrayOf(
                                        DocumentItemRealmBean.DATE,
                                        DocumentItemRealmBean.BARCODE
                                    ),
                                    arrayOf(
                                        Sort.DESCENDING,
                                        Sort.DESCENDING
                                    )
                                )
                            }
                            .findAll()?.let {
                                // Takes the first min(3, size) rows: five matches give indices 0
                                // to 2, two matches give both, and no matches give an empty list.
                                it.subList(
                                    0,
                                    3.coerceAtMost(it.size)
                                )
                            }
                    // Procedures are not filtered, only sorted by start date and then ID, both
                    // descending, and cut to three in the same way as documents.
                    val procedureRealmBeanList =
                        realm.where(ProcedureItemRealmBean::class.java)
                            .apply {
                                sort(
                                    arrayOf(
                                        ProcedureItemRealmBean.STARTED_DATE,
                                        ProcedureItemRealmBean.ID
                                    ),
                                    arrayOf(
                                        Sort.DESCENDING,
                                        Sort.DESCENDING
                                    )
                                )
                            }
                            .findAll()?.let {
                                it.subList(
                                    0,
                                    3.coerceAtMost(it.size)
                                )
                            }
                    // year of the most recent operation
                    val operationYear =
                        realm.where(OperationItemRealmBean::class.java).max(OperationItemRealmBean.DATE)
                            ?.toLong()?.parseYear()
                    // Operations are limited to the calendar year of the newest operation, so if
                    // the newest falls in January, only January operations qualify, and fewer than
                    // three may be returned even when the previous year has more.
                    val operationRealmBeanList =
                        realm.where(OperationItemRealmBean::class.java)
                            .apply {
                                // With no operations the max is null, so no date range is applied,
                                // and the query runs over an empty table.
                                operationYear?.let {
                                    val dateTmin = it.startOfYearMillis()
                                    val dateTmax = it.endOfYearMillis()
                                    // Realm's between includes both bounds, so operations stamped
                                    // exactly at the start or end of the year are kept.
                                    between(
                                        OperationItemRealmBean.DATE,
                                        dateTmin,
                                        dateTmax
                                    )
                                }
                                sort(
                                    arrayOf(
                                        OperationItemRealmBean.DATE,
                                        OperationItemRealmBean.TOKEN
                                    ),
                                    arrayOf(
                                        Sort.DESCENDING,
                                        Sort.DESCENDING
                                    )
                                )
                            }
                            .findAll()?.let {
                                it.subList(
                                    0,
                                    3.coerceAtMost(it.size)
                                )
                            }
                    // When no profile is stored, me keeps whatever value the mapped summary
                    // already had.
                    profileRealmBean?.let {
                        me = ApplicationMapper.map(applicationMapper, it) as ProfileApplicationBean
                    }
                    summaryRealmBean?.let {
                        positionSummary = ApplicationMapper.map(applicationMapper, it) as PositionApplicationBean
                        // lastUpdate is copied from the position, so it changes only when a
                        // position record exists.
                        lastUpdate = positionSummary?.lastUpdate
                    }
                    // Pension loans are sorted by date in ascending order, Realm's default, and
                    // are not cut to three.
                    val pensionLoans = realm.where(PensionBackedLoanItemRealmBean::class.java)
                            .sort(PensionBackedLoanItemRealmBean.DATE)
                        .findAll()
                    procedureRealmBeanList?.let {
                        procedures =
                            ApplicationMapper.mapList(applicationMapper, it) as List<ProcedureItemApplicationBean>
                    }
                    documentRealmBeanList?.let {
                        documents = ApplicationMapper.mapList(applicationMapper, it) as List<DocumentItemApplicationBean>
                    }
                    operationRealmBeanList?.let {
                        operations = ApplicationMapper.mapList(applicationMapper, it) as List<OperationItemApplicationBean>
                    }
                    pensionLoans?.let {
                        pensionBackedLoans =
                            ApplicationMapper.mapList(applicationMapper, it) as List<PensionBackedLoanItemApplicationBean>
                    }

                    // The realm is closed only after every managed object has been mapped, because
                    // Realm objects become invalid once their instance is closed.
                    realm.close()
                    // When checkNull() returns true, DefaultBean.NULL is returned instead of the
                    // bean.
                    if (checkNull()) DefaultBean.NULL
                    else this
                }
            },
            { applicationBean ->
                val realm = Realm.getDefaultInstance()
                // All deletes and inserts run in one transaction, which executeTransaction cancels
                // if the block throws, so a failed write leaves the old data in place.
                realm.executeTransaction {
                    (applicationBean as? SummaryApplicationBean)?.apply {
                        //delete summary
                        realm.where(SummaryRealmBean::class.java).findFirst()?.deleteCascade()
                        // The summary is kept as a single row: the old one is deleted with its
                        // cascade before the new one is inserted.
                        realm.insert(realmMapper.toRealmObject(this))

                        //delete profile
                        realm.where(ProfileRealmBean::class.java).findFirst()?.deleteCascade()
                        // The old profile is deleted even when me is null, leaving the store
                        // without a profile.
                        me?.let {
                            realm.insert(realmMapper.toRealmObject(it))
                        }

                        //delete pensionBackedLoans
                        realm.where(PensionBackedLoanItemRealmBean::class.java).findAll()
                            .forEach {
                                // Every stored pension loan is removed, so the store then holds
                                // exactly the incoming list, or none if the list is null.
                                it.deleteCascade()
                            }
                        pensionBackedLoans?.let {
                            realm.insert(realmMapper.toRealmObjectList(it))
                        }

                        //delete position
                        realm.where(PositionRealmBean::class.java).findFirst()?.deleteCascade()
                        // Same single-row replacement as for the summary, applied to the position.
                        positionSummary?.let {
                            realm.insert(realmMapper.toRealmObject(it))
                        }

                        //delete operations
                        operations?.let {
                            // Operations are upserted by token: a stored operation with the same
                            // token is deleted and the new one inserted. Stored operations missing
                            // from the incoming list stay, so the table accumulates over time.
                            realmMapper.toRealmObjectList(it).forEach {
                                (it as OperationItemRealmBean).apply {
                                    realm.where(this.javaClass)
                                        .apply {
                                            equalTo(
                                                OperationItemRealmBean.TOKEN,
                                                token
                                            )
                                        }
                                        .findFirst()?.deleteCascade()
                                    realm.insert(this)
                                }
                            }

                        }
                        // The year is recomputed after the inserts so that the bean's operations
                        // match what the read lambda would return from the updated table.
                        val operationYear =
                            realm.where(OperationItemRealmBean::class.java).max(OperationItemRealmBean.DATE)
                                ?.toLong()?.parseYear()

                        operationYear?.let { year ->
                            realm.where(OperationItemRealmBean::class.java)
                                .apply {
                                    val dateTmin = year.startOfYearMillis()
                                    val dateTmax = year.endOfYearMillis()
                                    between(
                                        OperationItemRealmBean.DATE,
                                        dateTmin,
                                        dateTmax
                                    )
                                    sort(
                                        arrayOf(
                                            OperationItemRealmBean.DATE,
                                            OperationItemRealmBean.TOKEN
                                        ),
                                        arrayOf(
                                            Sort.DESCENDING,
                                            Sort.DESCENDING
                                        )
                                    )
                                }
                                .findAll()
                                ?.let {
                                    it.subList(
                                        0,
                                        3.coerceAtMost(it.size)
                                    )
                                }
                                ?.let {
                                    // If mapping does not yield an operation list, the bean keeps
                                    // the operations it arrived with.
                                    operations =
                                        (ApplicationMapper.mapList(applicationMapper, it) as? List<OperationItemApplicationBean>)
                                            ?: operations
                                }
                        }

                        //delete procedures
                        procedures?.forEach {
                            // Documents attached to procedures are tagged PROCEDURES so they stay
                            // out of the ME document query; orderDate takes receiptDate, or date
                            // when that is null.
                            it.document?.docSection = DocumentItemRealmBean.DOCSECTION.PROCEDURES.type
                            it.document?.apply {
                                orderDate = receiptDate ?: date
                            }
                            (realmMapper.toRealmObject(it) as ProcedureItemRealmBean).apply {
                                // Procedures are upserted by ID through delete-then-insert, like
                                // operations.
                                realm.where(this.javaClass)
                                    .apply {
                                        equalTo(ProcedureItemRealmBean.ID, id)
                                    }
                                    .findFirst()?.deleteCascade()
                                realm.insert(this)
                            }
                        }

                        //update or insert documents
                        documents?.forEach {
                            // Incoming summary documents are tagged ME and get orderDate from
                            // receiptDate, or from date when receiptDate is null, before being
                            // mapped to Realm objects.
                            it.docSection = DocumentItemRealmBean.DOCSECTION.ME.type
                            it.orderDate = it.receiptDate ?: it.date
                            (realmMapper.toRealmObject(it) as DocumentItemRealmBean).let { documentRealmBean ->
                                realm.where(documentRealmBean.javaClass).apply {
                                    equalTo(
                                        DocumentItemRealmBean.TOKEN,
                                        documentRealmBean.token
                                    )
                                }.findFirst()
                                    ?.apply {
                                        // For a stored document with the same token, only type,
                                        // barcode, size, pages, date, state and receiptDate are
                                        // copied onto the managed row. If no document matches, the
                                        // mapped object is inserted as a new row.
                                        this.type = documentRealmBean.type
                                        this.barcode = documentRealmBean.barcode
                                        this.size = documentRealmBean.size
                                        this.pages = documentRealmBean.pages
                                        this.date = documentRealmBean.date
                                        this.state = documentRealmBean.state
                                        this.receiptDate = documentRealmBean.receiptDate
                                    } ?: realm.insert(documentRealmBean)
                            }
                        }
                    }
                }
                // The realm is closed after the transaction; the sorting below works on
                // application beans, so it needs no open realm.
                realm.close()
                (applicationBean as? SummaryApplicationBean)?.apply {
                    // Procedures and documents are re-sorted with sortByStartedDate and
                    // sortDocuments; operations keep the order of the database query above.
                    procedures = procedures?.sortByStartedDate()
                    documents = documents?.sortDocuments()
                }
                // The same bean is returned, with operations possibly reloaded and procedures and
                // documents reordered.
                applicationBean
            }
        )
    }
}
