/*
 * Keeps the privacy and terms-of-service state of the locally stored profile in step with the
 * server. Each public method looks up a ModelAssociation by Endpoint and hands it to a
 * BaseRepository request helper, together with a saveInDb callback that runs on the result. Those
 * callbacks open the default Realm, change the first ProfileRealmBean inside one transaction, and
 * close the instance again. The privacy callbacks also replace the stored privacy objects. The
 * post and update calls log an analytics event first, and the privacy ones copy the submitted form
 * into the profile through updateProfile.
 */
package it.melvaro.product.repositories

import io.realm.Realm
import it.melvaro.product.bean.ModelAssociation
import it.melvaro.product.bean.application.PrivacyApplicationBean
import it.melvaro.product.bean.application.PrivacyApplicationBeanObservable
import it.melvaro.product.bean.application.SummaryApplicationBean
import it.melvaro.product.bean.application.TosApplicationBean
import it.melvaro.product.bean.db.ProfileRealmBean
import it.melvaro.product.bean.db.basebean.DeleteCascadeRealmModel
import it.melvaro.product.bean.network.requests.PrivacyItemRequest
import it.melvaro.product.bean.network.requests.PrivacyRequest
import it.melvaro.product.core.AnalyticsEvent
import it.melvaro.product.extensions.toNetworkBean
import it.melvaro.product.extensions.toRealmObject
import it.melvaro.product.login.Endpoint
import it.melvaro.product.retrofit.ApiService

class PrivacyRepository : BaseRepository() {

    /**
     * Copies the form values the user submitted into the first stored profile, inside a single
     * transaction on a fresh default Realm instance. Terms acceptance is set to true whatever the
     * form says. Email, phone and the three flags take the communication values, so a null
     * communication writes null into each of them.
     */
    private fun updateProfile(privacyApplicationBean: PrivacyApplicationBeanObservable) {
        val realm = Realm.getDefaultInstance()
        realm.executeTransaction {
            // Only the first profile is read; if none exists, every assignment below is skipped
            // through the safe calls, and so is the write-back.
            val profileRealmBean = realm.where(ProfileRealmBean::class.java).findFirst() as ProfileRealmBean?

            profileRealmBean?.contactInfo?.email = privacyApplicationBean.communication?.email
            profileRealmBean?.contactInfo?.mobilePhone = privacyApplicationBean.communication?.phone
            profileRealmBean?.subscriptionInfo?.tosAccepted = true
            profileRealmBean?.flagMail = privacyApplicationBean.communication?.flagPeriodic
            profileRealmBean?.flagNewsletter = privacyApplicationBean.communication?.flagNewsletter
            profileRealmBean?.flagPosition = privacyApplicationBean.communication?.flagPosition

            profileRealmBean?.let {profile ->
                realm.copyToRealmOrUpdate(profile)
            }
        }
        // Closed only after executeTransaction has returned, because the profile object read above
        // belongs to this instance.
        realm.close()
    }

    /**
     * Loads privacy through the combined Realm-and-network helper. The saveInDb callback stores
     * the received value and returns it unchanged as its result.
     */
    fun getPrivacy(onStart: () -> Unit = {}, onTerminate: () -> Unit = {}, completion: (Any) -> Unit) {
        // The !! throws a NullPointerException if no association is registered for the endpoint;
        // the same holds for every endpoint lookup below.
        val modelAssociation = ModelAssociation.modelAssociationMap[Endpoint.PRIVACY]!!
        getRequestFromRealmAndNetwork(modelAssociation, onStart, onTerminate, completion, saveInDb = { privacy ->
            val realm = Realm.getDefaultInstance()
            realm.executeTransaction {
                val profileRealmBean = realm.where(ProfileRealmBean::class.java).findFirst() as ProfileRealmBean?

                val privacyBean = privacy as? PrivacyApplicationBean ?: null
                // Profile fields change only when the result is a PrivacyApplicationBean. Any
                // other value leaves the profile as it was, but the replacement of stored objects
                // below still runs on it.
                privacyBean?.let {
                    profileRealmBean?.subscriptionInfo?.tosAccepted = it.flagPrivacy
                    profileRealmBean?.subscriptionInfo?.tosRequired = it.required
                    profileRealmBean?.flagMail = privacyBean.communication?.flagPeriodic
                    profileRealmBean?.flagPosition = privacyBean.communication?.flagPosition
                    profileRealmBean?.flagNewsletter = privacyBean.communication?.flagNewsletter
                }

                profileRealmBean?.let {profile ->
                    realm.copyToRealmOrUpdate(profile)
                }

                // Replaces the stored privacy objects, cascading the deletion of the old ones
                val realmObject = realmMapper.toRealmObject(privacy)
                // Objects of the mapped class that are not DeleteCascadeRealmModel are left in
                // place; only the others are removed before the new object is inserted.
                realm.where(realmObject::class.java).findAll().forEach { realmModel ->
                    (realmModel as? DeleteCascadeRealmModel)?.deleteCascade()
                }
                realm.insertOrUpdate(realmObject)
            }
            realm.close()
            privacy
        })
    }

