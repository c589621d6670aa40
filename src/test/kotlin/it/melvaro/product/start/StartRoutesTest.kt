/*
 * Drives SplashActivity through the app's own start and checks where it sends the user for each
 * login status. Each test launches the splash, reads the intent it fired with next(), and then
 * starts that target itself to see what it shows. The first test covers a first run: onboarding,
 * then Skip, which ends as guest with a 64-byte database key. The second test signs in before
 * routing. It then sets LOGGED_IN_AUTH_REQUIRED directly, so the same MainActivity shows login
 * instead of the summary.
 */
package it.melvaro.product.start

import android.view.View
import io.realm.Realm
import it.melvaro.product.AppDriver.app
import it.melvaro.product.AppDriver.next
import it.melvaro.product.AppDriver.settle
import it.melvaro.product.AppDriver.shown
import it.melvaro.product.AppDriver.signIn
import it.melvaro.product.AppDriver.start
import it.melvaro.product.HostRunner
import it.melvaro.product.R
import it.melvaro.product.login2.LoginFragment
import it.melvaro.product.repositories.LoginRepository.Companion.LOGIN_STATUS
import it.melvaro.product.summary.SummaryFragment
import it.melvaro.product.ui.activities.main.MainActivity
import it.melvaro.product.ui.activities.onBoarding.OnBoardingActivity
import it.melvaro.product.ui.activities.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** SplashActivity routes by login status, through the app's own start (HostRunner: key store and server stand-ins). */
@RunWith(HostRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartRoutesTest {

    /**
     * This runs before each test, so the providers are started before any activity is launched.
     */
    @Before
    fun startProviders() = HostRunner.startProviders()

    @Test
    fun aNewUserSeesTheWelcomeSlidesAndSkipLeadsToTheMainScreenAsGuest() {
        // The splash does not follow its own navigation here, so next() returns the intent it
        // fired and the test checks that intent's component.
        start(SplashActivity::class.java)
        val slides = next()
        assertEquals(OnBoardingActivity::class.java.name, slides.component!!.className)
        val onBoarding = start(OnBoardingActivity::class.java, slides)
        onBoarding.findViewById<View>(R.id.skip).performClick()
        // Pending work is run so that Skip's navigation and its change of status are both done
        // before they are checked.
        settle()
        assertEquals(MainActivity::class.java.name, next().component!!.className)
        assertEquals(LOGIN_STATUS.GUEST, app.loginStatus)
        // The database key made at the first start is the 64 bytes that Realm takes.
        assertEquals(64, Realm.getDefaultConfiguration()!!.encryptionKey!!.size)
    }

    @Test
    fun aSignedInUserGoesHomeAndOneWhoseStatusAsksForItSignsInAgain() {
        // Signing in first puts the app in LOGGED_IN, which is the status the splash then routes
        // on.
        signIn()
        assertEquals(LOGIN_STATUS.LOGGED_IN, app.loginStatus)

        start(SplashActivity::class.java)
        val home = start(MainActivity::class.java, next().also { assertEquals(MainActivity::class.java.name, it.component!!.className) })
        assertTrue(shown(home).any { it is SummaryFragment })

        // Only the status changes. The splash still opens MainActivity, which now shows
        // LoginFragment rather than SummaryFragment.
        app.loginStatus = LOGIN_STATUS.LOGGED_IN_AUTH_REQUIRED
        start(SplashActivity::class.java)
        val again = start(MainActivity::class.java, next())
        assertTrue(shown(again).any { it is LoginFragment })
    }
}
