/*
 * Attaches setAsNumberEditText to an EditText under Robolectric and checks how typed input is
 * parsed, scaled and formatted, through the values its change callback receives and the text it
 * writes back.
 */
package it.melvaro.product.viewutils

import android.app.Application
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NumberEditTextTest {

    private fun field(isPercentage: Boolean = false, values: MutableList<BigDecimal>) =
        EditText(RuntimeEnvironment.getApplication()).apply {
            // The formatter appends " €", and each parsed value is added to values, so
            // values.last() is the latest result.
            setAsNumberEditText({ it.toPlainString() + " €" }, isPercentage) { values += it }
        }

    @Test
    fun digitsFillInFromTheRightAndSymbolsAreStripped() {
        val values = mutableListOf<BigDecimal>()
        val edit = field(values = values)
        edit.setText("€ 1.234")
        // compareTo ignores scale, while assertEquals on BigDecimal would also compare it.
        assertEquals(0, BigDecimal("12.34").compareTo(values.last()))
        assertEquals("12.34 €", edit.text.toString())
        // The cursor stays before the two trailing symbols (space and euro sign).
        assertEquals(edit.text.length - 2, edit.selectionStart)
    }

    @Test
    fun percentagesAreDividedByHundredAndGarbageBecomesZero() {
        val values = mutableListOf<BigDecimal>()
        val edit = field(isPercentage = true, values = values)
        edit.setText("1234")
        // The digits 1234 are read as 12.34, as in the test above, and then divided by 100 to give
        // 0.1234.
        assertEquals(0, BigDecimal("0.1234").compareTo(values.last()))

        edit.setText("abc")
        assertEquals(BigDecimal.ZERO, values.last())
        assertEquals("0 €", edit.text.toString())
    }
}
