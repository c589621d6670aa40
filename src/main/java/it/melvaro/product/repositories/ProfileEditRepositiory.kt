/*
 * Keeps the locally stored user profile and the server in step when the user edits it. getUser
 * reads the single stored ProfileRealmBean. Each edit method maps an application bean to a network
 * bean, encrypts password fields where needed, and calls postRequest from BaseRepository with the
 * endpoint's ModelAssociation. Most edit methods also pass a saveInDb lambda: it takes the mapped
 * response, writes the changed fields back into the first stored profile inside a Realm
 * transaction, and returns the bean handed on in its place. The password methods read cryptor,
 * which only inject() fills, so injection must run before them.
 */
package it.melvaro.product.repositories

import io.realm.Realm
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.bean.ModelAssociation
import it.melvaro.product.bean.application.EditPasswordApplicationBean
import it.melvaro.product.bean.application.FlagMailApplicationBean
import it.melvaro.product.bean.application.ProfileApplicationBean
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.bean.application.request.ABPasswordRestoreApplicationBean
import it.melvaro.product.bean.application.request.EditUserApplicationBean
import it.melvaro.product.bean.application.request.EditUserJobInfoApplicationBean
import it.melvaro.product.bean.application.request.PasswordApplicationBean
import it.melvaro.product.bean.db.ProfileRealmBean
import it.melvaro.product.bean.mapper.ApplicationMapper
import it.melvaro.product.bean.network.requests.PasswordRequest
import it.melvaro.product.bean.network.requests.PasswordRestoreRequest
import it.melvaro.product.core.AnalyticsEvent
import it.melvaro.product.crypto.AuthType
import it.melvaro.product.crypto.LoginCryptor
import it.melvaro.product.extensions.toApplicationBean
import it.melvaro.product.extensions.toNetworkBean
import it.melvaro.product.extensions.toRealmObject
import it.melvaro.product.login.Endpoint
import it.melvaro.product.retrofit.ApiService
import javax.inject.Inject

class ProfileEditRepositiory : BaseRepository() {

