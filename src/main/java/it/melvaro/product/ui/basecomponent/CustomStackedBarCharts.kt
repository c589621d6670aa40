/*
 * A bar chart view built on MPAndroidChart that shows stacked bars, one label per x slot, and
 * values written inside the bars. The constructor sets axis, legend and touch styling. It also
 * swaps in a renderer whose value pass colors each stack segment by its position, leaves zero
 * segments unlabelled and passes the segment index to the value formatter. Callers set
 * onlyPositiveValue if needed and then call populateChart, which builds the data set only when
 * some value is above zero and then calls invalidate. The hasNegativeProfit flag set there is read
 * on each invalidate to decide whether the fourth legend entry stays.
 */
package it.melvaro.product.ui.basecomponent

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.formatter.IValueFormatter
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import it.melvaro.product.extensions.toPrice
import it.melvaro.product.utils.ChartColors
import it.melvaro.product.R

class CustomStackedBarCharts(context: Context, attrs: AttributeSet) : BarChart(context, attrs) {

    var formatter: ValueFormat = ValueFormat.CURRENCY
    /**
     * When true, populateChart keeps only entries whose y is above zero. For a stacked BarEntry
     * that y is the sum of its segments, so [3, -5] is dropped. A change only takes effect on the
     * next populateChart call.
     */
    var onlyPositiveValue = false
    /**
     * Read by invalidate: while false, the fourth legend entry is removed before each redraw. Only
     * the positive-data branch of populateChart updates it.
     */
    var hasNegativeProfit: Boolean = false
    /**
     * Maps an axis value to a label by truncating it to an index, so 2.0 and 2.9 both give
     * labels[2]. A value that truncates outside 0 until labels.size throws. The x granularity of 1
     * set in init keeps axis values on whole steps.
     */
    private class AxisLabelFormatter(private val labels: List<String>) : IAxisValueFormatter {
        override fun getFormattedValue(value: Float, axis: AxisBase?): String {
            return labels[value.toInt()]
        }
    }

    /**
     * Returns text only for DecimalListBarEntry, reading the decimal at dataSetIndex from its
     * vals; any other entry gets null. The stacked renderer below passes the segment index there,
     * so each segment shows its own decimal. A magnitude of at least 1 asks toPrice for 0 digits
     * and a smaller one for 2, so 12.34 uses 0 and -0.45 uses 2.
     */
    private object DecimalValueFormatter: IValueFormatter {
        override fun getFormattedValue(
            entryValue: Float,
            entry: Entry?,
            dataSetIndex: Int,
            viewPortHandler: ViewPortHandler?
        ): String? {
            return (entry as? DecimalListBarEntry)?.vals?.get(dataSetIndex)?.run {
                toPrice(decimalDigits = if (abs() >= 1.toBigDecimal()) 0 else 2)
            }
        }
    }

