/*
 * Reads and writes one user's financial data, such as advances, bonuses, contributions, positions
 * and the profile. Each network getter looks up its endpoint's entry in
 * ModelAssociation.modelAssociationMap and passes it, with the caller's onStart, onTerminate and
 * completion callbacks, to the inherited getRequestFromRealmAndNetwork. The FromDB methods read
 * only the locally stored record through dbQueryFindFirst. getMe and getNotInvested also pass
 * their own saveInDb or dbQuery lambdas, which open the default Realm, read or write it and close
 * it again. The post methods convert an application bean with networkMapper and send it through
 * postRequest; three of them first log an analytics event.
 */
package it.melvaro.product.repositories

import io.realm.Realm
import io.realm.Sort
import it.melvaro.product.bean.DefaultBean
import it.melvaro.product.bean.ModelAssociation
import it.melvaro.product.bean.application.NotInvestedApplicationBean
import it.melvaro.product.bean.application.NotInvestedItemApplicationBean
import it.melvaro.product.bean.application.ProfileApplicationBean
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.bean.application.request.ABAddContributionVoluntary
import it.melvaro.product.bean.application.request.AddNotDeductedApplicationBean
import it.melvaro.product.bean.application.request.AddProductivityBonusApplicationBean
import it.melvaro.product.bean.application.request.GameRequestBean
import it.melvaro.product.bean.db.HistoricalItem
import it.melvaro.product.bean.db.NotInvestedItem
import it.melvaro.product.bean.db.RBPrivacy
import it.melvaro.product.bean.mapper.ApplicationMapper.Companion.map
import it.melvaro.product.bean.mapper.ApplicationMapper.Companion.mapList
import it.melvaro.product.core.AnalyticsEvent
import it.melvaro.product.alerts.toPositionApplicationBean
import it.melvaro.product.extensions.toNetworkBean
import it.melvaro.product.login.Endpoint
import it.melvaro.product.retrofit.ApiService
import it.melvaro.product.state.DefaultMapState

/**
 * Holds no state of its own; applicationMapper, networkMapper, analyticsManager and the request
 * helpers all come from BaseRepository.
 */
class UserRepository : BaseRepository() {

    fun getAdvance(onStart: () -> Unit = {}, onTerminate: () -> Unit = {}, completion: (Any) -> Unit) {
        // The !! throws a NullPointerException if modelAssociationMap has no entry for the
        // endpoint, so every endpoint used in this class must be registered there. The same
        // pattern repeats in every method below.
        getRequestFromRealmAndNetwork(
            ModelAssociation.modelAssociationMap[Endpoint.ADVANCE]!!,
            onStart, onTerminate, completion
        )
    }

    fun getBonus(onStart: () -> Unit = {}, onTerminate: () -> Unit = {}, completion: (Any) -> Unit) {
        getRequestFromRealmAndNetwork(
            ModelAssociation.modelAssociationMap[Endpoint.BONUS]!!,
            onStart, onTerminate, completion
        )
    }

    fun getBonusFromDB(): Any? {
        return dbQueryFindFirst(
            ModelAssociation.modelAssociationMap[Endpoint.BONUS]!!
        )
    }

    fun getContribution(onStart: () -> Unit = {}, onTerminate: () -> Unit = {}, completion: (Any) -> Unit) {
        getRequestFromRealmAndNetwork(
            ModelAssociation.modelAssociationMap[Endpoint.CONTRIBUTION]!!,
            onStart, onTerminate, completion
        )
    }

    fun getDivision(onStart: () -> Unit = {}, onTerminate: () -> Unit = {}, completion: (Any) -> Unit) {
        getRequestFromRealmAndNetwork(
            ModelAssociation.modelAssociationMap[Endpoint.DIVISION]!!,
            onStart, onTerminate, completion
        )
    }

    fun getHistorical(onStart: () -> Unit = {}, onTerminate: () -> Unit = {}, completion: (Any) -> Unit) {
        getRequestFromRealmAndNetwork(
            ModelAssociation.modelAssociationMap[Endpoint.HISTORY]!!,
            onStart, onTerminate, completion
        )
    }

    fun getLastUpdate(onStart: () -> Unit = {}, onTerminate: () -> Unit = {}, completion: (Any) -> Unit) {
        getRequestFromRealmAndNetwork(
            ModelAssociation.modelAssociationMap[Endpoint.LAST_UPDATE]!!,
            onStart, onTerminate, completion
        )
    }

