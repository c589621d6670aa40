/*
 * One stored yearly non-deducted contribution; the amount is kept as text and the year as a
 * nullable Int, so readers must parse and null-check them.
 */
package it.melvaro.product.bean.db

import io.realm.annotations.PrimaryKey
import it.melvaro.product.bean.db.basebean.DeleteCascadeRealmModel
import java.util.UUID

/**
 * A non-deducted contribution of one year.
 */
open class NotDeductedItem : DeleteCascadeRealmModel {

    @PrimaryKey
    var uuid: String = UUID.randomUUID().toString()

    var lastUpdate: Long? = null
    var year: Int? = null
    var contributionValue: String? = null
    var barcode: String? = null
}
