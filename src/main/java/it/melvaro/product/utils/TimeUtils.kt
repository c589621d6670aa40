/*
 * Small time helpers for the current epoch time, a lower date bound and whole minutes from
 * seconds, also reachable through the TimeUtils object.
 */
package it.melvaro.product.utils

import java.text.SimpleDateFormat
import java.util.Locale

fun getCurrentTime(): Long {
    return System.currentTimeMillis()
}

fun getMinimumDateMillis(): Long {
    val format = SimpleDateFormat("dd/mm/yyyy", Locale.getDefault())
    val minDate = format.parse("01/01/1900")
    return minDate.time
}

/**
 * Integer division truncates toward zero, so 119 gives 1 and -59 gives 0.
 */
fun secondsToMinutes(seconds: Int): Int {
    return seconds / 60
}

fun getMinutes(seconds: Int): Int = secondsToMinutes(seconds)

/**
 * The helpers of this file called as TimeUtils.x(...).
 */
object TimeUtils {
    fun getCurrentTime(): Long = it.melvaro.product.utils.getCurrentTime()
    val minimumDateMillis: Long get() = getMinimumDateMillis()
    fun secondsToMinutes(seconds: Int): Int = it.melvaro.product.utils.secondsToMinutes(seconds)
}
