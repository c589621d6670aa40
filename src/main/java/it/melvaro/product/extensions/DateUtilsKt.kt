/*
 * Extension functions that turn epoch milliseconds or a year number into year boundaries, unit
 * conversions and display strings. The year boundaries, the age text and the quarter label read
 * calendar fields in the device's default time zone. The date and year formatters default to the
 * Europe/Rome zone instead. Age and quarter text come from resources fetched through
 * ProductAppApplication.getInstance(), so they need that instance to exist before they are called.
 * On failure, formatDate returns the exception's text and parseYear returns -1.
 */
package it.melvaro.product.extensions

import it.melvaro.product.ProductAppApplication
import it.melvaro.product.R

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

import org.joda.time.LocalDate
import org.joda.time.Months
import org.joda.time.YearMonth
import org.joda.time.Years

/**
 * Integer division truncates, so 1572864 bytes (1.5 MiB) gives 1.
 */
fun Long.bytesToMegabytes(): Long = this / (1024L * 1024L)

fun Int.endOfYearMillis(): Long {
    // The last millisecond of 31 December in the default time zone.
    val myCal = GregorianCalendar(this + 1, Calendar.JANUARY, 1)
    // Subtracting one millisecond from the next year's first instant lands on the last instant of
    // this year, whatever the year's length.
    return myCal.timeInMillis - 1
}

fun Int.startOfYearMillis(): Long {
    // GregorianCalendar built from year, month and day sits at midnight in the default time zone,
    // so this is the first millisecond of the year.
    val myCal = GregorianCalendar(this, Calendar.JANUARY, 1)
    return myCal.timeInMillis
}

// Whole years between the two dates, or whole months when there is less than a year
fun Long.formatAgeYearsOrMonths(dateTo : Long): String {
    val startDate = LocalDate.fromDateFields(Date(this))
    val endDate = LocalDate.fromDateFields(Date(dateTo))
    // yearsBetween counts only complete years, so a span one day short of a year gives 0 and falls
    // through to the month branch, for example 11 months.
    val ageYears = Years.yearsBetween(startDate, endDate)
    val resources = ProductAppApplication.getInstance().resources
    return when {
        // getQuantityString picks the singular or plural form from the count itself.
        ageYears.years > 0 -> "${ageYears.years} " + resources.getQuantityString(
            R.plurals.year,
            ageYears.years
        )
        else -> Months.monthsBetween(startDate, endDate).months
            .let { "$it ${resources.getQuantityString(R.plurals.month, it)}" }
    }
}

/**
 * A null receiver yields null. A new SimpleDateFormat is built on each call because instances of
 * that class keep mutable state and must not be shared across threads.
 */
fun Long?.formatDate(timeZone: TimeZone = TimeZone.getTimeZone("Europe/Rome")): String? {
    return if (this == null) {
        null
    } else {
        var dateText = ""
        try {
            val format = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
            format.timeZone = timeZone
            dateText = format.format(Date(this))
        } catch (e: Exception) {
            // The caller receives the exception's text in place of a date.
            dateText = e.toString()
        }
        dateText
    }
}

fun Long.formatQuarter(): String {
    val date = Date(this)
    val yearMonth = YearMonth.fromDateFields(date)
    // Integer division groups the months three at a time: months 1–3 give 0, 4–6 give 1, 7–9 give
    // 2 and 10–12 give 3. For example, August is 8, and (8 − 1) / 3 = 2 selects quarter_three.
    val txQuarter = when (((yearMonth.monthOfYear - 1) / 3)) {
        0 -> "%s %s".format(
            yearMonth.year,
            ProductAppApplication.getInstance().getString(R.string.quarter_one)
        )
        1 -> "%s %s".format(
            yearMonth.year,
            ProductAppApplication.getInstance().getString(R.string.quarter_two)
        )
        2 -> "%s %s".format(
            yearMonth.year,
            ProductAppApplication.getInstance().getString(R.string.quarter_three)
        )
        else -> "%s %s".format(
            yearMonth.year,
            ProductAppApplication.getInstance().getString(R.string.quarter_four)
        )
    }
    return txQuarter
}

/**
 * Truncates toward zero, so 1999 ms gives 1.
 */
fun Long.millisToSeconds(): Long = this / 1000L

fun Long.parseYear(timeZone: TimeZone = TimeZone.getTimeZone("Europe/Rome")): Int{
    // -1 stays as the result if formatting or toInt throws.
    var year = -1
    try {
        val format = SimpleDateFormat("yyyy", Locale.getDefault())
        format.timeZone = timeZone
        year = format.format(Date(this)).toInt()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return year
}

fun Long.byteToMega(): Long = bytesToMegabytes()
