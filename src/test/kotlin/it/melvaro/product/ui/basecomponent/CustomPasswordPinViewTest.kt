/*
 * Puts a CustomPasswordPinView after a focusable view in an activity and types into its inner
 * CustomChaosPinView. The PIN must give up focus once it holds as many digits as the item count,
 * and the toggle must switch masking on and off.
 */
package it.melvaro.product.ui.basecomponent

import android.app.Activity
import android.app.Application
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.LinearLayout
import android.widget.ToggleButton
import it.melvaro.product.R
import it.melvaro.product.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomPasswordPinViewTest {

    @Test
    fun thePinLetsGoOfFocusOnceItHoldsItemCountDigitsAndTheToggleMasksThem() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val view = CustomPasswordPinView(activity)
        // Something else to take the focus the PIN gives up.
        val before = View(activity).apply { isFocusable = true }
        activity.setContentView(LinearLayout(activity).apply { addView(before); addView(view) })
        val pin = view.findViewById<CustomChaosPinView>(ViewIds.password)
        // The default item count is 5, which is why the fifth digit below is the one that matters.
        assertEquals(5, view.getItemCount())
        // requestFocus must succeed, or the later loss of focus would prove nothing.
        assertTrue(pin.requestFocus())

        pin.setText("1234")
        // With four digits out of five, the PIN keeps its focus.
        assertTrue(pin.isFocused)
        pin.append("5")
        // The fifth digit fills the PIN, and focus leaves it.
        assertFalse(pin.isFocused)
        // getPassword returns the digits typed so far as text.
        assertEquals("12345", view.getPassword())

        val toggle = view.findViewById<ToggleButton>(ViewIds.password_toggle)
        // Checked masks the digits with a password transformation, and unchecked removes it.
        toggle.isChecked = true
        assertTrue(pin.transformationMethod is PasswordTransformationMethod)
        toggle.isChecked = false
        assertFalse(pin.transformationMethod is PasswordTransformationMethod)
    }
}
