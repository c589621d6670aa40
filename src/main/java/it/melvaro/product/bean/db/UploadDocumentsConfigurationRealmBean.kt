/*
 * Realm row for document upload settings, keyed by a random UUID. The mapper copies every field
 * except uuid, turns docTypes into a plain List, and assigns enabled after construction.
 */
package it.melvaro.product.bean.db

import io.realm.RealmList
import io.realm.annotations.PrimaryKey
import it.melvaro.product.bean.db.basebean.DeleteCascadeRealmModel
import java.util.UUID

/**
 * Document upload settings of the configuration.
 */
open class UploadDocumentsConfigurationRealmBean : DeleteCascadeRealmModel {

    @PrimaryKey
    var uuid: String = UUID.randomUUID().toString()

    var enabled: Boolean? = null
    var isLoggedEnabled: Boolean? = null
    var docTypes: RealmList<String>? = null
    var email: String? = null
    var subject: String? = null
    var message: String? = null
}
