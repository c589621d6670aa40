/*
 * Sets up a horizontal bar chart in init with hidden value axes, no touch and a category axis
 * whose renderer splits labels on newlines. setBarData installs a formatter that maps axis
 * positions to the given labels. It then drops non-positive bars when onlyPositiveValue is set,
 * colours every bar with one palette colour and redraws. AxisLabelFormatter supplies each label's
 * text, which MultiLineAxisRenderer then draws as two lines.
 */
package it.melvaro.product.ui.basecomponent

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.HorizontalBarChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.renderer.XAxisRendererHorizontalBarChart
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import it.melvaro.product.utils.ChartColors
import it.melvaro.product.R

class CustomHorizontalBarCharts @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : HorizontalBarChart(context, attrs) {

    var formatter: ValueFormat = ValueFormat.PERCENTAGE
    var onlyPositiveValue: Boolean = true

    init {

        xAxis.setDrawAxisLine(false)
        xAxis.setDrawGridLines(false)
        // Granularity 1 keeps axis steps whole, so each step lands on an integer index into the
        // label list.
        xAxis.granularity = 1f
        xAxis.textSize = 13f
        xAxis.textColor = ContextCompat.getColor(context, R.color.text_emphasis_high)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setCenterAxisLabels(false)
        // Swapping in this renderer sends every category label through drawLabel below. It reuses
        // the chart's own view port and left-axis transformer.
        mXAxisRenderer = MultiLineAxisRenderer(mViewPortHandler, xAxis, mLeftAxisTransformer, this)

        axisRight.isEnabled = false
        axisLeft.isEnabled = false
        setPinchZoom(false)
        setTouchEnabled(false)
        description.isEnabled = false
        legend.isEnabled = false
        isDragDecelerationEnabled = false
        setHighlightPerTapEnabled(false)
        setNoDataText("")
        animateY(500, Easing.EasingOption.EaseOutBack)
    }

    fun setBarData(barEntryList: List<BarEntry>, xAxisLabelList: List<String>) {

        // The formatter gets the full label list even when entries are filtered below. Labels are
        // therefore looked up by each entry's x value, not by its position in the filtered list.
        xAxis.valueFormatter = AxisLabelFormatter(xAxisLabelList)

        val entries = if (onlyPositiveValue) {
            barEntryList.filter { it.y > 0f }
        } else {
            barEntryList
        }

        val dataSet = BarDataSet(entries, "").apply {

            setDrawIcons(false)
            setDrawValues(false)
            val itemPosition = resources.getInteger(R.integer.contribution_color_position)
            // subList(p, p + 1) yields a one-element list, so all bars share the palette colour at
            // index p. With p = 2, every bar uses the third colour.
            colors = ChartColors.getColors(context).subList(itemPosition, itemPosition + 1)
            valueTextColor = ContextCompat.getColor(context, R.color.text_emphasis_high)
        }

        data = BarData(dataSet).apply {
            setHighlightEnabled(false)
            setValueTextSize(13f)
        }

        invalidate()
    }

    inner class MultiLineAxisRenderer(
        viewPortHandler: ViewPortHandler,
        xAxis: XAxis,
        trans: Transformer,
        barChart: BarChart
    ) :
        XAxisRendererHorizontalBarChart(viewPortHandler, xAxis, trans, barChart) {

        // Draws the label's first two newline-separated parts on two lines
        override fun drawLabel(
            c: Canvas,
            formattedLabel: String,
            x: Float,
            y: Float,
            anchor: MPPointF,
            angle: Float
        ) {
            // Trailing empty parts are dropped, so "Bonds\nEU\n" splits into "Bonds", "EU" and "",
            // leaving two parts.
            val labelArray = formattedLabel.split("\n").dropLastWhile { it.isEmpty() }.toTypedArray()
            Utils.drawXAxisValue(
                c,
                labelArray[0],
                x,
                y,
                mAxisLabelPaint,
                anchor,
                angle
            )
            // The second part is drawn one text size below the first, with a trailing space
            // appended.
            Utils.drawXAxisValue(
                c,
                "${labelArray[1]} ",
                x,
                y + mAxisLabelPaint.textSize,
                mAxisLabelPaint,
                anchor,
                angle
            )
        }
    }

    internal class AxisLabelFormatter(private val labels: List<String>) : IAxisValueFormatter {

        /**
         * The axis value is truncated to an index, so 2.0 and 2.7 both select labels[2].
         */
        override fun getFormattedValue(value: Float, axis: AxisBase?): String {
            return labels[value.toInt()]
        }

    }

}
