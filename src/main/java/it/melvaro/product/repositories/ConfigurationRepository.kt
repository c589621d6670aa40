/*
 * Fetches the app configuration from the network, caches it in Realm, and answers feature flags
 * and limits from the cached copy. Both network calls go through getRequestFromNetworkAndRealm
 * with saveConfiguration as the persistence step, which carries each alert's openedTime over
 * before the stored data is replaced. Most getters open the default Realm, take the first
 * ConfigurationRealmBean, and follow serviceDescriptorsMap down to one field. When any link in
 * that chain is null they fall back to a default constant, then close the Realm. Alert helpers
 * read and write AlertRealmBean.openedTime, and attachment helpers filter AttachmentRealmBean by
 * group.
 */
package it.melvaro.product.repositories

import android.graphics.Color
import android.os.Build

import io.realm.Realm

import it.melvaro.product.bean.ModelAssociation
import it.melvaro.product.bean.application.AlertApplicationBean
import it.melvaro.product.bean.application.AttachmentApplicationBean
import it.melvaro.product.bean.application.ColorDivision
import it.melvaro.product.bean.application.ConfigurationApplicationBean
import it.melvaro.product.bean.application.ErrorBean
import it.melvaro.product.bean.application.UploadDocumentsConfigurationApplicationBean
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.bean.db.AlertRealmBean
import it.melvaro.product.bean.db.AttachmentRealmBean
import it.melvaro.product.bean.db.BeneficiaryConfigurationRealmBean
import it.melvaro.product.bean.db.BeneficiaryConfigurationRealmBean.Companion.BENEFICIARIES_TYPES
import it.melvaro.product.bean.db.ConfigurationRealmBean
import it.melvaro.product.bean.mapper.ApplicationMapper
import it.melvaro.product.extensions.toApplicationBeanList
import it.melvaro.product.login.Endpoint
import it.melvaro.product.state.DefaultFeatureFlags
import it.melvaro.product.state.DefaultMapState
import it.melvaro.product.state.DefaultSettings
import it.melvaro.product.state.DefaultVisibilityState
import it.melvaro.product.state.EnabledState
import it.melvaro.product.state.ProceduresDefaults

class ConfigurationRepository : BaseRepository() {


    /**
     * The previous configuration is read before saveInDbWithDeletion runs, so the old alerts are
     * still available to copy from. Each incoming alert whose id matches a stored one takes the
     * stored openedTime. For example, stored "a1" with openedTime 500 makes incoming "a1" carry
     * 500, while an incoming "b2" keeps its own value. If obj is not a
     * ConfigurationApplicationBean, nothing is copied and obj is saved unchanged.
     */
    private fun saveConfiguration(obj: ApplicationBean): ApplicationBean {

        // before save alerts saved the openedTime

        getConfigurationFromDb()?.alertList?.forEach { prevAlert ->
            (obj as? ConfigurationApplicationBean)?.alertList?.forEach { alert ->
                if (prevAlert.id == alert.id) {
                    // This mutates the incoming bean itself, so the value reaches whatever
                    // saveInDbWithDeletion persists.
                    alert.openedTime = prevAlert.openedTime
                }
            }
        }

        return saveInDbWithDeletion(obj)
    }

    fun getConfigurationLoggedIn(onError: (error: ErrorBean) -> Unit, completion: (data: Any) -> Unit) {
        // The !! throws NullPointerException if modelAssociationMap has no entry for this
        // endpoint.
        getRequestFromNetworkAndRealm(
            ModelAssociation.modelAssociationMap[Endpoint.CONFIGURATION_LOGGED_IN]!!,
            completion = completion,
            onError = onError,
            saveInDb = { saveConfiguration(it) }
        )
    }

    fun getConfiguration(onError: (error: ErrorBean) -> Unit, completion: (data: Any) -> Unit) {
        // Same flow as getConfigurationLoggedIn with the CONFIGURATION model.
        // getConfigurationFromDb reads the cache through this same model.
        getRequestFromNetworkAndRealm(
            ModelAssociation.modelAssociationMap[Endpoint.CONFIGURATION]!!,
            completion = completion,
            onError = onError,
            saveInDb = { saveConfiguration(it) }
        )
    }


