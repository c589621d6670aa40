/*
 * Drives the add and sub views of NumberButton with raw touch events to check the step size, the
 * clamping at max and min, the disabling of a button at its bound, and that holding a button and
 * then releasing it gives one step in total.
 */
package it.melvaro.product.ui.basecomponent

import android.app.Application
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.MotionEvent
import android.widget.TextView
import it.melvaro.product.R
import it.melvaro.product.ViewIds
import java.math.BigDecimal
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NumberButtonTest {

    /**
     * A touch down with zero times at the origin; press followed by release makes up a tap.
     */
    private fun TextView.press() = dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
    private fun TextView.release() = dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
    private fun TextView.tap() { press(); release() }

    @Test
    fun stepsStopAtTheBoundsAndAHeldButtonAddsNoExtraStepOnRelease() {
        val button = NumberButton(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        // Plain number format, so zero is shown as 0.
        button.type = ValueFormat.NONE
        button.step = BigDecimal(3)
        button.maxNumber = BigDecimal(10)
        button.minNumber = BigDecimal.ZERO
        button.currentValue = BigDecimal.ZERO
        val add = button.findViewById<TextView>(ViewIds.add)
        val sub = button.findViewById<TextView>(ViewIds.sub)

        // Steps of 3 from 0 give 3, 6 and 9, then 10 instead of 12, because the value is capped at
        // max; add is then disabled.
        repeat(4) { add.tap() }
        assertEquals(BigDecimal(10), button.currentValue)
        assertFalse(add.isEnabled)
        // A tap on the disabled add leaves the value at 10.
        add.tap()
        assertEquals(BigDecimal(10), button.currentValue)

        sub.press()
        // Half a second of main-looper time passes while sub is held; going from 10 to 7 below
        // shows that the hold and the release together make one step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        sub.release()
        assertEquals(BigDecimal(7), button.currentValue)
        assertTrue(add.isEnabled)

        // 7 goes to 4, then 1, then 0 instead of -2, because the value is clamped at min; sub is
        // then disabled.
        repeat(3) { sub.tap() }
        assertEquals(BigDecimal.ZERO, button.currentValue)
        assertFalse(sub.isEnabled)
        assertEquals("0", button.findViewById<TextView>(ViewIds.number).text.toString())
    }
}
