/*
 * Builds the legend text for a pie slice as its label, a line break, and its value formatted
 * according to the chosen ValueFormat.
 */
package it.melvaro.product.extensions

import com.github.mikephil.charting.data.PieEntry
import it.melvaro.product.ui.basecomponent.ChartValueFormatter
import it.melvaro.product.ui.basecomponent.CustomPieCharts
import it.melvaro.product.ui.basecomponent.ValueFormat
import it.melvaro.product.utils.BigDecimalPieEntry

fun PieEntry.getLegendEntryString(formatter: ValueFormat): String {
    val label = label

    // A label that already contains a line separator is treated as preformatted, and only its
    // second line is returned: "Cash" newline "10" gives "10".
    if (label.contains(System.lineSeparator())) {
        return label.split(System.lineSeparator())[1]
    }

    val data = data
    val formattedValueString = when (formatter) {
        ValueFormat.NONE -> value.toInt().toString()
        ValueFormat.PERCENTAGE, ValueFormat.PERCENTAGE_DECIMAL -> value.formatPercent()
        ValueFormat.CURRENCY, ValueFormat.CURRENCY_DECIMAL -> {
            val chartExtraData = data as? CustomPieCharts.ChartExtraData
            val isNegative = chartExtraData?.entryType == ChartValueFormatter.Sign.NEGATIVE
            // Entries marked NEGATIVE get a minus sign; BigDecimalPieEntry keeps full precision
            // through toPrice with its euro default, while other entries format the float value.
            when (this) {
                is BigDecimalPieEntry -> preciseValue
                    .let { when {
                        isNegative -> it.negate()
                        else -> it
                    } }
                    .toPrice()

                else -> (when {
                    isNegative -> -value
                    else -> value
                }).formatCurrency()
            }
        }
    }
    return "$label\n$formattedValueString"
}
