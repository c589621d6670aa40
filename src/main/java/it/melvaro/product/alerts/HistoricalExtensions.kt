/*
 * Prepares yearly history data for a stacked bar chart and converts single years into position
 * beans. getMaxBarHeight scans every item for the tallest stack, and toBarChartEntry passes a
 * tenth of that value to each DecimalListBarEntry. The sort helpers order items by year.
 */
package it.melvaro.product.alerts

import com.github.mikephil.charting.data.BarEntry
import it.melvaro.product.bean.application.HistoricalApplicationBean
import it.melvaro.product.bean.application.HistoricalItem
import it.melvaro.product.bean.application.PositionApplicationBean
import it.melvaro.product.ui.basecomponent.DecimalListBarEntry
import java.math.BigDecimal
import java.util.Calendar
import java.util.GregorianCalendar

/**
 * Sums absolute anticipation, surrender and profit with the raw deposit per item and keeps the
 * largest; a null or empty list gives zero. Example: anticipation -20, surrender 5, deposit 100,
 * profit -15 gives 20+5+100+15 = 140.
 */
fun HistoricalApplicationBean.getMaxBarHeight(): BigDecimal {
    var max: BigDecimal = 0.toBigDecimal()
    this.list?.forEach { item ->
        val positivePart = (item.anticipationAmount?.abs() ?: 0.toBigDecimal())
                .add(item.surrenderAmount?.abs() ?: 0.toBigDecimal())
                .add(item.depositAmount ?: 0.toBigDecimal())
                .add(item.profitAmount?.abs() ?: 0.toBigDecimal())
        if (max < positivePart) max = positivePart
    }
    return max
}

fun HistoricalApplicationBean.hasNegativeProfit(): Boolean {
    // The elvis binds before the comparison, so a null profit compares as zero and only a strictly
    // negative amount returns true, stopping at the first one.
    this.list?.forEach { item ->
        if (item.profitAmount?.compareTo(0.toBigDecimal()) ?: 0 < 0) return true
    }
    return false
}

fun List<HistoricalItem>.sort(): List<HistoricalItem> {
    // Null years sort as 1, so they come first here and last in the descending variant.
    return this.sortedWith(compareBy { it.year ?: 1 })
}

fun List<HistoricalItem>.sortDescending(): List<HistoricalItem> {
    return this.sortedWith(compareByDescending<HistoricalItem> { it.year ?: 1 })
}

fun HistoricalApplicationBean.toBarChartEntry(): List<BarEntry> {
    val entries = ArrayList<BarEntry>()
    val maxHeight = getMaxBarHeight().divide(10.toBigDecimal())
    // The x value is the list index, and the four stack values are: deposit, positive profit or
    // zero, the negated sum of anticipation and surrender, and negative profit or zero. Example:
    // deposit 100, profit -15, anticipation 20, surrender 5 gives [100, 0, -25, -15].
    this.list?.forEachIndexed { index, item ->
        entries.add(DecimalListBarEntry(index.toFloat(),
                listOf(item.depositAmount ?: 0.toBigDecimal(),
                        if (item.profitAmount?.compareTo(0.toBigDecimal()) ?: 0 > 0) item.profitAmount
                                ?: 0.toBigDecimal() else 0.toBigDecimal(),
                        (item.anticipationAmount ?: 0.toBigDecimal())
                                .add(item.surrenderAmount ?: 0.toBigDecimal()).negate(),
                        if (item.profitAmount?.compareTo(0.toBigDecimal()) ?: 0 < 0) (item.profitAmount
                                        ?: 0.toBigDecimal()) else 0.toBigDecimal()),
                maxHeight)
        )
    }
    return entries
}


fun HistoricalItem.toPositionApplicationBean(): PositionApplicationBean {
    // A null year becomes year 0. While December 31 of the item's year is still in the future, the
    // item's own lastUpdate is kept; past years use their year-end timestamp in the default time
    // zone.
    val endOfYearDate = GregorianCalendar((this.year ?: 0).toInt(), Calendar.DECEMBER, 31)
    val lastUpdate = if (endOfYearDate.timeInMillis > System.currentTimeMillis()) this.lastUpdate
    else endOfYearDate.timeInMillis
    // Anticipation is stored as its absolute value; every other amount is copied as is.
    return PositionApplicationBean(
            memberAmount = this.memberAmount,
            companyAmount = this.companyAmount,
            tfrAmount = this.tfrAmount,
            transferAmount = this.transferAmount,
            profitAmount = this.profitAmount,
            surrenderAmount = this.surrenderAmount,
            anticipationAmount = this.anticipationAmount?.abs(),
            depositAmount = this.depositAmount,
            depositNetAmount = this.depositNetAmount,
            ritaAmount = this.ritaAmount,
            positionAmount = this.positionAmount,
            lastUpdate = lastUpdate)
}

fun List<HistoricalItem>.sortByYear(): List<HistoricalItem> = sort()

fun List<HistoricalItem>.sortByYearDescending(): List<HistoricalItem> = sortDescending()

fun HistoricalApplicationBean.toBarChartEntries(): List<BarEntry> = toBarChartEntry()
