/*
 * Measures a CustomChaosPinView of four items spaced 8 apart under three width specs and checks
 * itemWidth after each pass. An AT_MOST limit below the needed width keeps the desired item width.
 * An EXACTLY width that is too small shrinks the items to fit. A later EXACTLY width that is large
 * enough restores the desired width.
 */
package it.melvaro.product.ui.basecomponent

import android.app.Application
import android.view.View.MeasureSpec
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomChaosPinViewTest {

    @Test
    fun itemsShrinkOnlyWhenAnExactWidthIsTooSmallAndGrowBackWhenItFits() {
        // A pin view under any id, here none, measures itself.
        val view = CustomChaosPinView(RuntimeEnvironment.getApplication())
        view.itemCount = 4
        view.itemSpacing = 8
        val desired = view.desireItemWidth
        // The needed width is four items plus three gaps. If the desired width were 40, this would
        // be 4×40 + 24 = 184.
        val needed = desired * 4 + 8 * 3
        val unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)

        view.measure(MeasureSpec.makeMeasureSpec(needed - 16, MeasureSpec.AT_MOST), unspecified)
        assertEquals(desired, view.itemWidth)

        view.measure(MeasureSpec.makeMeasureSpec(needed - 16, MeasureSpec.EXACTLY), unspecified)
        // The exact width minus the gaps is split evenly with integer division. With a desired
        // width of 40: (168 − 24) / 4 = 36.
        assertEquals((needed - 16 - 8 * 3) / 4, view.itemWidth)

        view.measure(MeasureSpec.makeMeasureSpec(needed + 10, MeasureSpec.EXACTLY), unspecified)
        // With 10 to spare the items return to the desired width, and the extra space is not
        // spread over them.
        assertEquals(desired, view.itemWidth)
    }
}
