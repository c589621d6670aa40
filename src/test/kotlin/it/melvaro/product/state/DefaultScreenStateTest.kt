/*
 * Checks DefaultScreenState.isTablet against the configuration Robolectric builds from each test's
 * qualifiers: a smallest width of 360dp gives false and 600dp gives true. The second case sits
 * exactly on 600dp, so that width already counts as a tablet.
 */
package it.melvaro.product.state

import android.app.Application
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DefaultScreenStateTest {

    @Test
    @Config(qualifiers = "sw360dp-w360dp-h640dp")
    fun aPhoneIsNotATablet() {
        assertFalse(DefaultScreenState.isTablet())
    }

    @Test
    @Config(qualifiers = "sw600dp-w600dp-h960dp")
    fun smallestWidthOf600dpIsATablet() {
        assertTrue(DefaultScreenState.isTablet())
    }
}
