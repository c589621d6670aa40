/*
 * Loads cities, nations and provinces by looking up each endpoint's model association and handing
 * it, with the caller's callbacks, to a shared base-class request helper. Nations and provinces
 * reuse dbQueryFindFirst, while cities supply their own local query and save step, both keyed by
 * province code. The city query returns DefaultBean.NULL when no stored row matches. The save step
 * writes the province code onto the bean before mapping it to a Realm object, so a later query for
 * that code can match it, and each step opens and closes its own default Realm instance.
 */
package it.melvaro.product.repositories

import io.realm.Realm
import it.melvaro.product.bean.DefaultBean
import it.melvaro.product.bean.ModelAssociation
import it.melvaro.product.bean.application.CitiesApplicationBean
import it.melvaro.product.bean.db.CitiesRealmBean
import it.melvaro.product.bean.db.CityItemRealmBean
import it.melvaro.product.bean.db.basebean.DeleteCascadeRealmModel
import it.melvaro.product.bean.mapper.ApplicationMapper
import it.melvaro.product.extensions.toRealmObject
import it.melvaro.product.login.Endpoint

class LocationRepository : BaseRepository() {

    fun getCities(
        provinceCode: String,
        onStart: (() -> Unit) = {}, onTerminate: (() -> Unit) = {},
        completion: (Any?) -> Unit) {
        // The !! throws if no association is registered for the CITIES endpoint, before any
        // callback runs.
        val modelAssociation = ModelAssociation.modelAssociationMap[Endpoint.CITIES]!!

        // The province code goes to the request under the key codProvincia.
        val apiRequestMap = mapOf<String, String>("codProvincia" to provinceCode)

        getRequestFromRealmAndNetworkFirst(
            modelAssociation, onStart, onTerminate, completion,
            dbQuery = {
                val realm = Realm.getDefaultInstance()
                val query = realm.where(CitiesRealmBean::class.java)
                query.equalTo(CityItemRealmBean.PROVINCE_CODE, provinceCode)
                val realmBean: CitiesRealmBean? = query.findFirst()
                val bean =
                    realmBean?.let { ApplicationMapper.map(applicationMapper, it) } ?: DefaultBean.NULL
                realm.close()
                bean
            },
            saveInDb = { appBean ->
                (appBean as? CitiesApplicationBean)?.provinceCode = provinceCode
                val realm = Realm.getDefaultInstance()
                val realmObject =
                    realmMapper.toRealmObject(appBean)
                realm.executeTransaction {
                    // Replace the cities already stored for this province
                    val realmQuery = it.where(realmObject.javaClass)
                    // Filtering by the same province code limits the delete to this province, and
                    // findFirst means only the first match is cascade-deleted.
                    realmQuery.equalTo(CityItemRealmBean.PROVINCE_CODE, provinceCode)
                    (realmQuery.findFirst() as? DeleteCascadeRealmModel)?.deleteCascade()
                    // The delete and the copy run in one transaction, so the old and new rows for
                    // the province are never committed side by side.
                    it.copyToRealm(realmObject)
                }
                realm.close()
                appBean
            },
            params = apiRequestMap
        )
    }

    fun getNations(
        onStart: (() -> Unit) = {}, onTerminate: (() -> Unit) = {},
        completion: (Any?) -> Unit) {
        val modelAssociation = ModelAssociation.modelAssociationMap[Endpoint.NATIONS]!!
        // The stored list bean, or DefaultBean.NULL so that the network is asked.
        getRequestFromRealmAndNetworkFirst(
            modelAssociation, onStart, onTerminate, completion, dbQuery = { dbQueryFindFirst(it) }
        )
    }

    fun getProvinces(
        onStart: () -> Unit = {}, onTerminate: () -> Unit = {},
        completion: (Any?) -> Unit) {
        val modelAssociation = ModelAssociation.modelAssociationMap[Endpoint.PROVINCES]!!
        // Same path as getNations, with neither params nor saveInDb passed here.
        getRequestFromRealmAndNetworkFirst(
            modelAssociation, onStart, onTerminate, completion, dbQuery = { dbQueryFindFirst(it) }
        )
    }

}
