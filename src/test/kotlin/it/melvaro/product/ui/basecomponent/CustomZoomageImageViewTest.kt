/*
 * Links a CustomZoomageImageView to a CustomViewPager and checks that starting a pinch turns pager
 * swiping off and that reset(false) turns it back on.
 */
package it.melvaro.product.ui.basecomponent

import android.app.Application
import android.view.ScaleGestureDetector
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomZoomageImageViewTest {

    @Test
    fun pinchPausesThePagerAndResetLetsItSwipeAgain() {
        val context = RuntimeEnvironment.getApplication()
        val attrs = Robolectric.buildAttributeSet().build()
        val pager = CustomViewPager(context, attrs)
        val image = CustomZoomageImageView(context, attrs)
        image.viewPager = pager

        // The detector is only passed as the argument of onScaleBegin; no touch events are fed to
        // it.
        image.onScaleBegin(ScaleGestureDetector(context, image))
        assertFalse(pager.swipeEnabled)

        image.reset(false)
        assertTrue(pager.swipeEnabled)
    }
}
