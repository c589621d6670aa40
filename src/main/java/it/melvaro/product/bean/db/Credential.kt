/*
 * Stores the user name and the password expiry time, as a nullable Long, in one Realm row keyed by
 * a random uuid.
 */
package it.melvaro.product.bean.db

import io.realm.annotations.PrimaryKey
import it.melvaro.product.bean.db.basebean.DeleteCascadeRealmModel
import java.util.UUID

/**
 * The user name and when the password expires.
 */
open class Credential : DeleteCascadeRealmModel {

    @PrimaryKey
    var uuid: String = UUID.randomUUID().toString()

    var username: String? = null
    var passwordExpiredDate: Long? = null
}
