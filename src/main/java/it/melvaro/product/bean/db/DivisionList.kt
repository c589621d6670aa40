/*
 * Stores one fund of an investment profile as a Realm row. Its percentage and the bounds and step
 * of a switch are kept as strings, which must be parsed before any arithmetic.
 */
package it.melvaro.product.bean.db

import io.realm.RealmList
import io.realm.annotations.PrimaryKey
import it.melvaro.product.bean.db.basebean.DeleteCascadeRealmModel
import java.util.UUID

/**
 * A fund of an investment profile, with the percentage bounds of a switch.
 */
open class DivisionList : DeleteCascadeRealmModel {

    @PrimaryKey
    var uuid: String = UUID.randomUUID().toString()

    var divisionCode: String? = null
    var divisionName: String? = null
    var divisionDesc: String? = null
    var divisionPercentage: String? = null
    var sourceList: RealmList<String>? = null
    /**
     * color is an Int here, unlike the string in ColorDivision.
     */
    var color: Int? = null
    var minValue: String? = null
    var maxValue: String? = null
    var step: String? = null
}
