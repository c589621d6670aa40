/*
 * One stored notification with its own id string beside the uuid primary key; only uuid is unique,
 * so id values may repeat across rows.
 */
package it.melvaro.product.bean.db

import io.realm.annotations.PrimaryKey
import it.melvaro.product.bean.db.basebean.DeleteCascadeRealmModel
import java.util.UUID

/**
 * One notification.
 */
open class NotificationItem : DeleteCascadeRealmModel {

    @PrimaryKey
    var uuid: String = UUID.randomUUID().toString()

    var id: String? = null
    var title: String? = null
    var message: String? = null
    var date: Long? = null
}