    fun isSwitchsEnabled(): Boolean {

        val realm = Realm.getDefaultInstance()

        // Only the first stored configuration is consulted. A missing row, missing
        // serviceDescriptorsMap or missing switchConf all yield the default.
        val enabled = realm.where(ConfigurationRealmBean::class.java).findFirst()?.serviceDescriptorsMap?.switchConf?.enabled
            ?: EnabledState.SwitchDefaults.enabled

        // The Boolean is extracted before closing, so the returned value does not depend on the
        // open Realm.
        realm.close()

        return enabled
    }

    /**
     * TwoFa disabled < Android 5.0
     */

    fun isTwoFaSupported() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
    /**
     * isTwoFaSupported is evaluated only when the server flag is true, because of &&
     * short-circuiting.
     */
    fun isTwoFaEnabledAndSupported() = isTwoFaEnabled() && isTwoFaSupported()
    /**
     * Same lookup-then-default pattern as isSwitchsEnabled, applied to registration.twoFa.
     */
    fun isTwoFaEnabled(): Boolean {

        val realm = Realm.getDefaultInstance()

        val enabled = realm.where(ConfigurationRealmBean::class.java).findFirst()?.serviceDescriptorsMap?.registration?.twoFa
            ?: DefaultSettings.TwoFaDefaults.twoFaEnabled

        realm.close()

        return enabled
    }

    fun isAncillaryEnabled(): Boolean {

        val realm = Realm.getDefaultInstance()

        val enabled = realm.where(ConfigurationRealmBean::class.java).findFirst()?.serviceDescriptorsMap?.ancillaryCoverages?.enabled
            ?: DefaultMapState.CommunicationFeature.ancillaryEnabled

        realm.close()

        return enabled
    }

    fun isVoluntaryContributionEnabled(): Boolean {

        val realm = Realm.getDefaultInstance()

        val enabled = realm.where(ConfigurationRealmBean::class.java).findFirst()?.serviceDescriptorsMap?.voluntaryContribution?.enabled
            ?: DefaultVisibilityState.VoluntaryContributionDefaults.voluntaryContributionEnabled

        realm.close()

        return enabled
    }

    fun isUserInfoEditable(): Boolean {

        val realm = Realm.getDefaultInstance()

        val editable = realm.where(ConfigurationRealmBean::class.java).findFirst()?.serviceDescriptorsMap?.userInfo?.enabled
            ?: DefaultMapState.CommunicationFeature.userInfoEditable

        realm.close()

        return editable
    }

    fun isUserJobEditable(): Boolean {

        val realm = Realm.getDefaultInstance()

        val editable = realm.where(ConfigurationRealmBean::class.java).findFirst()?.serviceDescriptorsMap?.jobInfo?.enabled
            ?: DefaultMapState.CommunicationFeature.jobEditable

        realm.close()

        return editable
    }

    fun isBeneficiaryEditable(): Boolean {

        val realm = Realm.getDefaultInstance()

        val editable = realm.where(ConfigurationRealmBean::class.java).findFirst()?.serviceDescriptorsMap?.beneficiary?.enabled
            ?: DefaultFeatureFlags.BeneficiaryDefaults.beneficiaryEditable

        realm.close()

        return editable
    }

    fun isBeneficiaryIntPercentage(): Boolean {

        val realm = Realm.getDefaultInstance()

        // There is no default object for this flag; an absent value means false.
        val isInt = realm.where(ConfigurationRealmBean::class.java).findFirst()?.serviceDescriptorsMap?.beneficiary?.isIntPercentage
            ?: false

        realm.close()

        return isInt
    }

    fun isBeneficiaryResidenceMondatory(): Boolean {

        val realm = Realm.getDefaultInstance()

        val isMondatory = realm.where(ConfigurationRealmBean::class.java).findFirst()?.serviceDescriptorsMap?.beneficiary?.isResidenceMandatory
            ?: DefaultFeatureFlags.BeneficiaryDefaults.residenceMandatory

        realm.close()

        return isMondatory
    }

