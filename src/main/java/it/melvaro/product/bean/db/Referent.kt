/*
 * A stored referent name and qualification under a random UUID key, owning no linked objects.
 */
package it.melvaro.product.bean.db

import io.realm.annotations.PrimaryKey
import it.melvaro.product.bean.db.basebean.DeleteCascadeRealmModel
import java.util.UUID

/**
 * The fund referent.
 */
open class Referent : DeleteCascadeRealmModel {

    @PrimaryKey
    var uuid: String = UUID.randomUUID().toString()

    var name: String? = null
    var qualification: String? = null
}
