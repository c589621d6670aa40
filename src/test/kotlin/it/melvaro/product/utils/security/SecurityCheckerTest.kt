/*
 * Uses Robolectric's ShadowBuild to set Build.TAGS and checks that detectProblem gives null for
 * release-keys but "TEST_KEYS" once test-keys appears among comma-separated tags.
 */
package it.melvaro.product.utils.security

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SecurityCheckerTest {

    @Test
    fun testKeysAreReportedAndReleaseKeysAreNot() {
        ShadowBuild.setTags("release-keys")
        assertNull(SecurityChecker.detectProblem())

        ShadowBuild.setTags("dev-keys,test-keys")
        assertEquals("TEST_KEYS", SecurityChecker.detectProblem())
    }
}
