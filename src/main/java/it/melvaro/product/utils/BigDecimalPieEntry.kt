/*
 * Pie chart entry that keeps the exact BigDecimal value alongside the float the chart draws.
 */
package it.melvaro.product.utils

import com.github.mikephil.charting.data.PieEntry
import java.math.BigDecimal

class BigDecimalPieEntry(
        value: BigDecimal,
        label: String?,
        data: Any?)
    : PieEntry(value.toFloat(), label, data) {
    val preciseValue: BigDecimal = value
}
