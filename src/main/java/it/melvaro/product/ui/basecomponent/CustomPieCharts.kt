/*
 * Draws an MPAndroidChart pie that does its own layout, with the circle on the left and a vertical
 * legend to its right. setEntryList drops zero slices, styles the data set, installs it and
 * resizes the view from getViewHeight. calculateOffsets then caps radiusCustom to the screen
 * width, places the circle through setGraphCenter, rewrites the legend labels with formatter and
 * centres the legend vertically. radiusCustom and circleBox are shared state: calculateOffsets may
 * shrink the radius, and getViewHeight reads the box that setGraphCenter last set.
 */
package it.melvaro.product.ui.basecomponent

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.utils.MPPointF

import it.melvaro.product.ProductAppApplication
import it.melvaro.product.extensions.getLegendEntryString
import it.melvaro.product.viewutils.setHeight
import it.melvaro.product.ui.basecomponent.chart.TruncatingLegendRenderer
import it.melvaro.product.utils.BigDecimalPieEntry
import it.melvaro.product.utils.ChartColors
import it.melvaro.product.utils.ViewUtils
import it.melvaro.product.R

import java.math.BigDecimal

import kotlin.math.max

class CustomPieCharts(context: Context, attrs: AttributeSet) : PieChart(context, attrs) {

    /**
     * When true, setEntryList removes every slice whose value equals zero before building the data
     * set.
     */
    var avoidZeroValue = true // by default avoid 0 value
    var formatter: ValueFormat = ValueFormat.CURRENCY
    /**
     * This is the starting radius in px, and calculateOffsets may lower it permanently to fit the
     * width.
     */
    var radiusCustom: Float = ProductAppApplication.getInstance().resources.getDimension(R.dimen.pie_chart_radious)
    /**
     * This is the gap between the circle and the legend, also added above and below the circle in
     * getViewHeight.
     */
    val paddingPie: Float = ProductAppApplication.getInstance().resources.getDimension(R.dimen.big_margin)

    init {
        description.isEnabled = false
        legend.isEnabled = true
        isRotationEnabled = false
        isDragDecelerationEnabled = false
        isHighlightPerTapEnabled = false
        setOnTouchListener(null)

        legend.formSize = 10f
        legend.form = Legend.LegendForm.CIRCLE
        legend.textSize = 13f
        legend.textColor = ContextCompat.getColor(context, R.color.text_emphasis_high)
        legend.orientation = Legend.LegendOrientation.VERTICAL
        legend.yEntrySpace = ViewUtils.dpToPxInt(4).toFloat()
        legend.isWordWrapEnabled = true
        // The default legend renderer is replaced so that the legend is drawn by
        // TruncatingLegendRenderer, which is given paddingPie.
        mLegendRenderer = TruncatingLegendRenderer(viewPortHandler, legend, paddingPie)
        setNoDataText("")
        setNoDataTextColor(ContextCompat.getColor(context, R.color.text_emphasis_primary_if_not_dark))
        mInfoPaint.textSize = resources.getDimension(R.dimen.highlight_text_size)

        setEntryLabelColor(Color.DKGRAY)

        animateXY(500, 500)
    }

    val legendHeight: Float
        get() {
            // Each entry takes 26dp plus 4dp spacing between entries. For 3 entries at density 1
            // this gives 78 + 8 = 86 px.
            var height = ViewUtils.dpToPxInt(13).toFloat() * legend.entries.size * 2
            height += ViewUtils.dpToPxInt(4).toFloat() * (legend.entries.size - 1)

            return height
        }

    fun applyViewHeight() {
        // The height is computed in px and converted to dp before setHeight is called.
        setHeight(ViewUtils.pxToDpInt(getViewHeight()))
    }