    /**
     * Lateinit, so any use before inject() has filled it throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var cryptor: LoginCryptor

    override fun inject() {
        // Fills the @Inject fields of this instance, including cryptor, from the application's
        // component.
        ProductAppApplication.Companion.instance.component.inject(this)
    }

    fun getUser(): ProfileApplicationBean {
        // A profile must already be stored: with none, findFirst returns null and the cast to Any
        // throws.
        val realm = Realm.getDefaultInstance()

        val bean = ApplicationMapper.map(
                applicationMapper,
                realm.where(ProfileRealmBean::class.java).findFirst() as Any
        ) as ProfileApplicationBean

        // The Realm object is mapped before close, because a managed Realm object can no longer be
        // read once its instance is closed.
        realm.close()
        return bean
    }

    fun postEditPasswordRecovery(
            onStart: () -> Unit = {},
            passwordApplicationBean: ABPasswordRestoreApplicationBean,
            completion: (Any) -> Unit
    ) {

        // Logged before the request is sent, so the event is recorded whether or not the call
        // succeeds.
        analyticsManager.logEvent(AnalyticsEvent.UPDATE_PASSWORD_LINK_EVENT)

        val networkBean = networkMapper.toNetworkBean(passwordApplicationBean)

        (networkBean as? PasswordRestoreRequest)?.let {
            // The new password is encrypted with an empty user name. A null password stays null,
            // and a network bean that is not a PasswordRestoreRequest is sent unchanged.
            it.newPassword = it.newPassword?.let {
                cryptor.buildAuthHeader("", it, AuthType.EDIT_PASSWORD)
            }
        }

        // The !! throws at once if modelAssociationMap has no entry for this endpoint. The same
        // holds for every endpoint lookup below.
        postRequest(
                requestMethod = ApiService.HttpMethod.POST,
                modelAssociation = ModelAssociation.modelAssociationMap[Endpoint.EDIT_PASSWORD_RESTORE]!!,
                networkBean = networkBean,
                onStart = onStart,
                completion = completion,
                saveInDb = { applicationBean ->
                    (applicationBean as? EditPasswordApplicationBean)?.let { editTextPasswordApplicationBean ->
                        val realm = Realm.getDefaultInstance()
                        // Store the new password expiry date on the saved profile
                        realm.executeTransaction { transactionRealm ->
                            realm.where(ProfileRealmBean::class.java).findFirst()?.apply {
                                // With a null credential, the expiry date is not written, but the
                                // profile is still passed to copyToRealmOrUpdate.
                                credential?.passwordExpiredDate = editTextPasswordApplicationBean.expiredDate
                                transactionRealm.copyToRealmOrUpdate(this)
                            }
                        }
                        // Closed only after executeTransaction returns, so the write is committed
                        // first.
                        realm.close()
                    }
                    ((applicationBean is EditPasswordApplicationBean)).takeIf { it }?.run {
                        // takeIf turns false into null, so a response of any other type falls
                        // through the elvis and is returned unchanged.
                        applicationMapper.toApplicationBean(applicationBean)
                    } ?: applicationBean
                }
        )
    }

    fun postCheckLink(
            onStart: () -> Unit = {},
            passwordApplicationBean: ABPasswordRestoreApplicationBean,
            completion: (Any) -> Unit
    ) {

        // Sends the request as mapped, with no analytics event and no encryption, and saveInDb
        // passes the response through untouched.
        val networkBean = networkMapper.toNetworkBean(passwordApplicationBean)

        postRequest(
                requestMethod = ApiService.HttpMethod.POST,
                modelAssociation = ModelAssociation.modelAssociationMap[Endpoint.EDIT_PASSWORD_RESTORE_CHECK_LINK]!!,
                networkBean = networkBean,
                onStart = onStart,
                completion = completion,
                saveInDb = { it }
        )
    }

    fun putEditPassword(
            onStart: () -> Unit = {},
            passwordApplicationBean: PasswordApplicationBean,
            completion: (Any) -> Unit
    ) {

        analyticsManager.logEvent(AnalyticsEvent.UPDATE_PASSWORD_EVENT)

        val networkBean = networkMapper.toNetworkBean(passwordApplicationBean)

        // Both passwords are encrypted only when user, new and old password are all present
        (networkBean as? PasswordRequest)?.let {
            // The user comes from the application bean, not the network bean, and the same user
            // and AuthType.EDIT_PASSWORD are used for both passwords. For example, if oldPassword
            // is null, newPassword is also sent exactly as networkMapper produced it.
            passwordApplicationBean.user?.also { user ->
                it.newPassword?.also { newPassword ->
                    it.oldPassword?.also { oldPassword ->
                        it.newPassword = cryptor.buildAuthHeader(user, newPassword, AuthType.EDIT_PASSWORD)
                        it.oldPassword = cryptor.buildAuthHeader(user, oldPassword, AuthType.EDIT_PASSWORD)
                    }
                }
            }
        }

        postRequest(
                requestMethod = ApiService.HttpMethod.PUT,
                modelAssociation = ModelAssociation.modelAssociationMap[Endpoint.EDIT_PASSWORD]!!,
                networkBean = networkBean,
                onStart = onStart,
                completion = completion,
                saveInDb = { applicationBean ->
                    (applicationBean as? EditPasswordApplicationBean)?.let { editTextPasswordApplicationBean ->
                        val realm = Realm.getDefaultInstance()
                        // Store the new password expiry date on the saved profile
                        realm.executeTransaction { transactionRealm ->
                            realm.where(ProfileRealmBean::class.java).findFirst()?.apply {
                                // Same write-back as in postEditPasswordRecovery: only the
                                // credential's expiry date changes.
                                credential?.passwordExpiredDate = editTextPasswordApplicationBean.expiredDate
                                transactionRealm.copyToRealmOrUpdate(this)
                            }
                        }
                        realm.close()
                    }
                    if (applicationBean is EditPasswordApplicationBean) {
                        // Unlike the recovery path, this result goes through ApplicationMapper.map
                        // rather than toApplicationBean.
                        ApplicationMapper.map(applicationMapper, applicationBean)
                    } else {
                        applicationBean
                    }
                }
        )

    }

    fun putEditJob(
            onStart: () -> Unit = {},
            editUserJobInfoApplicationBean: EditUserJobInfoApplicationBean,
            completion: (Any) -> Unit
    ) {

        analyticsManager.logEvent(AnalyticsEvent.UPDATE_USER_EVENT)

        val networkBean = networkMapper.toNetworkBean(editUserJobInfoApplicationBean)
        // No saveInDb is passed here, so this method writes nothing to the stored profile itself.
        postRequest(
                requestMethod = ApiService.HttpMethod.PUT,
                modelAssociation = ModelAssociation.modelAssociationMap[Endpoint.EDIT_JOB]!!,
                networkBean = networkBean,
                onStart = onStart,
                completion = completion
        )
    }

    fun putEditUser(
            onStart: () -> Unit = {},
            editUserApplicationBean: EditUserApplicationBean,
            completion: (Any) -> Unit
    ) {

        analyticsManager.logEvent(AnalyticsEvent.UPDATE_USER_EVENT)

        val networkBean = networkMapper.toNetworkBean(editUserApplicationBean)

        postRequest(
                requestMethod = ApiService.HttpMethod.PUT,
                modelAssociation = ModelAssociation.modelAssociationMap[Endpoint.EDIT_USER]!!,
                networkBean = networkBean,
                onStart = onStart,
                completion = completion,
                saveInDb = { applicationBean ->
                    var appConvertedBean: ApplicationBean? = null
                    (applicationBean as? ProfileApplicationBean)?.let { profileApplicationBean ->
                        val realm = Realm.getDefaultInstance()
                        // Only the personal info from the response is persisted. Any other profile
                        // fields in the response are not written to the stored record.
                        realm.executeTransaction { transactionRealm ->
                            val currentDbBean = transactionRealm.where(ProfileRealmBean::class.java).findFirst()
                            (realmMapper.toRealmObject(profileApplicationBean) as? ProfileRealmBean)?.also { realmBeanNew ->
                                realmBeanNew.personalInfo?.also { personalInfo ->
                                    // Keep the uuid of the stored personal info
                                    personalInfo.uuid = currentDbBean?.personalInfo?.uuid ?: ""
                                    // The upserted personal info is reattached to the stored
                                    // profile. If no profile is stored, the upsert still runs but
                                    // nothing is reattached.
                                    currentDbBean?.personalInfo = transactionRealm.copyToRealmOrUpdate(personalInfo)
                                }
                            }
                            // Re-reads the profile inside the same transaction, so the returned
                            // bean reflects the merged record. If no profile is stored or the
                            // mapping is not a ProfileApplicationBean, this stays null and the raw
                            // response is returned.
                            appConvertedBean = transactionRealm.where(ProfileRealmBean::class.java).findFirst()?.let { dbBean ->
                                ApplicationMapper.map(applicationMapper, dbBean) as? ProfileApplicationBean
                            }
                        }
                        // The write is committed before the instance closes, and appConvertedBean
                        // was already mapped inside the transaction.
                        realm.close()
                    }
                    appConvertedBean ?: applicationBean
                }
        )

    }

    fun putFlagMail(
            onStart: () -> Unit = {},
            completion: (Any) -> Unit,
            params: Map<String, String>
    ) {

        // params must contain "enabled". Otherwise !! throws before any request is sent.
        analyticsManager.logFlagUpdate(params["enabled"]!!)

        // Sends the params map instead of a network bean, so no networkMapper step applies.
        postRequest(
                requestMethod = ApiService.HttpMethod.PUT,
                modelAssociation = ModelAssociation.modelAssociationMap[Endpoint.FLAG_MAIL]!!,
                params = params,
                onStart = onStart,
                completion = completion,
                saveInDb = { applicationBean ->
                    (applicationBean as? FlagMailApplicationBean)?.let { flagMailApplicationBean ->
                        val realm = Realm.getDefaultInstance()
                        realm.executeTransaction { transactionRealm ->
                            realm.where(ProfileRealmBean::class.java).findFirst()?.let { dbBean ->
                                dbBean.flagMail = flagMailApplicationBean.flagMail
                                // The stored profile is updated in place with the new flag and
                                // upserted within the transaction.
                                transactionRealm.copyToRealmOrUpdate(dbBean)
                            }
                        }
                        // Read after the transaction has committed, so the mapped profile carries
                        // the new flag. If no profile is stored, this is null and the elvis
                        // returns the original response.
                        val profileApplicationBean = realm.where(ProfileRealmBean::class.java).findFirst()?.let { dbBean ->
                            ApplicationMapper.map(applicationMapper, dbBean)
                        }
                        // Closed after mapping, so the returned bean does not depend on the open
                        // instance.
                        realm.close()
                        profileApplicationBean
                    } ?: applicationBean
                }
        )
    }
}
