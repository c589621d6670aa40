/*
 * Checks that CustomCheckBox reports through onValueChange only when its checked state really
 * changes, and that a click on its container toggles it and keeps the inner checkbox_button view
 * in step.
 */
package it.melvaro.product.ui.basecomponent

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.View
import it.melvaro.product.R
import it.melvaro.product.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomCheckBoxTest {

    @Test
    fun listenersHearRealChangesOnlyAndAContainerTapToggles() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val box = CustomCheckBox(context)
        val heard = mutableListOf<Boolean>()
        box.onValueChange = { heard += it }

        // The box starts unchecked, so false is not a change and nothing is heard; true is then
        // heard once, and the repeated true is not heard.
        box.setChecked(false)
        box.setChecked(true)
        box.setChecked(true)
        // The container click toggles true to false, which is heard as false.
        box.findViewById<View>(ViewIds.checkbox_container).performClick()

        assertEquals(listOf(true, false), heard)
        assertTrue(!box.isChecked())
        // The inner checkbox_button view follows the outer state.
        assertEquals(false, box.findViewById<net.igenius.customcheckbox.CustomCheckBox>(ViewIds.checkbox_button).isChecked)
    }
}
