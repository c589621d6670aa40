/*
 * Sets the default locale to Italy before each case and restores the previous one afterwards, so
 * formatted numbers use comma decimals and the euro. The cases check the currency, percentage and
 * maxAbsolute helpers: a negative sign goes in front, a currency code or digit count is honoured,
 * scaling by 100 is on by default, and nulls are skipped.
 */
package it.melvaro.product.extensions

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.math.BigDecimal
import java.util.Locale

class NumberFormattingTest {

    private lateinit var previous: Locale

    @Before
    fun italian() {
        previous = Locale.getDefault()
        Locale.setDefault(Locale.ITALY)
    }

    @After
    fun restore() = Locale.setDefault(previous)

    @Test
    fun negativeAmountsGetALeadingMinusBeforeTheFormattedAbsoluteValue() {
        val price = BigDecimal("-12.5").toPrice()
        // The negative result must equal a minus sign followed by the formatted positive amount,
        // so the sign never lands inside the currency pattern.
        assertEquals("-" + BigDecimal("12.5").toPrice(), price)
        // The default shows two decimals, so 12.5 appears as "12,50".
        assertTrue(price, price.contains("12,50") && price.contains("€"))

        val currency = (-3.25f).formatCurrency()
        assertEquals("-" + 3.25f.formatCurrency(), currency)
        assertTrue(currency, currency.contains("3,25") && currency.contains("€"))
    }

    @Test
    fun currencyCodeAndDigitsAreHonoured() {
        // Either the ISO code or the dollar symbol is accepted, since which one appears depends on
        // the locale data.
        assertTrue(BigDecimal("7").toPrice("USD").contains("USD") || BigDecimal("7").toPrice("USD").contains("$"))
        assertTrue(BigDecimal("7").toPrice(decimalDigits = 0).startsWith("7"))
        // With three digits and max equal to min, 1.5 is padded to "1,500".
        assertTrue(1.5f.formatCurrency(maxDecimalDigits = 3, maxDigitsSameAsMinDigits = true).contains("1,500"))
    }

    @Test
    fun percentagesScaleByHundredUnlessAskedNotTo() {
        // With scaling on, 0.5 becomes 50%. With toScale = false, 0.5 is shown as it is, giving
        // "0,5%".
        assertEquals("50%", 0.5f.formatPercent())
        assertEquals("0,5%", 0.5f.formatPercent(toScale = false))
        assertEquals("12,5%", 0.125f.formatPercent(decimalDigits = 1))
        // Non-breaking spaces are removed before comparing, so a space before the percent sign
        // does not matter; 0.1234 gives "12,34%".
        assertEquals("12,34%", BigDecimal("0.1234").toPercentage().replace("\u00a0", ""))
    }

    @Test
    fun maxAbsoluteSkipsNullsAndComparesMagnitudes() {
        // The result is the magnitude 5, not -5; null arguments are skipped.
        assertEquals(BigDecimal(5), maxAbsolute(BigDecimal(-5), BigDecimal(3), null))
        assertNull(maxAbsolute(null, null))
        assertNull(maxAbsolute())
    }
}