    init
    {
        getXAxis().setDrawAxisLine(false)
        getXAxis().setDrawGridLines(false)
        getXAxis().setGranularity(1f)
        getXAxis().setTextSize(13f)
        getXAxis().setCenterAxisLabels(false)
        getXAxis().position = XAxis.XAxisPosition.BOTTOM
        getXAxis().textColor = ContextCompat.getColor(context, R.color.text_emphasis_medium)

        getAxisRight().setEnabled(false)
        getAxisLeft().setEnabled(true)
        getAxisLeft().setDrawAxisLine(false)
        getAxisLeft().setDrawGridLines(false)
        getAxisLeft().setDrawZeroLine(true)
        getAxisLeft().setDrawLabels(false) // no axis labels
        getAxisLeft().zeroLineWidth = 1.5f

        setPinchZoom(false)
        // Touch, tap highlighting and drag deceleration are off here, and highlighting is disabled
        // again on the data in populateChart, so the chart only displays.
        setTouchEnabled(false)
        getDescription().setEnabled(false)
        getLegend().setEnabled(true)
        getLegend().setFormSize(10f)
        getLegend().form = Legend.LegendForm.CIRCLE
        getLegend().setTextSize(13f)
        getLegend().setTextColor(ContextCompat.getColor(context, R.color.text_emphasis_high))
        getLegend().orientation = Legend.LegendOrientation.HORIZONTAL
        getLegend().setWordWrapEnabled(true)
        getLegend().horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
        setDragDecelerationEnabled(false)
        setHighlightPerTapEnabled(false)
        // With this false, the renderer below places positive labels just under the bar top and
        // negative ones just above the bar bottom, both inside the bar.
        setDrawValueAboveBar(false)
        setNoDataText("")
        animateY(500, Easing.EasingOption.EaseOutBack)

        // Only drawValues is overridden, so the bars themselves are drawn by the library renderer
        // unchanged.
        renderer = object : BarChartRenderer(this, mAnimator, mViewPortHandler) {
            override fun drawValues(canvas: Canvas) {
                if (!isDrawingValuesAllowed(mChart)) return

                val dataSets = mChart.barData.dataSets

                val valueOffsetPlus: Float = Utils.convertDpToPixel(2.5f)
                val drawValueAboveBar = mChart.isDrawValueAboveBarEnabled

                // Holds one text color per stack index. Segment k/2 reads from this list, so
                // segment indices must stay within 0 to 3.
                val stackedValuesTextColors = ChartColors.getBarTextColors(context).subList(0, 4);

                for (i in 0 until mChart.barData.dataSetCount) {
                    val dataSet = dataSets[i]

                    if (!shouldDrawValues(dataSet)) continue

                    // apply the text-styling defined by the DataSet
                    applyValueTextStyle(dataSet)

                    val isInverted = mChart.isInverted(dataSet.axisDependency)

                    // calculate the correct offset depending on the draw position of the value
                    val valueTextHeight: Float = Utils.calcTextHeight(mValuePaint, "8")
                    // Example: a text height of 12 px and 2.5 dp equal to 5 px give posOffset 17
                    // and negOffset -5. On an inverted axis the block below turns these into -29
                    // and -7.
                    var posOffset =
                        if (drawValueAboveBar) -(valueOffsetPlus) else valueTextHeight + valueOffsetPlus
                    var negOffset =
                        if (drawValueAboveBar) valueTextHeight + valueOffsetPlus else -(valueOffsetPlus)

                    if (isInverted) {
                        posOffset = -posOffset - valueTextHeight
                        negOffset = -negOffset - valueTextHeight
                    }

                    // The buffer holds four pixel floats per bar rectangle: left, top, right and
                    // bottom. That is why indices step by 4 and x is the midpoint of left and
                    // right.
                    val buffer = mBarBuffers[i]

                    val phaseY = mAnimator.phaseY

                    val iconsOffset = MPPointF.getInstance(dataSet.iconsOffset)
                    iconsOffset.x = Utils.convertDpToPixel(iconsOffset.x)
                    iconsOffset.y = Utils.convertDpToPixel(iconsOffset.y)

                    if (!dataSet.isStacked) {
                        var j = 0
                        // phaseX is below 1 while the x animation runs, so only the first part of
                        // the buffer is labelled until it completes.
                        while (j < buffer.buffer.size * mAnimator.phaseX) {
                            val x = (buffer.buffer[j] + buffer.buffer[j + 2]) / 2.0f

                            // Bars run left to right, so the first one past the right edge ends
                            // the loop. Bars outside the vertical bounds or the left edge are only
                            // skipped.
                            if (!mViewPortHandler.isInBoundsRight(x)) break

                            if (!mViewPortHandler.isInBoundsY(buffer.buffer[j + 1])
                                || !mViewPortHandler.isInBoundsLeft(x)
                            ) {
                                j += 4
                                continue
                            }

                            val idx = j / 4
                            val entry = dataSet.getEntryForIndex(idx)
                            val yValue = entry.getY()

                            if (dataSet.isDrawValuesEnabled) {
                                val formatter = dataSet.valueFormatter

                                // Positive values anchor on the bar top (j + 1) and negative ones
                                // on the bar bottom (j + 3).
                                val valuePoint = if (yValue >= 0) {
                                    buffer.buffer[j + 1] + posOffset
                                } else {
                                    buffer.buffer[j + 3] + negOffset
                                }

                                drawValue(
                                    canvas,
                                    formatter,
                                    yValue,
                                    entry,
                                    i,
                                    x,
                                    valuePoint,
                                    dataSet.getValueTextColor(idx)
                                )
                            }

                            if (entry.icon != null && dataSet.isDrawIconsEnabled) {
                                val icon = entry.icon

                                val px = x
                                val py = if (yValue >= 0) {
                                    buffer.buffer[j + 1] + posOffset
                                } else {
                                    buffer.buffer[j + 3] + negOffset
                                }

                                Utils.drawImage(
                                    canvas,
                                    icon!!,
                                    (px + iconsOffset.x).toInt(),
                                    (py + iconsOffset.y).toInt(),
                                    icon.intrinsicWidth,
                                    icon.intrinsicHeight
                                )
                            }
                            j += 4
                        }
                    } else {
                        val trans = mChart.getTransformer(dataSet.axisDependency)

                        // bufferIndex counts buffer floats and index counts entries. They drift
                        // apart because a stacked entry owns four floats per segment.
                        var bufferIndex = 0
                        var index = 0

                        while (index < dataSet.entryCount * mAnimator.phaseX) {
                            val entry = dataSet.getEntryForIndex(index) as BarEntry

                            val vals = entry.getYVals()
                            val customEntry = entry as? DecimalListBarEntry
                            val customEntryValue = customEntry?.vals
                            val x = (buffer.buffer[bufferIndex] + buffer.buffer[bufferIndex + 2]) / 2f

                            // entry without stack values
                            if (vals == null) {
                                if (!mViewPortHandler.isInBoundsRight(x)) {
                                    break
                                }

                                if (!mViewPortHandler.isInBoundsY(buffer.buffer[bufferIndex + 1]) ||
                                    !mViewPortHandler.isInBoundsLeft(x)
                                ) {
                                    bufferIndex += 4
                                    index++
                                    continue
                                }

                                if (dataSet.isDrawValuesEnabled) {
                                    val formatter = dataSet.valueFormatter

                                    // Inside a stacked set, an entry without stack values anchors
                                    // on its top coordinate for either sign and always takes the
                                    // first text color.
                                    val valuePoint = if (entry.getY() >= 0) {
                                        buffer.buffer[bufferIndex + 1] + posOffset
                                    } else {
                                        buffer.buffer[bufferIndex + 1] + negOffset
                                    }

                                    drawValue(
                                        canvas,
                                        formatter,
                                        entry.getY(),
                                        entry,
                                        i,
                                        x,
                                        valuePoint,
                                        stackedValuesTextColors[0]
                                    )
                                }

                                if (entry.getIcon() != null && dataSet.isDrawIconsEnabled) {
                                    val icon = entry.getIcon()

                                    val py = if (entry.getY() >= 0) {
                                        buffer.buffer[bufferIndex + 1] + posOffset
                                    } else {
                                        buffer.buffer[bufferIndex + 1] + negOffset
                                    }

                                    Utils.drawImage(
                                        canvas,
                                        icon!!,
                                        (x + iconsOffset.x).toInt(),
                                        (py + iconsOffset.y).toInt(),
                                        icon.intrinsicWidth,
                                        icon.intrinsicHeight
                                    )
                                }
                            } else {
                                // Holds one x,y pair per segment. Only the y slots are filled and
                                // converted; the label x comes from the buffer midpoint above.
                                val transformed = FloatArray(vals.size * 2)

                                var posY = 0.0f
                                // posY climbs from zero through the positive segments, while negY
                                // starts at the bottom of the negative part and climbs toward
                                // zero. Example vals [3, -2, 5]: the negative sum 2 gives negY -2.
                                // Then 3 gives y 3, -2 gives y -2 and negY 0, and 5 gives y 8.
                                var negY = -entry.getNegativeSum()

                                // y positions of the stack values
                                var k = 0

                                var valueIndex = 0

                                while (k < transformed.size) {
                                    val value = vals[valueIndex]
                                    var y: Float

                                    // A zero segment is placed at 0 while either running total is
                                    // still zero, instead of on a total.
                                    if (value == 0.0f && (posY == 0.0f || negY == 0.0f)) {
                                        y = value
                                    } else if (value >= 0.0f) {
                                        posY += value
                                        y = posY
                                    } else {
                                        y = negY
                                        negY -= value
                                    }

                                    // Scaling by phaseY makes the labels follow the bars as they
                                    // grow during the y animation.
                                    transformed[k + 1] = y * phaseY

                                    k += 2
                                    valueIndex++
                                }

                                // Converts the filled y values to pixels in place, using the axis
                                // the data set depends on.
                                trans.pointValuesToPixel(transformed)

                                var allShown = false

                                k = 0

                                while (k < transformed.size) {
                                    val y = transformed[k + 1]
                                    // Zero and negative segments use negOffset, positive ones use
                                    // posOffset.
                                    val valuePoint = if (vals[k / 2] <= 0) {
                                        y + negOffset
                                    } else {
                                        y + posOffset
                                    }

                                    if (!mViewPortHandler.isInBoundsRight(x)) {
                                        break
                                    }

                                    if (!mViewPortHandler.isInBoundsY(valuePoint) ||
                                        !mViewPortHandler.isInBoundsLeft(x)
                                    ) {
                                        k += 2
                                        continue
                                    }

                                    // A segment is labelled when its value is not zero, so empty
                                    // stack parts leave no "0" text on the bar.
                                    val shouldShow = vals[k / 2] != 0f || (k == transformed.size - 1 && !allShown)

                                    if (dataSet.isDrawValuesEnabled && shouldShow) {
                                        // Passing the segment index k/2 instead of the data set
                                        // index makes DecimalValueFormatter read that segment's
                                        // decimal. The same index picks the text color.
                                        drawValue(
                                            canvas,
                                            dataSet.valueFormatter,
                                            vals[k / 2],
                                            entry,
                                            k / 2,
                                            x,
                                            valuePoint,
                                            stackedValuesTextColors[k / 2]
                                        )
                                    }

                                    // Icons are drawn for every in-bounds segment, including zero
                                    // ones that get no label.
                                    if (entry.icon != null && dataSet.isDrawIconsEnabled) {
                                        val icon = entry.icon

                                        val px = (x + iconsOffset.x).toInt()
                                        val py = (valuePoint + iconsOffset.y).toInt()

                                        Utils.drawImage(
                                            canvas,
                                            icon!!,
                                            px,
                                            py,
                                            icon.intrinsicWidth,
                                            icon.intrinsicHeight
                                        )
                                    }
                                    allShown = shouldShow
                                    k += 2
                                }
                            }

                            // Skips past all of this entry's rectangles: 4 floats for a plain
                            // entry, and 4 times the segment count for a stacked one, so 12 for
                            // three segments.
                            bufferIndex =
                                if (vals == null) bufferIndex + 4 else bufferIndex + 4 * vals.size
                            index++
                        }
                    }

                    // Returns the pooled point taken above; one is taken and recycled per data
                    // set.
                    MPPointF.recycleInstance(iconsOffset)
                }
            }
        }
    }

