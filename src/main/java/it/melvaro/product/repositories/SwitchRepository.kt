/*
 * Fetches, posts and deletes the switch resource through the BaseRepository network helpers,
 * stores the results in Realm, and reads the cached switch, position, investment profile and
 * choice records back. Each network call passes a saveInDb lambda that sends the response bean
 * through saveSwitchInDb. For a SwitchApplicationBean, that method first clears every
 * PositionRealmBean row and then calls saveInDbWithDeletion. Post and delete log one analytics
 * event when they start and a timed SWITCH_UPDATED event when the response is saved. Each read
 * opens the default Realm, maps the first matching record and closes the instance before
 * returning.
 */
package it.melvaro.product.repositories

import android.os.Bundle
import io.realm.Realm
import it.melvaro.product.bean.ModelAssociation
import it.melvaro.product.bean.application.Choice
import it.melvaro.product.bean.application.InvestmentProfile
import it.melvaro.product.bean.application.PositionApplicationBean
import it.melvaro.product.bean.application.SwitchApplicationBean
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.bean.db.Choice as ChoiceRealmBean
import it.melvaro.product.bean.db.InvestmentProfileRealmBean
import it.melvaro.product.bean.db.PositionRealmBean
import it.melvaro.product.bean.db.SwitchRealmBean
import it.melvaro.product.bean.mapper.ApplicationMapper
import it.melvaro.product.core.AnalyticsEvent
import it.melvaro.product.core.ExtraKey
import it.melvaro.product.extensions.millisToSeconds
import it.melvaro.product.extensions.toNetworkBean
import it.melvaro.product.login.Endpoint
import it.melvaro.product.retrofit.ApiService

class SwitchRepository : BaseRepository() {

    /**
     * Only a SwitchApplicationBean triggers the position wipe; any other bean goes straight to
     * saveInDbWithDeletion. The wipe runs in its own transaction, and that Realm is closed before
     * the save starts. The same bean is returned so the caller can pass it on.
     */
    private fun saveSwitchInDb(switchApplicationBean: ApplicationBean): ApplicationBean {
        if (switchApplicationBean is SwitchApplicationBean) {
            // Delete old position data before saving the new switch
            var realm = Realm.getDefaultInstance()
            realm.executeTransaction { transactionRealm ->
                transactionRealm.where(PositionRealmBean::class.java).findAll().deleteAllFromRealm()
            }
            realm.close()
        }

        saveInDbWithDeletion(switchApplicationBean)
        return switchApplicationBean
    }

    fun getSwitch(onStart: () -> Unit = {}, completion: (Any) -> Unit) {
        // The !! throws if the association map has no SWITCH entry, before any request starts.
        val networkModelAssociation = ModelAssociation.modelAssociationMap[Endpoint.SWITCH]!!
        getRequestFromNetworkAndRealm(
            networkModelAssociation,
            onStart,
            completion,
            saveInDb = { switchApplicationBean -> saveSwitchInDb(switchApplicationBean) })
    }

    /**
     * POST switch
     */
    fun postSwitch(onStart: () -> Unit = {}, choice: Choice, completion: (Any) -> Unit) {
        analyticsManager.logEvent(AnalyticsEvent.SWITCH)
        val networkBean = networkMapper.toNetworkBean(choice)
        // Captured before the request, so the delta logged in saveInDb covers the time from this
        // call until the response is being saved.
        val startTimeStamp = System.currentTimeMillis()
        // Posting uses a different association (SWITCH_POST) from the one getSwitch reads with,
        // but it saves through the same saveSwitchInDb path.
        val networkModelAssociation = ModelAssociation.modelAssociationMap[Endpoint.SWITCH_POST]!!
        this.postRequest(
            ApiService.HttpMethod.POST,
            networkModelAssociation,
            networkBean,
            onStart = onStart,
            completion = completion,
            saveInDb = { switchApplicationBean ->
                val switchTimeDelta = (System.currentTimeMillis() - startTimeStamp).millisToSeconds()

                val parameters = Bundle()
                parameters.putLong(ExtraKey.SEC.value, switchTimeDelta)
                analyticsManager.logEvent(AnalyticsEvent.SWITCH_UPDATED, parameters)

                saveSwitchInDb(switchApplicationBean)
            }
        )
    }

