/*
 * Mutable data class pairing a division code and name with a percentage, a list of source strings
 * and an Int color, all nullable.
 */
package it.melvaro.product.bean.application.basebean

import java.math.BigDecimal

data class DivisionPercentageBean(
    var divisionCode: String? = null,
    var divisionPercentage: BigDecimal? = null,
    var division: String? = null,
    var sourceList: List<String>? = null,
    var color: Int? = null
) : ApplicationBean
