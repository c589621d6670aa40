/*
 * One stored yearly productivity bonus; its value is text and its year a nullable Int, so readers
 * parse and null-check before use.
 */
package it.melvaro.product.bean.db

import io.realm.annotations.PrimaryKey
import it.melvaro.product.bean.db.basebean.DeleteCascadeRealmModel
import java.util.UUID

/**
 * A productivity bonus of one year.
 */
open class ProductivityBonusItem : DeleteCascadeRealmModel {

    @PrimaryKey
    var uuid: String = UUID.randomUUID().toString()

    var year: Int? = null
    var bonusValue: String? = null
    var lastUpdate: Long? = null
    var barcode: String? = null
}