    fun getMe(onStart: () -> Unit = {}, onTerminate: () -> Unit = {}, completion: (Any) -> Unit) {
        // getMe is the only getter here that overrides saveInDb to update a second Realm type
        // alongside the profile itself.
        getRequestFromRealmAndNetwork(
            ModelAssociation.modelAssociationMap[Endpoint.PROFILE]!!,
            onStart, onTerminate, completion,
            saveInDb = { bean ->
                if (DefaultMapState.CommunicationFeature.isEnabled()) {
                    (bean as? ProfileApplicationBean)?.let { profileAB ->
                        Realm.getDefaultInstance().run {
                            // Mirror the profile's communication preferences into the stored privacy record
                            executeTransaction {
                                // Only the first RBPrivacy row is updated; if none exists, the let
                                // block writes nothing and only saveInDbWithDeletion below takes
                                // effect.
                                val rbPrivacy = where(RBPrivacy::class.java)
                                    .findFirst()
                                // When communication is null, the safe calls skip every
                                // assignment, but copyToRealmOrUpdate still runs on the unchanged
                                // record.
                                rbPrivacy?.apply {
                                    communication?.flagNewsletter = profileAB.flagNewsletter
                                    communication?.flagPosition = profileAB.flagPosition
                                    // The periodic flag is filled from the profile's flagMail, not
                                    // from a field named flagPeriodic.
                                    communication?.flagPeriodic = profileAB.flagMail
                                    communication?.email = profileAB.contactInfo?.email
                                    communication?.phone = profileAB.contactInfo?.mobilePhone
                                    copyToRealmOrUpdate(rbPrivacy)
                                }
                            }
                            // close() runs after executeTransaction has returned, so the
                            // transaction is finished before this Realm instance is released. The
                            // privacy update runs only when the communication feature is enabled
                            // and the bean is a ProfileApplicationBean; saveInDbWithDeletion(bean)
                            // below runs in every case.
                            close()
                        }
                    }
                }

                saveInDbWithDeletion(bean)
            }
        )
    }

    fun getMeFromDB(): Any? {
        return dbQueryFindFirst(
            ModelAssociation.modelAssociationMap[Endpoint.PROFILE]!!
        )
    }

    fun getNotDeducted(onStart: () -> Unit = {}, onTerminate: () -> Unit = {}, completion: (Any) -> Unit) {
        getRequestFromRealmAndNetwork(
            ModelAssociation.modelAssociationMap[Endpoint.NOT_DEDUCTED]!!,
            onStart, onTerminate, completion
        )
    }

    fun getNotDeductedFromDB(): Any? {
        return dbQueryFindFirst(
            ModelAssociation.modelAssociationMap[Endpoint.NOT_DEDUCTED]!!
        )
    }

    fun getNotIntended(onStart: () -> Unit = {}, onTerminate: () -> Unit = {}, completion: (Any) -> Unit) {
        getRequestFromRealmAndNetwork(
            ModelAssociation.modelAssociationMap[Endpoint.NOT_INTENDED]!!,
            onStart, onTerminate, completion
        )
    }

    fun getNotInvested(onStart: () -> Unit = {}, onTerminate: () -> Unit = {}, completion: (Any) -> Unit) {
        getRequestFromRealmAndNetwork(
            ModelAssociation.modelAssociationMap[Endpoint.NOT_INVESTED]!!,
            onStart, onTerminate, completion,
            dbQuery = {
                Realm.getDefaultInstance().run {
                    // Sorts by DATE descending and then by TOKEN descending. For example, two
                    // items on the same date with tokens 7 and 3 come out as 7 and then 3, both
                    // ahead of any older date.
                    val notInvestedList = where(NotInvestedItem::class.java)
                        .findAll()
                        .sort(arrayOf(NotInvestedItem.DATE, NotInvestedItem.TOKEN), arrayOf(Sort.DESCENDING, Sort.DESCENDING))
                    // mapList copies the Realm results into application beans before close(),
                    // because Realm-managed objects can no longer be read once their instance is
                    // closed.
                    val map = mapList(applicationMapper, notInvestedList)
                    close()
                    // The last expression of run is the value this dbQuery lambda returns.
                    NotInvestedApplicationBean(map as List<NotInvestedItemApplicationBean>)
                }

            },
            saveInDb = { bean ->
                saveInDbWithDeletion(bean)
                Realm.getDefaultInstance().run {
                    val notInvestedList = where(NotInvestedItem::class.java)
                        .findAll()
                        .sort(arrayOf(NotInvestedItem.DATE, NotInvestedItem.TOKEN), arrayOf(Sort.DESCENDING, Sort.DESCENDING))
                    val map = mapList(applicationMapper, notInvestedList)
                    close()
                    NotInvestedApplicationBean(map as List<NotInvestedItemApplicationBean>)
                }

            }
        )
    }

