/*
 * Reads and stores procedure items in the default Realm for a given endpoint through
 * getRequestFromRealmAndNetwork. One lambda builds a ProceduresApplicationBean from Realm, sorted
 * by started date. The other replaces the stored procedures with a received bean. Before saving,
 * it tags each procedure's document as belonging to the procedures section.
 */
package it.melvaro.product.repositories

import io.realm.Realm
import io.realm.Sort
import it.melvaro.product.alerts.sortByStartedDate
import it.melvaro.product.bean.ModelAssociation
import it.melvaro.product.bean.application.ProcedureItemApplicationBean
import it.melvaro.product.bean.application.ProceduresApplicationBean
import it.melvaro.product.bean.db.DocumentItemRealmBean
import it.melvaro.product.bean.db.ProcedureItemRealmBean
import it.melvaro.product.bean.db.basebean.DeleteCascadeRealmModel
import it.melvaro.product.bean.mapper.ApplicationMapper.Companion.mapList
import it.melvaro.product.extensions.toRealmObject
import it.melvaro.product.login.Endpoint

class ProceduresRepository : DocumentsRepository() {

    fun getProcedures(endpoint: Endpoint, onStart: () -> Unit = {}, onTerminate: () -> Unit = {}, completion: (Any) -> Unit) {
        ModelAssociation.modelAssociationMap[endpoint]!!.run {
            getRequestFromRealmAndNetwork(this, onStart, onTerminate, completion, {
                val realm = Realm.getDefaultInstance()
                // The model class comes from the lambda's argument, but sorting uses the procedure
                // item's started-date field, so that class must have this field.
                val realmResults = realm.where(it.realmModelClass!!.java)
                        .findAll()
                        .sort(arrayOf(ProcedureItemRealmBean.STARTED_DATE), arrayOf(Sort.DESCENDING))

                val procedures = mapList(applicationMapper, realmResults)
                realm.close()
                ProceduresApplicationBean(procedures as List<ProcedureItemApplicationBean>)
            }, { proceduresApplicationBean ->
                val realm = Realm.getDefaultInstance()
                // All stored procedure items are cascade-deleted first. If the received bean is
                // not a ProceduresApplicationBean, the deletion still happens and nothing new is
                // copied in.
                realm.executeTransaction { realmTransaction ->

                    realmTransaction.where(ProcedureItemRealmBean::class.java).findAll().forEach {
                        (it as? DeleteCascadeRealmModel)?.deleteCascade()
                    }

                    (proceduresApplicationBean as? ProceduresApplicationBean)?.run {

                        this.list?.forEach {

                            it.document?.docSection = DocumentItemRealmBean.DOCSECTION.PROCEDURES.type

                            val realmProcedureBean = realmMapper.toRealmObject(it) as ProcedureItemRealmBean
                            realmProcedureBean.document?.run {
                                this.docSection = DocumentItemRealmBean.DOCSECTION.PROCEDURES.type
                                // The order date uses the receipt date and falls back to the
                                // document date when there is no receipt date.
                                this.orderDate = this.receiptDate ?: this.date
                            }

                            realmTransaction.copyToRealmOrUpdate(realmProcedureBean)
                        }

                        // The received bean itself, with its list re-sorted by started date, is
                        // returned instead of a Realm re-read.
                        this.list = this.list?.sortByStartedDate()
                    }
                }
                realm.close()
                proceduresApplicationBean
            })
        }
    }

}