    /**
     * DELETE switch
     */
    fun deleteSwitch(onStart: () -> Unit = {}, switchApplicationBean: SwitchApplicationBean, completion: (Any) -> Unit) {
        analyticsManager.logEvent(AnalyticsEvent.SWITCH_DELETE)
        // The key is the literal placeholder token "{barcode}", passed below as pathParams
        // together with the switch's barcode.
        val uriParams = mapOf(
            Pair("{barcode}", switchApplicationBean.barcode)
        )
        val startTimeStamp = System.currentTimeMillis()
        val networkModelAssociation = ModelAssociation.modelAssociationMap[Endpoint.SWITCH_DELETE]!!
        // No body is sent. The lambda parameter shadows this method's switchApplicationBean, so
        // saveSwitchInDb stores the response bean, not the argument.
        postRequest(
            ApiService.HttpMethod.DELETE,
            networkModelAssociation,
            onStart = onStart,
            completion = completion,
            saveInDb = { switchApplicationBean ->
                val switchTimeDelta = (System.currentTimeMillis() - startTimeStamp).millisToSeconds()

                val parameters = Bundle()
                parameters.putLong(ExtraKey.SEC.value, switchTimeDelta)
                analyticsManager.logEvent(AnalyticsEvent.SWITCH_UPDATED, parameters)

                saveSwitchInDb(switchApplicationBean)
            },
            pathParams = uriParams
        )
    }

    fun getSwitchFromDb(): SwitchApplicationBean ?{
        val realm = Realm.getDefaultInstance()
        // Takes the first stored SwitchRealmBean. The result stays null when none is stored or
        // when the mapped bean is not a SwitchApplicationBean.
        val switchRealmBean = realm.where(SwitchRealmBean::class.java).findFirst()
        var switch: SwitchApplicationBean? = null
        if (switchRealmBean != null) {
            switch = ApplicationMapper.map(applicationMapper, switchRealmBean) as? SwitchApplicationBean
        }

        realm.close()

        return switch
    }

    fun getLifecycleLinkFromDb(): String ?{
        val realm = Realm.getDefaultInstance()
        val switchRealmBean = realm.where(SwitchRealmBean::class.java).findFirst()

        // also closes the Realm only after the link has been read into the return value; there is
        // no switch record when the result is null.
        return switchRealmBean?.lifecycleLink.also {
            realm.close()
        }
    }

    fun getDivisionLinkFromDb(): String ?{
        val realm = Realm.getDefaultInstance()
        val switchRealmBean = realm.where(SwitchRealmBean::class.java).findFirst()

        // Same pattern as getLifecycleLinkFromDb, reading divisionLink instead.
        return switchRealmBean?.divisionLink.also {
            realm.close()
        }
    }

    fun getCurrentProfileFromDb(): PositionApplicationBean ?{
        val realm = Realm.getDefaultInstance()
        // These are the rows that saveSwitchInDb deletes before each switch save.
        val currentProfileApplicationBean = realm.where(PositionRealmBean::class.java).findFirst()
        var switch: PositionApplicationBean? = null
        if (currentProfileApplicationBean != null) {
            switch = ApplicationMapper.map(applicationMapper, currentProfileApplicationBean) as? PositionApplicationBean
        }

        return switch.also {
            realm.close()
        }
    }

    fun getInvestmentProfileFromDb(id: String): InvestmentProfile ?{
        val realm = Realm.getDefaultInstance()
        // run applies the equalTo filter on the query and returns findFirst, which is null when no
        // profile has that id.
        val innerProfileApplicationBean = realm.where(InvestmentProfileRealmBean::class.java).run {
            equalTo("id", id)
            findFirst()
        }
        var result: InvestmentProfile? = null
        if (innerProfileApplicationBean != null) {
            result = ApplicationMapper.map(applicationMapper, innerProfileApplicationBean) as? InvestmentProfile
        }

        // The also block only closes the Realm; result is returned unchanged.
        result.also {
            realm.close()
        }

        return result
    }

    fun getChoiceFromDb(id: String): Choice ?{
        val realm = Realm.getDefaultInstance()
        // ChoiceRealmBean is the db Choice under an import alias, separate from the application
        // Choice that is returned.
        val innerChoiceApplicationBean = realm.where(ChoiceRealmBean::class.java).run {
            equalTo("id", id)
            findFirst()
        }
        var result: Choice? = null
        if (innerChoiceApplicationBean != null) {
            result = ApplicationMapper.map(applicationMapper, innerChoiceApplicationBean) as? Choice
        }

        result.also {
            realm.close()
        }

        return result
    }

}
