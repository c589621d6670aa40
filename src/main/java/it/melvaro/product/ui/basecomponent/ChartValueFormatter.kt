/*
 * Formats chart value labels according to a ValueFormat chosen at construction: NONE truncates to
 * an integer, each percent pair and each currency pair shares one path, and currency prefers the
 * exact BigDecimal of a BigDecimalPieEntry over the float. Entries whose extra data is marked
 * NEGATIVE are shown with their sign flipped.
 */
package it.melvaro.product.ui.basecomponent

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.utils.ViewPortHandler
import it.melvaro.product.extensions.formatPercent
import it.melvaro.product.extensions.formatCurrency
import it.melvaro.product.extensions.toPrice
import it.melvaro.product.utils.BigDecimalPieEntry

open class ChartValueFormatter(private val formatter: ValueFormat) : IValueFormatter {
    override fun getFormattedValue(
        value: Float,
        entry: Entry,
        dataSetIndex: Int,
        viewPortHandler: ViewPortHandler
    ): String {
        return when (formatter) {
            // toInt truncates toward zero, so 2.9 shows as 2 and -2.9 as -2.
            ValueFormat.NONE -> value.toInt().toString()
            ValueFormat.PERCENTAGE, ValueFormat.PERCENTAGE_DECIMAL -> value.formatPercent()
            ValueFormat.CURRENCY, ValueFormat.CURRENCY_DECIMAL -> {
                // Entries without ChartExtraData give null here and fall through to the plain
                // currency path.
                when ((entry.data as? CustomPieCharts.ChartExtraData)?.entryType) {
                    Sign.NEGATIVE -> return if (entry is BigDecimalPieEntry) {
                        entry.preciseValue.negate().toPrice()
                    } else {
                        (-value).formatCurrency()
                    }
                    else -> {}
                }
                if (entry is BigDecimalPieEntry) {
                    (entry.preciseValue).toPrice()
                } else {
                    (value).formatCurrency()
                }
            }
        }
    }

    enum class Sign(private val value: Any) {
        NEGATIVE(-1),
        POSITIVE(0)
    }
}
