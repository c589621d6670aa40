package it.melvaro.product.utils

import com.github.mikephil.charting.data.PieEntry
import java.math.BigDecimal

/**
 * Keeps the exact BigDecimal; the chart only receives a float approximation.
 */
class BigDecimalPieEntry(
        val valueBigDecimal: BigDecimal,
        label: String?,
        val tag: Any?)
    : PieEntry(valueBigDecimal.toFloat(), label, tag)
