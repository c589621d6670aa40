/*
 * Hosts BottomSheetInfoDialog in a bare AppCompatActivity that uses the app theme. The first check
 * is that a title of only spaces hides the title view and that the message is shown with its HTML
 * tags removed. The second check recreates the activity and expects the fragment manager to bring
 * back a titled sheet with both texts.
 */
package it.melvaro.product.ui.basecomponent

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import it.melvaro.product.R
import it.melvaro.product.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BottomSheetInfoDialogTest {

    @Test
    fun aBlankTitleIsHiddenAndTheMessageIsReadAsHtml() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        val activity = controller.get()
        activity.setTheme(R.style.AppTheme)
        // setTheme is called between buildActivity and setup, so the theme is set before the
        // activity is created and the sheet's views inflate under it.
        controller.setup()
        val dialog = BottomSheetInfoDialog("  ", "<b>Bold</b> text")
        // commitNow adds the dialog at once, so requireView has a view on the next line.
        activity.supportFragmentManager.beginTransaction().add(dialog, "info").commitNow()

        val view = dialog.requireView()
        assertEquals(View.GONE, view.findViewById<TextView>(ViewIds.dialog_bottom_sheet_title).visibility)
        // The message is read as HTML, so "<b>Bold</b> text" shows as "Bold text".
        assertEquals("Bold text", view.findViewById<TextView>(ViewIds.dialog_bottom_sheet_message).text.toString())

        // Recreated (a rotation), the activity restores the sheet with its texts.
        BottomSheetInfoDialog("Title", "Message").show(activity.supportFragmentManager, "titled")
        controller.recreate()
        // After recreate the sheet is a new instance, so it is looked up again by its tag.
        val restored = controller.get().supportFragmentManager.findFragmentByTag("titled") as BottomSheetInfoDialog
        assertEquals("Title", restored.requireView().findViewById<TextView>(ViewIds.dialog_bottom_sheet_title).text.toString())
        assertEquals("Message", restored.requireView().findViewById<TextView>(ViewIds.dialog_bottom_sheet_message).text.toString())
    }
}