    /**
     * Reads privacy from Realm only, with no network call and no saveInDb step; the wrapping
     * lambda forwards the result unchanged.
     */
    fun getPrivacyFromDb(completion: (Any) -> Unit) {
        val modelAssociation = ModelAssociation.modelAssociationMap[Endpoint.PRIVACY]!!
        getRequestFromRealm(modelAssociation, completion = {
            completion(it)
        })
    }

    /**
     * Performs the same storage steps as getPrivacy, but through the network-only getRequest. Here
     * the whole update, including the replacement of stored privacy objects, is skipped when the
     * result is not a PrivacyApplicationBean.
     */
    fun getPrivacyFromNetwork(onStart: () -> Unit = {}, completion: (Any) -> Unit) {
        val modelAssociation = ModelAssociation.modelAssociationMap[Endpoint.PRIVACY]!!
        getRequest(modelAssociation, onStart, completion, saveInDb = { privacy ->
            val realm = Realm.getDefaultInstance()
            realm.executeTransaction {
                val profileRealmBean = realm.where(ProfileRealmBean::class.java).findFirst() as ProfileRealmBean?

                val privacyBean = privacy as? PrivacyApplicationBean ?: null
                privacyBean?.let {
                    profileRealmBean?.subscriptionInfo?.tosAccepted = it.flagPrivacy
                    profileRealmBean?.subscriptionInfo?.tosRequired = it.required

                    (privacy as? PrivacyApplicationBean)?.let {
                        // Inside this block the profile receives the privacy flag and required
                        // state, then the three communication flags, with flagPeriodic stored as
                        // flagMail.
                        profileRealmBean?.subscriptionInfo?.tosAccepted =
                            it.flagPrivacy
                        profileRealmBean?.subscriptionInfo?.tosRequired =
                            it.required

                        profileRealmBean?.flagMail = it.communication?.flagPeriodic
                        profileRealmBean?.flagPosition = it.communication?.flagPosition
                        profileRealmBean?.flagNewsletter = it.communication?.flagNewsletter
                    }

                    profileRealmBean?.let {profile ->
                        realm.copyToRealmOrUpdate(profile)
                    }

                    // Replaces the stored privacy objects, cascading the deletion of the old ones
                    val realmObject = realmMapper.toRealmObject(it)
                    // realmObject was mapped from the outer let's PrivacyApplicationBean, and its
                    // runtime class decides which stored objects are cleared.
                    realm.where(realmObject::class.java).findAll().forEach { realmModel ->
                        (realmModel as? DeleteCascadeRealmModel)?.deleteCascade()
                    }
                    realm.insertOrUpdate(realmObject)
                }
            }
            realm.close()
            privacy
        })
    }

    /**
     * Fetches the terms of service from the network and copies accepted and required into the
     * stored profile's subscriptionInfo.
     */
    fun getTos(onStart: () -> Unit = {}, completion: (Any) -> Unit) {
        val modelAssociation = ModelAssociation.modelAssociationMap[Endpoint.TOS]!!
        getRequest(modelAssociation, onStart, completion, saveInDb = {tos ->
            val realm = Realm.getDefaultInstance()
            realm.executeTransaction {
                val profileRealmBean = realm.where(ProfileRealmBean::class.java).findFirst() as ProfileRealmBean?
                profileRealmBean?.subscriptionInfo?.let{info ->
                    (tos as? TosApplicationBean)?.let { tosBean ->
                        info.tosAccepted = tosBean.accepted
                        info.tosRequired = tosBean.required
                    }
                    // The write-back runs whenever subscriptionInfo exists, even when the result
                    // is not a TosApplicationBean and nothing was changed.
                    realm.copyToRealmOrUpdate(profileRealmBean)
                }
            }
            realm.close()
            tos
        })
    }