    fun getPosition(onStart: () -> Unit = {}, onTerminate: () -> Unit = {}, completion: (Any) -> Unit) {
        getRequestFromRealmAndNetwork(
            ModelAssociation.modelAssociationMap[Endpoint.POSITION]!!,
            onStart, onTerminate, completion
        )
    }

    /**
     * Reads only from Realm and makes no network call. Returns DefaultBean.NULL instead of null
     * when nothing matches.
     */
    fun getPositionByYearFromDb(year: Int): ApplicationBean {
        return Realm.getDefaultInstance().run {
            val item: HistoricalItem? = where(HistoricalItem::class.java)
                .apply {
                    // Matches on the stored field named year; if several rows share a year,
                    // findFirst returns a single one of them.
                    equalTo("year", year)
                }
                .findFirst()

            // The stored item is mapped to the application-layer HistoricalItem and then turned
            // into a position bean. If the mapper returns some other type, the safe cast gives
            // null and the method falls back to DefaultBean.NULL.
            val applicationBean = item?.let { tokenItem ->
                (map(applicationMapper, tokenItem) as? it.melvaro.product.bean.application.HistoricalItem)?.toPositionApplicationBean()
            }
            // Closed only after mapping, so the managed item is never read from a closed Realm.
            close()
            applicationBean ?: DefaultBean.NULL
        }
    }

    fun getPositionFromDB(): Any? {
        return dbQueryFindFirst(
            ModelAssociation.modelAssociationMap[Endpoint.POSITION]!!
        )
    }

    fun getVoluntaryContribution(onStart: () -> Unit = {}, onTerminate: () -> Unit = {}, completion: (Any) -> Unit) {
        getRequestFromRealmAndNetwork(
            ModelAssociation.modelAssociationMap[Endpoint.VOLUNTARY_CONTRIBUTION]!!,
            onStart, onTerminate, completion
        )
    }

    /**
     * Logs no analytics event, unlike the other three post methods.
     */
    fun postLinkGame(onStart: () -> Unit = {}, gameRequestBean: GameRequestBean, completion: (Any) -> Unit) {
        postRequest(
            ApiService.HttpMethod.POST,
            ModelAssociation.modelAssociationMap[Endpoint.GAME]!!,
            networkMapper.toNetworkBean(gameRequestBean),
            onStart = onStart,
            completion = completion,
            saveInDb = {
                it
            }
        )
    }

    fun postNotDeducted(onStart: () -> Unit = {}, addNotDeductedApplicationBean: AddNotDeductedApplicationBean, completion: (Any) -> Unit) {
        // The event is logged before the request starts, so it is recorded whether or not the
        // request then succeeds.
        analyticsManager.logEvent(AnalyticsEvent.ADD_NOT_DEDUCTED)
        postRequest(
            ApiService.HttpMethod.POST,
            ModelAssociation.modelAssociationMap[Endpoint.NOT_DEDUCTED_POST]!!,
            networkMapper.toNetworkBean(addNotDeductedApplicationBean),
            onStart = onStart,
            completion = completion
        )
    }

    fun postProductivityBonus(onStart: () -> Unit = {}, addProductivityBonusApplicationBean: AddProductivityBonusApplicationBean, completion: (Any) -> Unit) {
        // As with postNotDeducted, the event is logged before postRequest runs, and postRequest is
        // left to use its default saveInDb.
        analyticsManager.logEvent(AnalyticsEvent.ADD_BONUS)
        postRequest(
            ApiService.HttpMethod.POST,
            ModelAssociation.modelAssociationMap[Endpoint.BONUS_POST]!!,
            networkMapper.toNetworkBean(addProductivityBonusApplicationBean),
            onStart = onStart,
            completion = completion
        )
    }

    fun postVoluntaryContribution(onStart: () -> Unit = {}, addVoluntary: ABAddContributionVoluntary, completion: (Any) -> Unit) {
        // The event is logged first, and the contribution bean is converted to its network form
        // just before it is sent.
        analyticsManager.logEvent(AnalyticsEvent.ADD_VOLUNTARY_CONTRIBUTION)
        postRequest(
            ApiService.HttpMethod.POST,
            ModelAssociation.modelAssociationMap[Endpoint.VOLUNTARY_CONTRIBUTION_POST]!!,
            networkMapper.toNetworkBean(addVoluntary),
            onStart = onStart,
            completion = completion
        )
    }

}
