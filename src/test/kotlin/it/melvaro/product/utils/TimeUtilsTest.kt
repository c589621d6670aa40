/*
 * Checks that secondsToMinutes truncates rather than rounds: 119 seconds is 1 minute, and only 120
 * reaches 2.
 */
package it.melvaro.product.utils

import org.junit.Assert.assertEquals
import org.junit.Test

class TimeUtilsTest {

    @Test
    fun secondsToMinutesTruncates() {
        assertEquals(0, secondsToMinutes(59))
        assertEquals(1, secondsToMinutes(119))
        assertEquals(2, secondsToMinutes(120))
    }
}