    override fun calculateOffsets() {
        super.calculateOffsets()
    }

    /**
     * Returns true as soon as any stacked segment, or any plain entry's y, is above zero. An empty
     * list, or one with only zero and negative values, gives false. Example: [-1] with stacked [0,
     * -2] gives false; adding stacked [0, 0.5] gives true.
     */
    fun hasPositiveValue(barEntryList: List<BarEntry>): Boolean {
        barEntryList.forEach { barEntry ->
            if (barEntry.isStacked) {
                barEntry.getYVals().forEach {
                    if (it > 0f) return true
                }
            } else if (barEntry.y > 0f) return true
        }

        return false
    }

    fun populateChart(
        barEntryList: List<BarEntry>,
        xAxisLabelList: List<String>,
        stackLabels: List<String>?,
        hasNegativeProfit: Boolean,
    ) {
        // When nothing is positive, only the no-data text changes. Data and hasNegativeProfit from
        // an earlier call stay as they were.
        if (hasPositiveValue(barEntryList)) {
            xAxis.valueFormatter = AxisLabelFormatter(xAxisLabelList)
            this.hasNegativeProfit = hasNegativeProfit

            // Filters on each entry's y, so a stacked entry is judged by the sum of its segments.
            val entries = if (onlyPositiveValue) barEntryList.filter { it.y > 0f } else barEntryList

            val set = BarDataSet(entries, "")
            set.setDrawIcons(false)
            set.setDrawValues(true)
            set.valueTextSize = 10f
            // The color list must hold at least four colors; each stack segment takes the color at
            // its index.
            set.setColors(ChartColors.getBarColors(context).subList(0, 4)) // 4 stacks
            stackLabels?.let {
                set.stackLabels = it.toTypedArray()
            }

            val data = BarData(set)
            // Set on the BarData after the set is added, so it reaches the set built here and
            // replaces any formatter the set would otherwise use.
            data.setValueFormatter(DecimalValueFormatter)
            data.setHighlightEnabled(false)

            setData(data)
        } else {
            // This text shows only while the chart has no data.
            setNoDataText(resources.getString(R.string.no_chart_data))
        }

        invalidate()
    }

    /**
     * Runs on every redraw request, including the one at the end of populateChart. Filtering out
     * index 3 keeps the other legend entries in order, and a legend with three or fewer entries is
     * left unchanged.
     */
    override fun invalidate() {
        if (!hasNegativeProfit) {
            legend.setEntries(
                legend.getEntries().toList().filterIndexed { index, _ -> index != 3 })
        }
        super.invalidate()
    }
}