    fun isLegalBeneficiaryAllowed():Boolean{

        val realm = Realm.getDefaultInstance()

        // A present but empty beneficiaryTypes list gives false rather than the default, because
        // contains runs and returns false. Only a null chain uses legalBeneficiaryAllowed.
        val containsLB = realm.where(ConfigurationRealmBean::class.java).findFirst()?.serviceDescriptorsMap?.beneficiary?.beneficiaryTypes?.contains(
                BENEFICIARIES_TYPES.LEGAL.type)
            ?: DefaultFeatureFlags.BeneficiaryDefaults.legalBeneficiaryAllowed

        realm.close()

        return containsLB
    }

    fun isNaturalBeneficiaryAllowed():Boolean{

        val realm = Realm.getDefaultInstance()

        // Same rule as isLegalBeneficiaryAllowed, checked against the NATURAL type.
        val containsPB = realm.where(ConfigurationRealmBean::class.java).findFirst()?.serviceDescriptorsMap?.beneficiary?.beneficiaryTypes?.contains(
                BENEFICIARIES_TYPES.NATURAL.type)
            ?: DefaultFeatureFlags.BeneficiaryDefaults.naturalBeneficiaryAllowed

        realm.close()

        return containsPB
    }

    fun isHeirPercentageBeneficiaryAllowed():Boolean{

        val realm = Realm.getDefaultInstance()

        // Same rule, checked against the HEIR_PERCENTAGE type.
        val containsLH = realm.where(ConfigurationRealmBean::class.java).findFirst()?.serviceDescriptorsMap?.beneficiary?.beneficiaryTypes?.contains(
                BENEFICIARIES_TYPES.HEIR_PERCENTAGE.type)
            ?: DefaultFeatureFlags.BeneficiaryDefaults.heirPercentageBeneficiaryAllowed

        realm.close()

        return containsLH
    }

    fun isHeirBeneficiaryAllowed():Boolean{

        val realm = Realm.getDefaultInstance()

        // Same rule, checked against the HEIR type.
        val containsPH = realm.where(ConfigurationRealmBean::class.java).findFirst()?.serviceDescriptorsMap?.beneficiary?.beneficiaryTypes?.contains(
                BENEFICIARIES_TYPES.HEIR.type)
            ?: DefaultFeatureFlags.BeneficiaryDefaults.heirBeneficiaryAllowed

        realm.close()

        return containsPH
    }

    fun isEmptyBeneficiaryAllowed():Boolean{

        val realm = Realm.getDefaultInstance()

        // Same rule, checked against the EMPTY type.
        val containsEB = realm.where(ConfigurationRealmBean::class.java).findFirst()?.serviceDescriptorsMap?.beneficiary?.beneficiaryTypes?.contains(
                BENEFICIARIES_TYPES.EMPTY.type)
            ?: DefaultFeatureFlags.BeneficiaryDefaults.emptyBeneficiaryAllowed

        realm.close()

        return containsEB
    }

    fun hasOnlyNaturalItem():Boolean{

        val realm = Realm.getDefaultInstance()

        // toList is called before close, so the list is read while the Realm is open and can be
        // inspected afterwards.
        val containsEB = realm.where(ConfigurationRealmBean::class.java).findFirst()?.serviceDescriptorsMap?.beneficiary?.beneficiaryTypes?.toList()

        realm.close()

        // This is true for exactly one type of any kind, or for two types where one is EMPTY. So
        // [NATURAL] and [LEGAL] both give true, [NATURAL, EMPTY] gives true, [NATURAL, LEGAL]
        // gives false, and null gives false.
        return containsEB != null  && containsEB.size==1 ||
                containsEB != null  && containsEB.size==2 && containsEB.contains(BENEFICIARIES_TYPES.EMPTY.type)
    }

    fun isBeneficiaryUploadEnabled(): Boolean {

        val realm = Realm.getDefaultInstance()

        val enabled = realm.where(ConfigurationRealmBean::class.java).findFirst()?.serviceDescriptorsMap?.beneficiary?.uploadEnabled
            ?: DefaultFeatureFlags.BeneficiaryDefaults.uploadEnabled

        realm.close()

        return enabled
    }

    fun isGameEnabled(): Boolean? {

        val realm = Realm.getDefaultInstance()

        // The declared return type is Boolean?, but the elvis fallback decides whether null can
        // actually come back.
        val enabled = realm.where(ConfigurationRealmBean::class.java).findFirst()?.serviceDescriptorsMap?.gameVisible?.enabled
            ?: DefaultMapState.CommunicationFeature.gameEnabled

        realm.close()

        return enabled
    }

