/*
 * Stores which colour belongs to which division as a Realm row; unlike DivisionList.color, the
 * colour here is a string.
 */
package it.melvaro.product.bean.db

import io.realm.annotations.PrimaryKey
import it.melvaro.product.bean.db.basebean.DeleteCascadeRealmModel
import java.util.UUID

/**
 * The colour shown for a division.
 */
open class ColorDivision : DeleteCascadeRealmModel {

    @PrimaryKey
    var uuid: String = UUID.randomUUID().toString()

    var division: String? = null
    var color: String? = null
}
