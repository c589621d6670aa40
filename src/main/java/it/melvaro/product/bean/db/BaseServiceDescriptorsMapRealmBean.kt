/*
 * Stores one feature switch as a Realm row keyed by a random uuid; a null enabled stays distinct
 * from false.
 */
package it.melvaro.product.bean.db

import io.realm.annotations.PrimaryKey
import it.melvaro.product.bean.db.basebean.DeleteCascadeRealmModel
import java.util.UUID

/**
 * A feature switch of the configuration.
 */
open class BaseServiceDescriptorsMapRealmBean : DeleteCascadeRealmModel {

    @PrimaryKey
    var uuid: String = UUID.randomUUID().toString()

    var enabled: Boolean? = null
}