    fun isProceduresEnabled(): Boolean {

        val realm = Realm.getDefaultInstance()

        val enabled = realm.where(ConfigurationRealmBean::class.java).findFirst()?.serviceDescriptorsMap?.procedures?.enabled
            ?: ProceduresDefaults.proceduresEnabled

        realm.close()

        return enabled
    }

    fun hasOperationSubType():Boolean{

        val realm = Realm.getDefaultInstance()

        // This defaults to false when operations or hasSubType is absent.
        val hasOSubT = realm.where(ConfigurationRealmBean::class.java).findFirst()?.serviceDescriptorsMap?.operations?.hasSubType
            ?: false

        realm.close()

        return hasOSubT
    }

    fun getColorDivisionList(): List<ColorDivision> {

        val realm = Realm.getDefaultInstance()

        // A missing configuration gives an empty list, so the mapping step still runs and returns
        // an empty result.
        val colorList = realm.where(ConfigurationRealmBean::class.java).findFirst()?.colorList ?: emptyList()

        // The mapping runs before close. The cast to List<ColorDivision> is unchecked, so a wrong
        // element type would surface only when elements are used.
        val result = ApplicationMapper.mapList(applicationMapper, colorList) as List<ColorDivision>

        realm.close()

        return result
    }

    /**
     * Each division becomes a key with its parsed ARGB color. For example, division "A" with color
     * "#FF0000" maps to "A" → -65536 (0xFFFF0000).
     */
    fun getColorDivisionMap(): Map<String, Int>? {

        val realm = Realm.getDefaultInstance()

        val colorList = realm.where(ConfigurationRealmBean::class.java).findFirst()?.colorList ?: emptyList()

        val divisions = ApplicationMapper.mapList(applicationMapper, colorList) as List<ColorDivision>

        realm.close()

        val colorMap = mutableMapOf<String, Int>()

        divisions.forEach { item ->
            colorMap[item.division ?: ""] = Color.parseColor(item.color)
        }

        return colorMap
    }


    fun uploadDocuments(): UploadDocumentsConfigurationApplicationBean? {

        // This works on the mapped bean from getConfigurationFromDb rather than on a live Realm
        // object.
        val conf = getConfigurationFromDb()

        return conf?.serviceDescriptorsMap?.uploadDocuments
    }

    fun showLegitimateHeir(): Boolean {

        val realm = Realm.getDefaultInstance()

        val mode = realm.where(ConfigurationRealmBean::class.java).findFirst()?.serviceDescriptorsMap?.beneficiary?.emptyListMode

        realm.close()

        // With no mode stored, the default decides. Otherwise the result is true only when the
        // mode equals EMPTY_LIST_MODE.HEIR.mode.
        return if (mode == null) DefaultFeatureFlags.BeneficiaryDefaults.legitimateHeirShown else mode == BeneficiaryConfigurationRealmBean.Companion.EMPTY_LIST_MODE.HEIR.mode
    }

    fun getMaxBeneficiaryAllowed(): Int {

        val realm = Realm.getDefaultInstance()

        // This returns -1 when no maximum is stored.
        val maxBeneficiary = realm.where(ConfigurationRealmBean::class.java).findFirst()?.serviceDescriptorsMap?.beneficiary?.maxBeneficiaries
            ?: -1

        realm.close()

        return maxBeneficiary
    }

    fun getMaxOrderAllowed(): Int {

        val realm = Realm.getDefaultInstance()

        // This falls back to 10 when no maxOrder is stored.
        val maxOrder = realm.where(ConfigurationRealmBean::class.java).findFirst()?.serviceDescriptorsMap?.beneficiary?.maxOrder
            ?: 10

        realm.close()

        return maxOrder
    }


    fun getConfigurationFromDb(): ConfigurationApplicationBean? {
        // The result is null both when nothing is stored and when the stored model does not map to
        // a ConfigurationApplicationBean.
        return dbQueryFindFirst(ModelAssociation.modelAssociationMap[Endpoint.CONFIGURATION]!!) as? ConfigurationApplicationBean
    }

