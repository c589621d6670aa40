/*
 * A stored configuration switch for operations holding one nullable Boolean, where null is
 * distinct from false; it owns no other objects.
 */
package it.melvaro.product.bean.db

import io.realm.annotations.PrimaryKey
import it.melvaro.product.bean.db.basebean.DeleteCascadeRealmModel
import java.util.UUID

/**
 * Operations features of the configuration.
 */
open class OperationsConfigurationRealmBean : DeleteCascadeRealmModel {

    @PrimaryKey
    var uuid: String = UUID.randomUUID().toString()

    var hasSubType: Boolean? = null
}
