/*
 * Legend helpers for MPAndroidChart: one applies a fixed vertical, centered, word-wrapped style
 * with circle forms; the other turns a bar entry into a legend entry.
 */
package it.melvaro.product.extensions

import android.graphics.Color
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LegendEntry
import it.melvaro.product.ui.basecomponent.CustomPieCharts
import it.melvaro.product.ui.basecomponent.PhasedBarEntry
import it.melvaro.product.utils.ViewUtils
import java.math.BigDecimal

fun Legend.defaultVerticalConfiguration() {
    val fracDimension = 13f
    val colorLegend = Color.DKGRAY
    isEnabled = true
    formSize = 10f
    form = Legend.LegendForm.CIRCLE
    textSize = fracDimension
    textColor = colorLegend
    orientation = Legend.LegendOrientation.VERTICAL
    // Row spacing is 4 dp converted to pixels, so it scales with screen density.
    yEntrySpace = ViewUtils.dpToPxInt(4).toFloat()
    isWordWrapEnabled = true
    verticalAlignment = Legend.LegendVerticalAlignment.CENTER
}

fun PhasedBarEntry.toLegendEntry(): LegendEntry? {
    return when (val data = tag) {
        is CustomPieCharts.ChartExtraData ->
            when {
                // compareTo ignores scale, so both 0 and 0.00 yield no legend entry; a tag that is
                // not ChartExtraData also yields null.
                value.compareTo(BigDecimal(0)) == 0 -> null
                else -> {
                    LegendEntry(
                        data.label,
                        Legend.LegendForm.CIRCLE,
                        10f,
                        0f,
                        null,
                        data.color
                    )
                }
            }
        else -> null
    }
}
