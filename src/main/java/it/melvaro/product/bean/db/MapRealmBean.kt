/*
 * A stored string pair; uniqueness is enforced only on uuid, so two rows may hold the same key.
 */
package it.melvaro.product.bean.db

import io.realm.annotations.PrimaryKey
import it.melvaro.product.bean.db.basebean.DeleteCascadeRealmModel
import java.util.UUID

/**
 * One key/value entry of the configuration params.
 */
open class MapRealmBean : DeleteCascadeRealmModel {

    @PrimaryKey
    var uuid: String = UUID.randomUUID().toString()

    var key: String? = null
    var value: String? = null
}
