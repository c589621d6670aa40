/*
 * Realm record of one year's figures, keyed by a random UUID. Every amount is a nullable String
 * rather than a number, so callers must parse it before doing any arithmetic.
 */
package it.melvaro.product.bean.db

import io.realm.annotations.PrimaryKey
import it.melvaro.product.bean.db.basebean.DeleteCascadeRealmModel
import java.util.UUID

open class HistoricalItem: DeleteCascadeRealmModel {

    @PrimaryKey
    var uuid = UUID.randomUUID().toString()
    var year: Int? = null
    var positionAmount: String? = null
    var transferAmount: String? = null
    var surrenderAmount: String? = null
    var anticipationAmount: String? = null
    var ritaAmount: String? = null
    var tfrAmount: String? = null
    var memberAmount: String? = null
    var companyAmount: String? = null
    var depositAmount: String? = null
    var depositNetAmount: String? = null
    var profitAmount: String? = null
    var indefAmount: String? = null
    var lastUpdate: Long? = null

    companion object {
        /**
         * YEAR equals the year property's name and can serve as its field-name string.
         */
        const val YEAR = "year"
    }

    override fun deleteCascade() {
        super<DeleteCascadeRealmModel>.deleteCascade()
    }
}
