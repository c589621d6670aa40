/*
 * Compares the float each bar entry draws (y, yVals) with the exact BigDecimal it keeps (value,
 * vals) for a given phase.
 */
package it.melvaro.product.ui.basecomponent

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import java.math.BigDecimal

class PhasedBarEntryTest {

    // Bars smaller than the phase are drawn at the phase, keeping their sign; the exact value is kept.
    @Test
    fun smallValuesAreRaisedToThePhase() {
        val phase = BigDecimal("0.5")
        assertEquals(-0.5f, PhasedBarEntry(0f, BigDecimal("-0.2"), phase, null).y)
        assertEquals(0.7f, PhasedBarEntry(1f, BigDecimal("0.7"), phase, null).y)
        // Zero has no sign to keep, so it stays at zero instead of being raised to the phase.
        assertEquals(0f, PhasedBarEntry(2f, BigDecimal.ZERO, phase, null).y)
        assertEquals(BigDecimal("-0.2"), PhasedBarEntry(0f, BigDecimal("-0.2"), phase, null).value)

        val stacked = DecimalListBarEntry(0f, listOf(BigDecimal("0.2"), BigDecimal("5"), BigDecimal.ZERO), BigDecimal.ONE)
        // With a phase of 1, 0.2 is drawn as 1, 5 stays 5 and zero stays 0.
        assertArrayEquals(floatArrayOf(1f, 5f, 0f), stacked.yVals, 0f)
        assertEquals(BigDecimal("0.2"), stacked.vals[0])
    }
}
