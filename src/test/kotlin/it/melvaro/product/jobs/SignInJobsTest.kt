/*
 * Drives the running app through sign-in, log-out, the PIN landing and the welcome slides with the
 * AppDriver helpers, and checks both the screens shown and the server's answer to a member call.
 * Sign-in state is read through app.loginStatus and the login repository, while meStatus asks the
 * server directly with the repository's token, so a local log-out can be told apart from an ended
 * server session. home and logOut are the shared steps: home follows Splash into the activity it
 * launches, and logOut returns only after the repository reports the user signed out. Each test
 * starts from the providers that the @Before method starts.
 */
package it.melvaro.product.jobs

import android.view.View
import android.widget.TextView
import it.melvaro.product.AppDriver.PASSWORD
import it.melvaro.product.AppDriver.PIN
import it.melvaro.product.AppDriver.USER
import it.melvaro.product.AppDriver.answerPinDialog
import it.melvaro.product.AppDriver.app
import it.melvaro.product.AppDriver.answer
import it.melvaro.product.AppDriver.click
import it.melvaro.product.AppDriver.next
import it.melvaro.product.AppDriver.registerDevice
import it.melvaro.product.AppDriver.settle
import it.melvaro.product.AppDriver.shown
import it.melvaro.product.AppDriver.signIn
import it.melvaro.product.AppDriver.start
import it.melvaro.product.AppDriver.tap
import it.melvaro.product.AppDriver.texts
import it.melvaro.product.AppDriver.type
import it.melvaro.product.AppDriver.withoutFingerprint
import it.melvaro.product.HostRunner
import it.melvaro.product.R
import it.melvaro.product.landing.LandingFragment
import it.melvaro.product.login2.LoginFragment
import it.melvaro.product.repositories.LoginRepository.Companion.LOGIN_STATUS
import it.melvaro.product.summary.SummaryFragment
import it.melvaro.product.ui.activities.main.MainActivity
import it.melvaro.product.ui.activities.onBoarding.OnBoardingActivity
import it.melvaro.product.ui.activities.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.HttpURLConnection
import java.net.URL

