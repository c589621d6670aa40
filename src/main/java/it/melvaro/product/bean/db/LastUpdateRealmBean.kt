/*
 * A stored single timestamp under a random UUID key; it owns no linked objects, so the inherited
 * deleteCascade is used as is.
 */
package it.melvaro.product.bean.db

import io.realm.annotations.PrimaryKey
import it.melvaro.product.bean.db.basebean.DeleteCascadeRealmModel
import java.util.UUID

/**
 * Date of the last server update.
 */
open class LastUpdateRealmBean : DeleteCascadeRealmModel {

    @PrimaryKey
    var uuid: String = UUID.randomUUID().toString()

    var date: Long? = null
}
