/*
 * Realm row for one division's share. The mapper parses divisionPercentage into BigDecimal, copies
 * sourceList into a plain List and passes color through unchanged.
 */
package it.melvaro.product.bean.db.basebean

import io.realm.RealmList
import io.realm.annotations.PrimaryKey
import java.util.UUID

/**
 * The share of one division in an investment.
 */
open class DivisionPercentageBean : DeleteCascadeRealmModel {

    @PrimaryKey
    var uuid: String = UUID.randomUUID().toString()

    var divisionCode: String? = null
    var divisionPercentage: String? = null
    var division: String? = null
    var sourceList: RealmList<String>? = null
    var color: Int? = null
}
