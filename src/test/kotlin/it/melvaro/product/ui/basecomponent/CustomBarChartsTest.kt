/*
 * Feeds CustomBarCharts.setChartData and CustomPieCharts.setEntryList with entries that carry no
 * colour, and checks that the resulting data set's colour list holds no null. It then feeds
 * entries whose values are all zero and checks that the chart's data becomes null. Each chart is
 * built from the running application and an empty attribute set.
 */
package it.melvaro.product.ui.basecomponent

import android.view.ViewGroup
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.PieEntry
import it.melvaro.product.HostRunner
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** The charts read their colours and texts through the app (HostRunner starts it). */
@RunWith(HostRunner::class)
class CustomBarChartsTest {

    @Test
    fun entriesWithoutAColourGetTheDefaultsAndDataWithNothingToShowClearsTheChart() {
        val context = RuntimeEnvironment.getApplication()
        val bars = CustomBarCharts(context, Robolectric.buildAttributeSet().build())
        // There are two bars, 5 and 2, with no colours given, so any colours in the data set come
        // from the chart's defaults.
        bars.setChartData(listOf(BarEntry(0f, 5f), BarEntry(1f, 2f)), emptyList())
        assertFalse(bars.data.dataSets[0].colors.contains(null))
        // A single bar of 0 leaves nothing to show, which clears the data the previous call set.
        bars.setChartData(listOf(BarEntry(0f, 0f)), emptyList())
        assertNull(bars.data)

        val pie = CustomPieCharts(context, Robolectric.buildAttributeSet().build())
        pie.layoutParams = ViewGroup.LayoutParams(0, 0)
        // This is one slice of value 3 with an empty label and no icon.
        pie.setEntryList(listOf(PieEntry(3f, "", null)))
        assertFalse(pie.data.dataSets[0].colors.contains(null))
        // A lone slice of 0 clears the pie the same way.
        pie.setEntryList(listOf(PieEntry(0f, "", null)))
        assertNull(pie.data)
    }
}
