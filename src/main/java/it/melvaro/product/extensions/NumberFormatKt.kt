/*
 * Float formatting helpers for log-scaled values, percentages and currency amounts, using the
 * default locale's separators.
 */
package it.melvaro.product.extensions

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import kotlin.math.abs

// Logarithmic scaling: ln(1 + value * factor)
fun Float.logScale(factor: Int = 100): Float {
    // For example, 0.5 with factor 100 gives ln(51) ≈ 3.93, and 0 stays 0.
    return Math.log1p(this * factor.toDouble()).toFloat()
}

fun Float.formatPercent(decimalDigits: Int = 0, toScale: Boolean = true): String {
    // The pattern allows at most three fraction digits, and decimalDigits pads up to that minimum.
    // For example, 0.1234 scaled becomes 12.34 and prints as "12.34%".
    val formatter2 = DecimalFormat("#.###")
    formatter2.minimumFractionDigits = decimalDigits
    if (toScale) {
        return formatter2.format(100f * this) + "%"
    } else {
        return formatter2.format(this) + "%"
    }
}

//forza visualizzazione virgola
fun Float.formatCurrency(currencyCode : String? = null,maxDecimalDigits : Int = 2, maxDigitsSameAsMinDigits: Boolean = false): String {
    val format = NumberFormat.getCurrencyInstance(Locale.getDefault())
    // A null code falls back to EUR. Currency.getInstance throws IllegalArgumentException for an
    // unknown code.
    format.currency = Currency.getInstance(currencyCode ?: "EUR")
    format.maximumFractionDigits = maxDecimalDigits
    // Only when the flag is set does the minimum equal the maximum; otherwise the minimum is left
    // as the currency instance set it.
    if(maxDigitsSameAsMinDigits) {
        format.minimumFractionDigits = maxDecimalDigits
    }
    // Negative amounts are formatted as "-" followed by the absolute value
    return if (this >= 0) format.format(this)
    else "-"+format.format(abs(this))
}

fun Float.formatPrice(): String = formatCurrency()