/** Sign-in group: J03 sign in, J14 log out, J04 2FA landing, J02 welcome slides' Done. */
@RunWith(HostRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SignInJobsTest {

    /**
     * Runs before each test, so the HostRunner providers are up before any activity starts or any
     * request is made.
     */
    @Before
    fun startProviders() = HostRunner.startProviders()

    /** Status of a member call (GET me) made with [token] to the server the app uses (off the main thread). */
    private fun meStatus(token: String?): Int = run {
        // The worker thread writes this and the test reads it after join, which orders the write
        // before the read; if the request throws inside the thread, the thread ends without
        // setting it and 0 is returned.
        var code = 0
        val t = Thread {
            // The path is appended straight to the server.url system property, so that value must
            // already end where "me" can follow; a null token is sent as the text Bearer null.
            val c = URL(System.getProperty("server.url") + "me").openConnection() as HttpURLConnection
            c.setRequestProperty("Authorization", "Bearer $token")
            // Reading responseCode sends the request and waits for the reply; a status such as 401
            // comes back as a number rather than as an exception.
            code = c.responseCode
            c.disconnect()
        }
        // Keeps the network call off the main thread; join blocks the test until the status is in.
        t.start(); t.join()
        code
    }

    /** Home as the launcher opens it for the signed-in member. */
    private fun home(): MainActivity {
        // Splash picks the route and next() takes the intent it started, so MainActivity opens the
        // way the launcher would open it.
        start(SplashActivity::class.java)
        return start(MainActivity::class.java, next())
    }

    /** Log out from the menu (or [fromDrawer], the drawer) of [main], answering yes (or no) to the confirm dialog. */
    private fun logOut(main: MainActivity, yes: Boolean = true, fromDrawer: Boolean = false) {
        // Both paths lead to the same confirm dialog: the drawer item is tapped as a view, and the
        // menu item is clicked through the activity's shadow.
        if (fromDrawer) tap(main, R.id.nav_logout) else shadowOf(main).clickMenuItem(R.id.main_activity_menu_logout)
        answer(app.getString(R.string.confirm_logout), yes)
        // Makes the caller's following checks on screens or server state run only after the
        // repository reports signed out.
        settle { !app.viewModel.loginRepository.isLoggedIn() }
    }

    @Test
    fun j14LogoutFromTheMenuAsksFirstThenEndsTheServerSessionAndShowsTheSignIn() {
        // Signs in and keeps the token, so the same session can be checked on the server after
        // each log-out attempt.
        signIn()
        val token = app.viewModel.loginRepository.tokenJWT
        val main = home()
        // Answering no must leave the session open, so the kept token still gets 200.
        logOut(main, yes = false)
        assertEquals(200, meStatus(token))

        logOut(main)
        // The server may end the session after the local log-out, so the test waits for 401 before
        // asserting it.
        settle { meStatus(token) == 401 }
        assertEquals(401, meStatus(token))
        assertEquals(LOGIN_STATUS.GUEST, app.loginStatus)
        // The same MainActivity now shows the sign-in form; no new activity is started for it.
        assertTrue(shown(main).any { it is LoginFragment })
    }

    @Test
    fun j03SignInAfterLogoutNeedsOnlyThePasswordAndAWrongOneShowsTheError() {
        // With the fingerprint off, the form asks for the password alone.
        withoutFingerprint()
        signIn()
        val login = home().also { logOut(it) }
        // After a log-out the form keeps the last user's name filled in, so only the password has
        // to be typed.
        assertEquals(USER, login.findViewById<TextView>(R.id.login_username_text).text.toString())

        type(login, R.id.login_password_text, "Sbagliata-1")
        // click returns once the unauthorized message appears anywhere among the window's texts.
        click(login, R.id.login_button) { app.getString(R.string.error_unauthorized) in texts(login.window.decorView) }
        assertTrue(texts(login.window.decorView).contains(app.getString(R.string.error_unauthorized)))
        // A wrong password leaves the repository signed out.
        assertFalse(app.viewModel.loginRepository.isLoggedIn())

        type(login, R.id.login_password_text, PASSWORD)
        click(login, R.id.login_button) { shown(login).any { it is SummaryFragment } }
        // The token from the form sign-in is accepted by the server.
        assertEquals(200, meStatus(app.viewModel.loginRepository.tokenJWT))
        assertTrue(shown(login).any { it is SummaryFragment })
        assertEquals(LOGIN_STATUS.LOGGED_IN, app.loginStatus)

        // Logged out after a sign-in through the form, from the drawer and (signed in again) from the menu: the form shows.
        for (fromDrawer in listOf(true, false)) {
            logOut(login, fromDrawer = fromDrawer)
            assertTrue(shown(login).any { it is LoginFragment })
            assertEquals(USER, login.findViewById<TextView>(R.id.login_username_text).text.toString())
            // The test signs in again only after the drawer round, so the menu round logs out a
            // session that was also started through the form; the loop ends with the app signed
            // out.
            if (fromDrawer) {
                type(login, R.id.login_password_text, PASSWORD)
                click(login, R.id.login_button) { shown(login).any { it is SummaryFragment } }
            }
        }
    }

    @Test
    fun aRegisteredDeviceOpensTheLandingWhosePinUnlocksTheApp() {
        // registerDevice leaves a stored status that asks for the PIN, and updateLoginStatus reads
        // it back the way the next app start would.
        registerDevice()
        app.updateLoginStatus() // as the app finds it at its next start
        assertEquals(LOGIN_STATUS.LOGGED_IN_2FA_AUTH_REQUIRED, app.loginStatus)
        start(SplashActivity::class.java)
        val main = start(MainActivity::class.java, next())
        assertTrue(shown(main).any { it is LandingFragment })

        // The landing button opens the PIN dialog that answerPinDialog fills in.
        main.findViewById<View>(R.id.landing_login_button).performClick()
        // This entry is refused: the dialog that answerPinDialog returns shows the not-inserted
        // error, and the status stays at the 2FA step.
        val short = answerPinDialog("48291")
        assertEquals(app.getString(R.string.error_pin_not_inserted), short.findViewById<TextView>(R.id.twofa_error)!!.text.toString())
        assertEquals(LOGIN_STATUS.LOGGED_IN_2FA_AUTH_REQUIRED, app.loginStatus)
        answerPinDialog(PIN)
        // The right PIN moves the status to LOGGED_IN; settle waits for that change.
        settle { app.loginStatus == LOGIN_STATUS.LOGGED_IN }
        assertEquals(LOGIN_STATUS.LOGGED_IN, app.loginStatus)
    }

    @Test
    fun doneOnTheLastWelcomeSlideLeadsToTheMainScreenAsGuest() {
        // With no sign-in yet, Splash routes to the welcome slides.
        start(SplashActivity::class.java)
        val onBoarding = start(OnBoardingActivity::class.java, next())
        // The test takes one Next as reaching the last slide, where Done is then pressed.
        onBoarding.findViewById<View>(R.id.next).performClick()
        settle()
        onBoarding.findViewById<View>(R.id.done).performClick()
        settle()
        // Done finishes the slides and starts MainActivity, and the user stays a guest.
        assertTrue(onBoarding.isFinishing)
        assertEquals(MainActivity::class.java.name, next().component!!.className)
        assertEquals(LOGIN_STATUS.GUEST, app.loginStatus)
    }
}
