/*
 * Number helpers: maxAbsolute picks the largest magnitude, and the formatters render values with
 * NumberFormat in the default locale.
 */
package it.melvaro.product.extensions

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * Nulls are skipped and the result is absolute: for (-5, null, 3) the fold keeps 5; with no
 * non-null argument it returns null.
 */
fun maxAbsolute(vararg bigDecimals: BigDecimal?): BigDecimal? =
    bigDecimals.fold(null as BigDecimal?) { maxBigDecimal, bigDecimal ->
        when {
            bigDecimal == null -> maxBigDecimal
            maxBigDecimal == null -> bigDecimal.abs()
            bigDecimal.abs() > maxBigDecimal -> bigDecimal.abs()
            else -> maxBigDecimal
        }
    }

fun BigDecimal.toNumberString(decimalDigits: Int, forceDecimalDigits: Boolean): String {
    return NumberFormat.getInstance(Locale.getDefault()).apply {
        maximumFractionDigits = decimalDigits
        if (forceDecimalDigits) minimumFractionDigits = decimalDigits
    }.format(this)
}

fun BigDecimal.toPercentage(decimalDigits: Int = 2, forceDecimalDigits: Boolean = false): String {
    return NumberFormat.getPercentInstance(Locale.getDefault()).apply {
        maximumFractionDigits = decimalDigits
        if (forceDecimalDigits) minimumFractionDigits = decimalDigits
    }.format(this)
}

fun BigDecimal.toPrice(
    currencyCode: String? = null,
    decimalDigits: Int = 2,
    forceDecimalDigits: Boolean = false
): String {
    return NumberFormat.getCurrencyInstance(Locale.getDefault()).apply {
        // A null currency code falls back to euro.
        currency = Currency.getInstance(currencyCode ?: "EUR")
        maximumFractionDigits = decimalDigits
        if (forceDecimalDigits) minimumFractionDigits = decimalDigits
    }.let {
        // Negatives are formatted as their absolute value with a leading hyphen, so -3.5 becomes
        // "-" plus the formatted 3.5.
        if (this >= BigDecimal(0)) it.format(this)
        else "-" + it.format(this.abs())
    }
}
