/*
 * Loads contact, last-update and news data by looking up each endpoint's ModelAssociation and
 * passing it to BaseRepository helpers. The !! throws if the map lacks that endpoint. Contact and
 * last-update go through getRequestFromRealmAndNetwork, while news uses getRequest with an
 * identity saveInDb and no onTerminate hook.
 */
package it.melvaro.product.repositories

import it.melvaro.product.bean.ModelAssociation
import it.melvaro.product.login.Endpoint

class GuestRepository : BaseRepository() {

    /**
     * onStart and onTerminate default to no-ops, so callers may pass only completion.
     */
    fun getContact(onStart: () -> Unit = {}, onTerminate: () -> Unit = {}, completion: (Any?) -> Unit) {

        getRequestFromRealmAndNetwork(
                modelAssociation = ModelAssociation.modelAssociationMap[Endpoint.CONTACT]!!,
                onStart = onStart,
                onTerminate = onTerminate,
                completion = completion
        )
    }

    fun getLastUpdate(onStart: () -> Unit = {}, onTerminate: () -> Unit = {}, completion: (Any?) -> Unit) {

        getRequestFromRealmAndNetwork(
                modelAssociation = ModelAssociation.modelAssociationMap[Endpoint.LAST_UPDATE]!!,
                onStart = onStart,
                onTerminate = onTerminate,
                completion = completion
        )
    }

    fun getNews(page: Int, pageSize: Int, onStart: () -> Unit, completion: (Any?) -> Unit) {

        getRequest(
                modelAssociation = ModelAssociation.modelAssociationMap[Endpoint.NEWS]!!,
                onStart = onStart,
                completion = completion,
                saveInDb = { it })
    }

}
