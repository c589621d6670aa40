/*
 * Stores the user's contacts as one Realm row. A new object gets a random uuid, so an edit saved
 * under a new uuid becomes a separate row rather than an update.
 */
package it.melvaro.product.bean.db

import io.realm.annotations.PrimaryKey
import it.melvaro.product.bean.db.basebean.DeleteCascadeRealmModel
import java.util.UUID

/**
 * The contacts of the user; its uuid is kept when the contacts are edited.
 */
open class ContactInfo : DeleteCascadeRealmModel {

    @PrimaryKey
    var uuid: String = UUID.randomUUID().toString()

    var email: String? = null
    var otpChannel: String? = null
    var mobilePhone: String? = null
    var phone: String? = null
    var fax: String? = null
}
