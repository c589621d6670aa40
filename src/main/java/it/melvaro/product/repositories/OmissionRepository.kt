/*
 * Fetches omissions and the omission attachment through base-class request helpers, looking up
 * each endpoint's model association first. The attachment call supplies its own local read, which
 * maps the attachment of the first stored omission or returns DefaultBean.NULL. It also supplies
 * its own save step, which swaps that attachment inside one transaction and then returns the
 * received bean.
 */
package it.melvaro.product.repositories

import io.realm.Realm
import it.melvaro.product.bean.DefaultBean
import it.melvaro.product.bean.ModelAssociation
import it.melvaro.product.bean.application.AttachmentApplicationBean
import it.melvaro.product.bean.db.AttachmentRealmBean
import it.melvaro.product.bean.db.OmissionRealmBean
import it.melvaro.product.bean.mapper.ApplicationMapper
import it.melvaro.product.login.Endpoint
import it.melvaro.product.alerts.copyFromApplication

class OmissionRepository : BaseRepository() {

    fun getOmissions(
        onStart: (() -> Unit) = {}, onTerminate: (() -> Unit) = {},
        completion: (Any?) -> Unit
    ) {
        val modelAssociation = ModelAssociation.modelAssociationMap[Endpoint.OMISSIONS]!!
        getRequestFromRealmAndNetwork(
            modelAssociation, onStart, onTerminate, completion
        )
    }

    /**
     * Unlike getOmissions, this takes no onTerminate callback and calls
     * getRequestFromNetworkAndRealm.
     */
    fun getOmissionsAttachemnt(
        onStart: (() -> Unit) = {},
        completion: (Any?) -> Unit
    ) {
        val modelAssociation =
            ModelAssociation.modelAssociationMap[Endpoint.OMISSIONS_ATTACHMENT]!!
        getRequestFromNetworkAndRealm(
            modelAssociation, onStart = onStart, completion,
            dbQuery = {
                val realm = Realm.getDefaultInstance()
                var bean = realm.where(OmissionRealmBean::class.java).findFirst()?.attachment?.let {
                    ApplicationMapper.map(applicationMapper, it)
                }
                realm.close()
                bean ?: DefaultBean.NULL
            },
            saveInDb = { appBean ->
                val realm = Realm.getDefaultInstance()
                realm.executeTransaction {
                    // Replace the stored attachment of the omission with the received one
                    var omission = it.where(OmissionRealmBean::class.java).findFirst()
                    // The old attachment is cascade-deleted before the new one is created, so the
                    // omission never links to both; with no stored omission nothing is deleted,
                    // created or written.
                    omission?.attachment?.deleteCascade()
                    omission?.run {
                        // createObject makes a managed object inside the transaction; if appBean
                        // is not an AttachmentApplicationBean, it stays unfilled but is still
                        // linked to the omission.
                        val attachment = it.createObject(AttachmentRealmBean::class.java)
                        (appBean as? AttachmentApplicationBean)?.let { source ->
                            attachment.copyFromApplication(source)
                        }
                        this.attachment = attachment
                    }
                    omission?.let { stored -> it.copyToRealmOrUpdate(stored) }
                }
                realm.close()
                appBean
            })
    }

}
