/*
 * Stores one ancillary coverage as a Realm row keyed by a random uuid: its type string and its
 * capital and reward amounts as nullable floats.
 */
package it.melvaro.product.bean.db

import io.realm.annotations.PrimaryKey
import it.melvaro.product.bean.db.basebean.DeleteCascadeRealmModel
import java.util.UUID

/**
 * An ancillary coverage of the subscription.
 */
open class AncillaryCoverageItem : DeleteCascadeRealmModel {

    @PrimaryKey
    var uuid: String = UUID.randomUUID().toString()

    var type: String? = null
    var capital: Float? = null
    var reward: Float? = null
}
