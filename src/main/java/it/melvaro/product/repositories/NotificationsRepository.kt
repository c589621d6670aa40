/*
 * Fetches notifications by passing the NOTIFICATIONS model association and the caller's callbacks
 * unchanged to getRequestFromRealmAndNetwork, with no local query or save step of its own.
 */
package it.melvaro.product.repositories

import it.melvaro.product.bean.ModelAssociation
import it.melvaro.product.login.Endpoint

class NotificationsRepository : BaseRepository() {

    fun getNotifications(
        onStart: (() -> Unit) = {}, onTerminate: (() -> Unit) = {},
        completion: (Any?) -> Unit
    ) {
        val modelAssociation = ModelAssociation.modelAssociationMap[Endpoint.NOTIFICATIONS]!!
        getRequestFromRealmAndNetwork(
            modelAssociation, onStart, onTerminate, completion
        )
    }
}