    /**
     * Sends the user's privacy choices with POST, logging the acceptance event before the bean is
     * mapped into the request body. On success the profile is updated from the submitted bean, not
     * from the response. A PrivacyApplicationBean response then goes through saveInDbWithDeletion;
     * any other response is returned as it is.
     */
    fun postPrivacy(privacyApplicationBean: PrivacyApplicationBeanObservable, onStart: () -> Unit = {}, completion: (Any) -> Unit) {
        analyticsManager.logEvent(AnalyticsEvent.PRIVACY_ACCEPTED_EVENT)
        val privacyApplicationRequestBean = networkMapper.toNetworkBean(privacyApplicationBean)

        val httpMethod = ApiService.HttpMethod.POST
        val modelAssociation = ModelAssociation.modelAssociationMap[Endpoint.PRIVACY_POST]!!
        // updateProfile commits its own transaction before the response is stored, so the two
        // writes are not atomic together.
        postRequest(httpMethod, modelAssociation, privacyApplicationRequestBean, null, onStart, completion, saveInDb = {
            updateProfile(privacyApplicationBean)
            if (it is PrivacyApplicationBean) saveInDbWithDeletion(it) else it
        })
    }

    /**
     * Posts acceptance of the terms with no request body. On success it marks tosAccepted as true
     * both in the stored profile and in the caller's summaryApplicationBean.
     */
    fun postTos(summaryApplicationBean: SummaryApplicationBean, onStart: () -> Unit = {}, completion: (Any) -> Unit) {
        analyticsManager.logEvent(AnalyticsEvent.TOS_ACCEPTED_EVENT)
        val httpMethod = ApiService.HttpMethod.POST
        val modelAssociation = ModelAssociation.modelAssociationMap[Endpoint.TOS_POST]!!
        postRequest(httpMethod, modelAssociation, onStart = onStart, completion = completion, saveInDb = {
            val realm = Realm.getDefaultInstance()
            realm.executeTransaction {
                val profileRealmBean = realm.where(ProfileRealmBean::class.java).findFirst() as ProfileRealmBean?
                profileRealmBean?.subscriptionInfo?.tosAccepted = true

                // This changes the in-memory bean passed by the caller, not anything in Realm.
                summaryApplicationBean.me?.subscriptionInfo?.tosAccepted = true

                profileRealmBean?.let {profile ->
                    realm.copyToRealmOrUpdate(profile)
                }
            }
            realm.close()
            it
        })
    }

    /**
     * Sends changed privacy choices with PUT after trimming the request list. On success the
     * profile is updated from the submitted bean, and the response is stored through
     * saveInDbWithDeletion whatever its type.
     */
    fun updatePrivacy(
        privacyApplicationBean: PrivacyApplicationBeanObservable,
        onStart: () -> Unit = {},
        completion: (Any) -> Unit
    ) {
        analyticsManager.logEvent(AnalyticsEvent.PRIVACY_UPDATED_EVENT)
        val networkRequestBean = networkMapper.toNetworkBean(privacyApplicationBean)

        (networkRequestBean as? PrivacyRequest)?.let {
            // Leading entries that are mandatory are left out of the request
            val listWithoutMandatoryPrivacy = it.privacyList?.dropWhile { privacyItem ->
                val privacyItemRequest = privacyItem as PrivacyItemRequest
                // Each request item takes its mandatory flag from the last application entry with
                // the same token; an item with no matching token, or a null application list,
                // counts as not mandatory. The cast above throws ClassCastException for any item
                // that is not a PrivacyItemRequest. dropWhile stops at the first item that is not
                // mandatory, so later mandatory items stay. For example, with A required, B
                // required, C optional and D required, the list sent is C, D.
                val isActualElementMandatory = privacyApplicationBean.privacyList?.lastOrNull { element ->
                    element.token == privacyItemRequest.token
                }?.required ?: false
                isActualElementMandatory
            }
            // A null privacyList stays null, and a request bean that is not a PrivacyRequest is
            // sent untrimmed.
            it.privacyList = listWithoutMandatoryPrivacy
        }


        val httpMethod = ApiService.HttpMethod.PUT
        val modelAssociation = ModelAssociation.modelAssociationMap[Endpoint.PRIVACY_UPDATE]!!
        // The trimmed networkRequestBean is what gets sent, while updateProfile still receives the
        // full, untrimmed bean.
        postRequest(httpMethod, modelAssociation, networkRequestBean, null, onStart, completion, saveInDb = {
            updateProfile(privacyApplicationBean)
            saveInDbWithDeletion(it)
            it
        })
    }

}
