/*
 * Reads the stored user profile from Realm, sends the edit-contacts PUT request, and writes the
 * returned contacts back into that profile. getUser and the response block of
 * putEditContactsRequest each open the default Realm, map the first ProfileRealmBean through
 * applicationMapper, and close the instance only after mapping, so callers get unmanaged
 * application beans. The write runs inside one transaction, so the address, mailing address,
 * contact info and flags are stored together or not at all.
 */
package it.melvaro.product.repositories

import io.realm.Realm
import it.melvaro.product.core.AnalyticsEvent
import it.melvaro.product.core.AnalyticsTracker
import it.melvaro.product.core.trackEvent
import it.melvaro.product.bean.ModelAssociation
import it.melvaro.product.bean.application.EditContactsApplicationBean
import it.melvaro.product.bean.application.ProfileApplicationBean
import it.melvaro.product.bean.application.request.EditContactsRequestObservable
import it.melvaro.product.bean.db.ContactInfo
import it.melvaro.product.bean.db.ProfileRealmBean
import it.melvaro.product.bean.db.basebean.AddressInfoBean
import it.melvaro.product.bean.mapper.ApplicationMapper.Companion.map
import it.melvaro.product.extensions.toNetworkBean
import it.melvaro.product.extensions.toRealmObject
import it.melvaro.product.login.Endpoint
import it.melvaro.product.retrofit.ApiService

class EditContactsRepository: BaseRepository(){

    fun getUser(): ProfileApplicationBean {
        val realm = Realm.getDefaultInstance()
        // With no stored profile, an empty unmanaged ProfileRealmBean is mapped, so the result is
        // never null.
        val profile = realm.where(ProfileRealmBean::class.java).findFirst() ?: ProfileRealmBean()
        // Mapping happens before close because a managed object can't be read once its Realm is
        // closed.
        val bean = map(applicationMapper, profile) as ProfileApplicationBean
        realm.close()
        return bean
    }

    fun putEditContactsRequest(onStart: () -> Unit = {},editContactsRequestApplicationBean: EditContactsRequestObservable,completion: (returnType: Any) -> Unit) {
        analyticsManager.trackEvent(AnalyticsEvent.UPDATE_ADDRESS_EVENT)
        val body = networkMapper.toNetworkBean(editContactsRequestApplicationBean)
        // The !! throws if modelAssociationMap has no entry for EDIT_CONTACTS; the trailing block
        // receives the response object as it.
        postRequest(ApiService.HttpMethod.PUT, ModelAssociation.modelAssociationMap[Endpoint.EDIT_CONTACTS]!!, body, onStart = onStart, completion = completion) {
            // This instance serves both the transaction and the final re-read, so the re-read sees
            // the profile as just written.
            val realm = Realm.getDefaultInstance()
            // A response that is not an EditContactsApplicationBean skips the write but still
            // reaches the re-read below.
            val editContactsApplicationBean = it as? EditContactsApplicationBean
            editContactsApplicationBean?.let {
                // Copies the edited contacts onto the stored profile, keeping the stored uuids
                realm.executeTransaction { transactionRealm ->
                    val profile = transactionRealm.where(ProfileRealmBean::class.java).findFirst()
                    profile?.let { profile ->
                        editContactsApplicationBean.addressInfo?.also {
                            val rm = (realmMapper.toRealmObject(it) as AddressInfoBean)
                            // Carrying over the stored uuid ties the new copy to the existing
                            // address; with no stored address the uuid becomes an empty string.
                            rm.uuid = profile.addressInfo?.uuid?:""
                            profile.addressInfo = transactionRealm.copyToRealmOrUpdate(rm)
                        }
                        editContactsApplicationBean.mailingAddressInfo?.also {
                            val rm = realmMapper.toRealmObject(it) as AddressInfoBean
                            // With no stored mailing address, the mapped one is inserted and
                            // linked to the profile; otherwise it takes the stored uuid and is
                            // written without relinking.
                            if(profile.mailingAddressInfo == null){
                                val realmObject  = transactionRealm.copyToRealm(rm)
                                transactionRealm.copyToRealmOrUpdate(realmObject)
                                profile.mailingAddressInfo = realmObject
                            }else {
                                profile.mailingAddressInfo?.uuid?.also {
                                    rm.uuid = it
                                }
                                transactionRealm.copyToRealmOrUpdate(rm)
                            }
                        } ?: run {
                            // A response without a mailing address removes the stored one through
                            // deleteCascade.
                            profile.mailingAddressInfo?.deleteCascade()
                        }
                        editContactsApplicationBean.contactInfo?.also {
                            (realmMapper.toRealmObject(it) as ContactInfo).apply {
                                uuid = profile.contactInfo?.uuid ?: ""
                                profile.contactInfo = transactionRealm.copyToRealmOrUpdate(this)
                            }
                        }
                        profile.apply {
                            flagMail = editContactsApplicationBean.flagMail
                            flagPosition = editContactsApplicationBean.flagPosition
                            flagNewsletter = editContactsApplicationBean.flagNewsletter
                        }
                        transactionRealm.copyToRealmOrUpdate(profile)
                    }

                }

            }
            // Without a stored profile the response is returned; the realm is closed only after mapping.
            (realm.where(ProfileRealmBean::class.java).findFirst()?.let { profile -> map(applicationMapper, profile) } ?: it).also {
                realm.close()
            }
        }
    }
}
