/*
 * One stored pension-backed loan with a token, a date and a holding company description; it owns
 * no linked objects.
 */
package it.melvaro.product.bean.db

import io.realm.annotations.PrimaryKey
import it.melvaro.product.bean.db.basebean.DeleteCascadeRealmModel
import java.util.UUID

/**
 * One pension-backed loan.
 */
open class PensionBackedLoanItemRealmBean : DeleteCascadeRealmModel {

    @PrimaryKey
    var uuid: String = UUID.randomUUID().toString()

    var token: String? = null
    var date: Long? = null
    var holdingCompanyDesc: String? = null
    var lastUpdate: Long? = null

    /**
     * DATE must match the date property name for string-based queries.
     */
    companion object {
        /**
         * Name of the date field.
         */
        const val DATE = "date"
    }
}
