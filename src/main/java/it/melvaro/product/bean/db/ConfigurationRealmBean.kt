/*
 * Stores the server configuration as a single Realm row without a primary key, so a new
 * configuration cannot update the old row by key. Replacing it means deleting the old row.
 * deleteCascade then takes its service descriptors, alerts, colours, attachments and params with
 * it.
 */
package it.melvaro.product.bean.db

import io.realm.RealmList
import it.melvaro.product.bean.db.basebean.DeleteCascadeRealmModel
import it.melvaro.product.extensions.deleteCascadeAll

/**
 * The app configuration sent by the server. It has no primary key (one row is kept).
 */
open class ConfigurationRealmBean : DeleteCascadeRealmModel {

    var lastAppVersion: String? = null
    var forcedUpdate: Boolean? = null
    var showNewVersionAvailable: Boolean? = null
    var newVersionAvailableDate: Long? = null
    var forceUpdateStartDate: Long? = null
    var storeUrl: String? = null
    var shareText: String? = null
    var summaryOperationsLimit: Int? = null
    var summaryDocumentsLimit: Int? = null
    var refreshInterval: Int? = null
    var serviceDescriptorsMap: ServiceDescriptorsMapRealmBean? = null
    var alertList: RealmList<AlertRealmBean>? = null
    var colorList: RealmList<ColorDivision>? = null
    var attachmentList: RealmList<AttachmentRealmBean>? = null
    var lastUpdate: Long? = null
    var params: RealmList<MapRealmBean>? = null

    // Deletes the owned objects first, while they can still be read, then this object.
    override fun deleteCascade() {
        // Realm keeps linked rows when their owner is deleted, so each owned object and list is
        // deleted here first.
        serviceDescriptorsMap?.deleteCascade()
        alertList?.deleteCascadeAll()
        colorList?.deleteCascadeAll()
        attachmentList?.deleteCascadeAll()
        params?.deleteCascadeAll()
        super<DeleteCascadeRealmModel>.deleteCascade()
    }
}