    public override fun calculateOffsets() {
        // Set radious circle
        val widthCircle: Int = ViewUtils.getScreenSize(context).second
        // The radius is kept while its diameter fits in half the width minus the padding. For
        // example, with width 1080, padding 32 and radius 300, the diameter 600 is not below 508,
        // so the radius becomes 254.
        if (radiusCustom * 2 < (widthCircle / 2f) - paddingPie) {
            // No Update radiusCustom
        } else {
            radiusCustom = (((widthCircle / 2f) - paddingPie) / 2f)
        }

        val center: MPPointF
        if (legend.isEnabled) {
            // With the legend on, the centre is moved left by one radius, so the circle's right
            // edge lands on the middle of the width.
            center = MPPointF(((widthCircle / 2f) - radiusCustom), centerOffsets.y)
        } else {
            center = MPPointF((widthCircle / 2f), centerOffsets.y)
        }
        setGraphCenter(center)

        // Set custom text for legend
        val pieDataSet = data.dataSet as PieDataSet
        val lastIndex = pieDataSet.values.size - 1
        // This loop assumes that legend.entries has at least one entry per data value.
        for (i in 0..lastIndex) {
            val pieEntry: PieEntry = pieDataSet.values[i]
            legend.entries[i].label = pieEntry.getLegendEntryString(formatter)
        }

        legend.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        val legendHeight = legendHeight
        val height = getViewHeight().toFloat()
        // centre the legend vertically when it is shorter than the chart
        if (legendHeight < height) {
            // Leftover height is split in half, converted with pxToDpFloat and added to 13. At
            // density 1, a height of 400 and a legend of 86 give 13 + 157 = 170.
            legend.yOffset = 13f + ViewUtils.pxToDpFloat(((height - legendHeight) / 2f))
        } else {
            legend.yOffset = 0f
        }
    }

    fun getViewHeight(): Int {
        // For example, a radius of 254 gives a box of 508 plus 64 padding, which is 572 and beats
        // a legend of 86.
        return max(legendHeight.toInt(), circleBox.height().toInt() + paddingPie.toInt() * 2)
    }

    fun setEntryList(pieEntryList: List<PieEntry>) {
        val locEntries = if (avoidZeroValue) { // create new list where drop pie slide with 0 as value
            // The first entry decides the path, and all entries are then cast to
            // BigDecimalPieEntry. compareTo treats values such as 0.00 as zero whatever their
            // scale.
            if (pieEntryList.isNotEmpty() && pieEntryList[0] is BigDecimalPieEntry) {
                pieEntryList.filter { (it as BigDecimalPieEntry).preciseValue.compareTo(BigDecimal(0)) != 0 }
            } else {
                pieEntryList.filter { it.value != 0f }
            }
        } else pieEntryList
        val dataSet = PieDataSet(locEntries, "")
        // When every entry was dropped as zero, earlier data is dropped and the no-data text is
        // set; the height is left as it was.
        if (dataSet.entryCount > 0) {
            dataSet.setDrawIcons(false)
            dataSet.sliceSpace = 3f
            setHoleColor(ContextCompat.getColor(context, R.color.transparent))

            dataSet.setAutomaticallyDisableSliceSpacing(true)
            // Entries without extra data fall back to the default colors, as the bar chart's do.
            val colors = locEntries.mapNotNull { (it.data as? ChartExtraData)?.color }.ifEmpty { ChartColors.getColors(context) }
            dataSet.colors = colors
            dataSet.valueLinePart1OffsetPercentage = 90f
            dataSet.valueLinePart1Length = 0.4f
            dataSet.valueLinePart2Length = 0.4f
            dataSet.valueTextColor = Color.DKGRAY
            dataSet.xValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
            dataSet.yValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
            dataSet.setDrawValues(false)
            setDrawEntryLabels(false)
            val data = PieData(dataSet)
            data.setHighlightEnabled(false)
            data.setValueTextSize(13f)
            this.data = data
            //Custom height pie chart
            applyViewHeight()
            notifyDataSetChanged()
        } else {
            this.data = null
            setNoDataText(resources.getString(R.string.no_chart_data))
            notifyDataSetChanged()
            // If data empty Not Update ViewHeight
        }
    }

    fun setGraphCenter(point: MPPointF) {
        // Without data, the circle box and the legend offset stay as they were, and the point is
        // not recycled.
        if (mData == null) return

        circleBox.set(
                point.x - radiusCustom,
                point.y - radiusCustom,
                point.x + radiusCustom,
                point.y + radiusCustom
        )
        // The legend starts one padding to the right of the circle, converted to dp for xOffset.
        legend.xOffset = ViewUtils.pxToDpWithContext(context, circleBox.right.toInt() + paddingPie.toInt()).toFloat()

        // The point goes back to the MPPointF pool, so callers must not use it after this call.
        MPPointF.recycleInstance(point)
    }

    /**
     * This is attached as PieEntry.data, and setEntryList reads its color to set the slice color.
     */
    data class ChartExtraData(
            val color: Int,
            val entryType: ChartValueFormatter.Sign = ChartValueFormatter.Sign.POSITIVE,
            val label: String = ""
    )
}
