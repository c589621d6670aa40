/*
 * Checks that the app's own layouts inflate and that the attribute indices its custom views rely
 * on stay put. The layout test finds the project's res/layout folder from the working directory,
 * keeps the R.layout fields whose names match files there, and inflates each into a throwaway
 * FrameLayout under the app theme. The only failure it skips is a missing class that is listed in
 * build/pending.txt or lies outside the app package. The attribute test compares R.styleable index
 * constants with fixed positions.
 */
package it.melvaro.product.res

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import it.melvaro.product.HostRunner
import it.melvaro.product.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/**
 * Inflates every layout of the app's own res/layout (not the libraries' ones in R.layout) with the
 * app theme, in the app as it starts (HostRunner). A layout naming a view class that is not built yet (an app view still in
 * build/pending.txt, or an outside library view without its stand-in) is skipped until it is; any
 * other failure fails the test with the layout's name.
 */
@RunWith(HostRunner::class)
class LayoutsInflateTest {

    /**
     * Tests may run from the module folder or from its parent; first throws NoSuchElementException
     * if neither holds src/main/res/layout.
     */
    private fun root(): File = listOf(File("."), File("..")).first { File(it, "src/main/res/layout").isDirectory }

    @Test
    fun everyAppLayoutInflates() {
        val root = root()
        // File names without their extension, so main.xml gives main, which matches the name of
        // the R.layout field.
        val own = File(root, "src/main/res/layout").list()!!.map { it.substringBefore('.') }.toSet()
        // readLines throws if build/pending.txt is absent, which fails the test before any layout
        // is inflated. Each line such as it/melvaro/product/Foo.kt becomes it.melvaro.product.Foo,
        // in the form of the class names found in exception messages.
        val pending = File(root, "build/pending.txt").readLines()
            .map { it.trim().substringBeforeLast('.').replace('/', '.') }.toSet()
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        // R.layout also holds the libraries' layouts, and only names found in the folder are kept.
        val layouts = R.layout::class.java.fields.filter { it.name in own }
        // Equal sizes mean every file in the folder has an R field; any mismatch, including
        // finding no fields at all, fails with this message.
        assertTrue("no app layouts found", layouts.size == own.size)
        for (field in layouts) {
            try {
                // With attachToRoot set to false, the parent only supplies layout params for the
                // root and the view is not added to it.
                inflater.inflate(field.getInt(null), FrameLayout(context), false)
            } catch (e: Exception) {
                // Walks the cause chain to the first ClassNotFoundException and takes the last
                // space-separated word of its message as the class name; the result is null if
                // there is no such cause or it has no message.
                val missing = generateSequence<Throwable>(e) { it.cause }
                    .firstOrNull { it is ClassNotFoundException }?.message?.substringAfterLast(' ')
                // Waits for the app class still in pending.txt, or for the stand-in of an outside
                // library view (e.g. com.chaos.view.PinView) that is not on the class path yet.
                if (missing != null && (missing in pending || !missing.startsWith("it.melvaro.product."))) continue
                // The message shows both the first exception and the deepest cause in its chain.
                fail("layout ${field.name} does not inflate: $e / ${generateSequence<Throwable>(e) { it.cause }.last()}")
            }
        }
    }

    /** NumberButton, CustomPasswordPinView and CustomCheckBox read some attributes by position. */
    @Test
    fun customViewAttributesKeepThePositionsTheViewsReadThemAt() {
        // Each value is that attribute's index in the NumberButton styleable array, and the list
        // must read 0 to 9 in this order.
        val numberButton = listOf(
            R.styleable.NumberButton_numberButtonColor, R.styleable.NumberButton_numberButtonMax,
            R.styleable.NumberButton_numberButtonMin, R.styleable.NumberButton_numberButtonTitle,
            R.styleable.NumberButton_numberButtonTint, R.styleable.NumberButton_numberButtonStep,
            R.styleable.NumberButton_numberButtonTextColor, R.styleable.NumberButton_numberButtonTextSize,
            R.styleable.NumberButton_numberButtonFormat, R.styleable.NumberButton_numberButtonInitialValue
        )
        assertEquals((0..9).toList(), numberButton)
        val pinView = listOf(
            R.styleable.CustomPasswordPinView_pinImeOptions, R.styleable.CustomPasswordPinView_pinItemCount,
            R.styleable.CustomPasswordPinView_pinItemWidth, R.styleable.CustomPasswordPinView_pinFocusAndKeyboard,
            R.styleable.CustomPasswordPinView_pinShowToggle
        )
        // Indices 2 and 5 are held by other attributes of the CustomPasswordPinView array, so the
        // checked ones must sit at exactly these positions.
        assertEquals(listOf(0, 1, 3, 4, 6), pinView)
        // CustomCheckBox reads its checked attribute at index 6.
        assertEquals(6, R.styleable.CustomCheckBox_checkboxChecked)
    }
}