    fun getNewsLetterAttachmentFromDb(): List<AttachmentApplicationBean>? {

        val realm = Realm.getDefaultInstance()

        // Rows are matched on the "group" field against the NEWSLETTER group value and mapped
        // while the Realm is still open.
        val result = ApplicationMapper.mapList(applicationMapper, realm.where(AttachmentRealmBean::class.java).equalTo("group", AttachmentRealmBean.Companion.Group.NEWSLETTER.group).findAll())

        realm.close()

        return result as? List<AttachmentApplicationBean>
    }

    fun getPrivacyAttachmentFromDb(): List<AttachmentApplicationBean>? {

        val realm = Realm.getDefaultInstance()

        // Same query as getNewsLetterAttachmentFromDb with the PRIVACY group.
        val result = ApplicationMapper.mapList(applicationMapper, realm.where(AttachmentRealmBean::class.java).equalTo("group", AttachmentRealmBean.Companion.Group.PRIVACY.group).findAll())

        realm.close()

        return result as? List<AttachmentApplicationBean>
    }

    fun getPrivacyUploadAttachmentFromDb(): List<AttachmentApplicationBean>? {

        val realm = Realm.getDefaultInstance()

        // Same query with the UPLOAD_PRIVACY group.
        val result = ApplicationMapper.mapList(applicationMapper, realm.where(AttachmentRealmBean::class.java).equalTo("group", AttachmentRealmBean.Companion.Group.UPLOAD_PRIVACY.group).findAll())

        realm.close()

        return result as? List<AttachmentApplicationBean>
    }

    fun getAlertById(id: String): AlertApplicationBean? {

        val realm = Realm.getDefaultInstance()

        // The mapping happens inside let before close, and a missing id gives null.
        val alert = realm.where(AlertRealmBean::class.java).equalTo("id", id).findFirst()?.let { ApplicationMapper.map(applicationMapper, it) }

        realm.close()

        return alert as? AlertApplicationBean
    }

    /**
     * This overload only updates an alert that already exists. When no row matches alertId, the
     * transaction does nothing.
     */
    fun updateAlertOpenTime(alertId: String?, time: Long) {

        val realm = Realm.getDefaultInstance()

        // executeTransaction commits when the block returns and cancels the transaction if the
        // block throws.
        realm.executeTransaction {

            val obj = it.where(AlertRealmBean::class.java).equalTo("id", alertId).findFirst()

            obj?.openedTime = time

            if (obj != null) {
                realm.copyToRealmOrUpdate(obj)
            }
        }

        realm.close()
    }

    fun getAlertsByOpeningCondition(openingCondition: AlertApplicationBean.OPENINGCONDITION): List<AlertApplicationBean>? {

        val realm = Realm.getDefaultInstance()

        // Alerts are matched on the condition value of the enum, not on its name, and converted
        // before the Realm closes.
        val alert = applicationMapper.toApplicationBeanList(realm.where(AlertRealmBean::class.java).equalTo("openingCondition", openingCondition.condition).findAll())

        realm.close()

        return alert as? List<AlertApplicationBean>
    }

    /**
     * Unlike the String overload, this one creates the alert when no row matches. It copies id,
     * type, title and description from the bean and sets openedTime. For example, an unseen alert
     * "x" opened at time 1000 becomes a new row with id "x" and openedTime 1000.
     */
    fun updateAlertOpenTime(alertApplicationBean: AlertApplicationBean,time: Long) {

        val realm = Realm.getDefaultInstance()

        realm.executeTransaction {

            val obj = it.where(AlertRealmBean::class.java).equalTo("id", alertApplicationBean.id).findFirst()

            if(obj==null) {
                val newObj = it.createObject(AlertRealmBean::class.java)

                newObj.id = alertApplicationBean.id
                newObj.openedTime = time

                newObj.type = alertApplicationBean.type
                newObj.title = alertApplicationBean.title
                newObj.description = alertApplicationBean.description

                it.copyToRealmOrUpdate(newObj)
            }else {

                // An existing row keeps its other fields; only openedTime changes.
                obj.openedTime = time

                it.copyToRealmOrUpdate(obj)
            }
        }

        // The Realm is closed only after executeTransaction has returned, so the write is complete
        // by then.
        realm.close()
    }

}
