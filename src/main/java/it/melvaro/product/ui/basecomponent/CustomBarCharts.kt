/*
 * Sets up a bar chart with no x axis, no axis labels and no touch handling, then fills it from bar
 * entries and custom legend entries through setChartData. Data is drawn only when at least one
 * entry, or one stacked part, is above zero. Otherwise the chart clears its data and shows a
 * no-data message. The legend is drawn by a TruncatingLegendRenderer that is given the medium
 * margin as padding.
 */
package it.melvaro.product.ui.basecomponent

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.LegendEntry
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.extensions.defaultVerticalConfiguration
import it.melvaro.product.ui.basecomponent.chart.TruncatingLegendRenderer
import it.melvaro.product.utils.ChartColors
import it.melvaro.product.R

class CustomBarCharts(context: Context, attrs: AttributeSet) : BarChart(context, attrs) {
    /**
     * When true, setChartData drops entries whose y is zero and renumbers the rest.
     */
    var avoidZeroValues: Boolean = false
    var formatter =
        ValueFormat.CURRENCY

    val paddingBar: Float =
        ProductAppApplication.getInstance().resources.getDimension(R.dimen.medium_margin)

    init {

        xAxis.isEnabled = false
        xAxis.setDrawAxisLine(false)
        xAxis.axisLineWidth = 1.5F
        xAxis.setDrawGridLines(false)
        xAxis.isCenterAxisLabels = false
        xAxis.setDrawLabels(false)
        xAxis.position = XAxis.XAxisPosition.BOTTOM

        axisRight.isEnabled = false
        axisLeft.isEnabled = true
        axisLeft.setDrawAxisLine(false)
        axisLeft.setDrawGridLines(false)
        axisLeft.setDrawZeroLine(true)
        axisLeft.zeroLineWidth = 1.5F
        axisLeft.setDrawLabels(false)

        // scaling and drag
        setPinchZoom(false)
        setTouchEnabled(false)

        description.isEnabled = false

        legend.defaultVerticalConfiguration()
        legend.textColor = ContextCompat.getColor(context, R.color.text_emphasis_high)

        // Set after the legend is configured, replacing the legend renderer that BarChart creates
        // itself.
        mLegendRenderer = TruncatingLegendRenderer(viewPortHandler, legend, paddingBar)
        isDragDecelerationEnabled = false

        isHighlightPerTapEnabled = false

        setDrawValueAboveBar(false)
        setNoDataText("")

        // The animation starts once, at construction.
        animateY(500, Easing.EasingOption.EaseOutBack)
    }

    /**
     * A stacked entry counts if any of its parts is above zero, for example parts of -3 and 2. A
     * plain entry needs y above zero. An empty list returns false.
     */
    fun containsPositiveValues(barEntryList: List<BarEntry>): Boolean {
        barEntryList.forEach {
            if (it.isStacked) {
                if (it.yVals.any { v -> v > 0 }) {
                    return true
                }
            } else {
                if (it.y > 0) {
                    return true
                }
            }
        }
        return false
    }

    fun setChartData(barEntryList: List<BarEntry>, labelList: List<LegendEntry>) {
        if (containsPositiveValues(barEntryList)) {
            legend.setCustom(labelList)

            // Each remaining entry gets its x set to its new index in place, so the caller's
            // entries change too. For y values 4, 0 and 7, the two kept entries get x values 0 and
            // 1.
            val entryList: List<BarEntry> =
                if (avoidZeroValues) barEntryList
                    .filter { it.y != 0F }
                    .mapIndexed { index, barEntry -> barEntry.apply { x = index.toFloat() } }
                else barEntryList

            // The axis minimum is zero unless some y is negative. For y values 3, -2 and 5, the
            // mapped values are 0, -2 and 0, so the minimum is -2.
            axisLeft.axisMinimum =
                entryList.map { if (it.y > 0) 0F else it.y }.minOrNull() ?: 0F

            val dataSet = BarDataSet(entryList, "").apply {
                // Each entry takes the color from its ChartExtraData; the default colors apply only
                // when no entry carries one.
                colors =
                    entryList.mapNotNull { (it.data as? CustomPieCharts.ChartExtraData)?.color }
                        .ifEmpty { ChartColors.getBarColors(context) }
                setDrawIcons(false)
                setDrawValues(false)
            }

            data = BarData(dataSet).apply {
                isHighlightEnabled = false
            }

        } else {
            // Earlier data is dropped, so the no-data text shows instead of stale bars.
            data = null
            setNoDataText(resources.getString(R.string.no_chart_data))
            setNoDataTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.text_emphasis_primary_if_not_dark
                )
            )
        }
        // Redraws in both the data case and the no-data case.
        invalidate()
    }
}
