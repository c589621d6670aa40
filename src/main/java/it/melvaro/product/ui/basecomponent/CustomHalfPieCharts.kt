/*
 * Sets up a pie chart once in init as a non-interactive half disc, then feeds it data through
 * setEntryList. That method filters entries by onlyPositiveValue, colours slices from each entry's
 * data, formats values with the current formatter and redraws. Both properties are read only
 * during that call, so they must be set before it to take effect.
 */
package it.melvaro.product.ui.basecomponent

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import it.melvaro.product.R

class CustomHalfPieCharts @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : PieChart(context, attrs) {

    var formatter: ValueFormat = ValueFormat.CURRENCY
    var onlyPositiveValue: Boolean = true

    init {
        description.isEnabled = false
        legend.isEnabled = false

        isRotationEnabled = false
        isDragDecelerationEnabled = false
        setHighlightPerTapEnabled(false)
        // Starting at 180 degrees and capping the sweep at 180 degrees draws only half of the
        // disc.
        rotationAngle = 180f
        maxAngle = 180f
        extraLeftOffset = 32f
        extraRightOffset = 32f
        extraTopOffset = 5f
        setHoleColor(Color.TRANSPARENT)
        transparentCircleRadius = 0f
        setNoDataText("")
        setEntryLabelColor(ContextCompat.getColor(context, R.color.text_emphasis_high))
        animateXY(500, 500)
    }

    fun setEntryList(pieEntryList: List<PieEntry>) {
        val entries = if (onlyPositiveValue) {
            // Zero counts as non-positive, so values 5, 0 and -2 leave only the 5 slice.
            pieEntryList.filter { it.value > 0f }
        } else {
            pieEntryList
        }
        val dataSet = PieDataSet(entries, "").apply {
            setDrawIcons(false)
            // Colours are positional: the nth colour comes from the ChartExtraData attached to the
            // nth kept entry.
            colors = entries.map { (it.data as? CustomPieCharts.ChartExtraData)?.color }
            sliceSpace = 3f
            valueLineColor = ContextCompat.getColor(context, R.color.text_emphasis_high)
            valueLinePart1OffsetPercentage = 90f
            valueLinePart1Length = 0.35f
            valueLinePart2Length = 0.35f
            valueTextColor = ContextCompat.getColor(context, R.color.text_emphasis_high)
            // Both labels and values sit outside their slices, joined by value lines shaped by the
            // offset and the two lengths above.
            xValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
            yValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
        }

        data = PieData(dataSet).apply {
            setHighlightEnabled(false)
            setValueTextSize(13f)
            setValueFormatter(ChartValueFormatter(formatter))
        }

        invalidate()
    }

}
