/*
 * Mutable data class holding one division's codes, amounts, percentages, quote value and date,
 * share count and position type, with every field nullable and defaulting to null.
 */
package it.melvaro.product.bean.application.basebean

import java.math.BigDecimal

/**
 * As a data class, its equals, hashCode and copy cover all fifteen properties, and BigDecimal
 * equality also compares scale, so 1.0 and 1.00 differ.
 */
data class DivisionBean(
    var division: String? = null,
    var divisionTypeCode: String? = null,
    var divisionCode: String? = null,
    var positionAmount: BigDecimal? = null,
    var guaranteedAmount: BigDecimal? = null,
    var consolidatedAmount: BigDecimal? = null,
    var divisionPercentage: BigDecimal? = null,
    var debtSecurityPercentage: BigDecimal? = null,
    var equitySecurityPercentage: BigDecimal? = null,
    var realEstateSecurityPercentage: BigDecimal? = null,
    var quoteValue: BigDecimal? = null,
    var quoteValueDate: Long? = null,
    var numberOfShares: BigDecimal? = null,
    var positionType: String? = null,
    var percentageOfShares: BigDecimal? = null
) : ApplicationBean
