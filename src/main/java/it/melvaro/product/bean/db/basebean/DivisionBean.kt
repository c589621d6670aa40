/*
 * Realm row for one division of a position, keyed by a random UUID. Its amounts are text,
 * quoteValueDate is a Long, and positionType can be compared with POSITION_TYPE values.
 */
package it.melvaro.product.bean.db.basebean

import io.realm.annotations.PrimaryKey
import java.util.UUID

/**
 * One division of the position.
 */
open class DivisionBean : DeleteCascadeRealmModel {

    @PrimaryKey
    var uuid: String = UUID.randomUUID().toString()

    var division: String? = null
    var divisionTypeCode: String? = null
    var divisionCode: String? = null
    /**
     * The mapper parses each of these amount and percentage strings with BigDecimal, so they must
     * hold plain decimal text such as "1500.25".
     */
    var positionAmount: String? = null
    var guaranteedAmount: String? = null
    var consolidatedAmount: String? = null
    var divisionPercentage: String? = null
    var debtSecurityPercentage: String? = null
    var equitySecurityPercentage: String? = null
    var realEstateSecurityPercentage: String? = null
    var quoteValue: String? = null
    var quoteValueDate: Long? = null
    var numberOfShares: String? = null
    var positionType: String? = null
    var percentageOfShares: String? = null

    companion object {
        /**
         * Values of positionType.
         */
        enum class POSITION_TYPE(val type: String) {
            RITA("RITA")
        }
    }
}
