package it.melvaro.product.jobs

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import it.melvaro.product.AppDriver.PASSWORD
import it.melvaro.product.AppDriver.PIN
import it.melvaro.product.AppDriver.USER
import it.melvaro.product.AppDriver.answerPinDialog
import it.melvaro.product.AppDriver.app
import it.melvaro.product.AppDriver.forgetDevice
import it.melvaro.product.AppDriver.next
import it.melvaro.product.AppDriver.registerDevice
import it.melvaro.product.AppDriver.settle
import it.melvaro.product.AppDriver.shown
import it.melvaro.product.AppDriver.signIn
import it.melvaro.product.AppDriver.start
import it.melvaro.product.HostRunner
import it.melvaro.product.R
import it.melvaro.product.bean.application.ErrorBean
import it.melvaro.product.bean.application.SignInFormApplicationBean
import it.melvaro.product.landing.LandingFragment
import it.melvaro.product.login2.LoginViewModel
import it.melvaro.product.repositories.LoginRepository.Companion.LOGIN_STATUS
import it.melvaro.product.ui.activities.main.MainActivity
import it.melvaro.product.ui.activities.onBoarding.OnBoardingActivity
import it.melvaro.product.ui.activities.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL

/** Sign-in group: J03 sign in, J14 log out, J04 2FA landing, J02 welcome slides' Done. */
@RunWith(HostRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SignInJobsTest {

    @Before
    fun startProviders() = HostRunner.startProviders()

    /** A device a test registered leaves the server, so later sign-ins need no second factor. */
    @After
    fun forgetTheDevice() = forgetDevice()

    /** Status of a member call (GET me) made with [token] to the server the app uses (off the main thread). */
    private fun meStatus(token: String?): Int = run {
        var code = 0
        val t = Thread {
            val c = URL(System.getProperty("server.url") + "me").openConnection() as HttpURLConnection
            c.setRequestProperty("Authorization", "Bearer $token")
            code = c.responseCode
            c.disconnect()
        }
        t.start(); t.join()
        code
    }

    @Test
    fun signInStoresTheSessionAndAWrongPasswordOrBadFiscalCodeDoesNot() {
        val login = app.viewModel.loginRepository

        // a wrong password: the server's error comes back, no session is kept
        login.storeCredentialForLogin(SignInFormApplicationBean(USER, "Sbagliata-1"))
        var result: Any? = null
        login.postSignIn { result = it }
        settle { result != null }
        val error = result as ErrorBean
        assertEquals(401, error.code)
        assertEquals("Codice fiscale o password errati", error.message)
        assertFalse(login.isLoggedIn())

        // the right one: tokens stored, the server accepts them, status LOGGED_IN
        signIn(USER, PASSWORD)
        assertEquals(200, meStatus(login.tokenJWT))
        assertEquals(LOGIN_STATUS.LOGGED_IN, app.loginStatus)

        // the username field accepts only a fiscal code (16-char pattern or 11 digits)
        val username = LoginViewModel(app).validationMap!![R.id.login_username_text]!!
        username.inputObservable.set("RSSMRA80A01H50")
        assertFalse(username.validate())
        assertNotNull(username.errorObservable.get())
        username.inputObservable.set(USER)
        assertTrue(username.validate())
        assertNull(username.errorObservable.get())
        username.inputObservable.set("12345678901")
        assertTrue(username.validate())
    }

    @Test
    fun logoutFromTheMenuClearsTheSessionAndEndsTheServerToken() {
        signIn()
        val token = app.viewModel.loginRepository.tokenJWT
        assertEquals(200, meStatus(token))
        start(SplashActivity::class.java)
        val main = start(MainActivity::class.java, next())

        shadowOf(main).clickMenuItem(R.id.main_activity_menu_logout)
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle { meStatus(token) == 401 }

        assertFalse(app.viewModel.loginRepository.isLoggedIn())
        assertEquals(LOGIN_STATUS.GUEST, app.loginStatus)
        assertEquals(401, meStatus(token))
    }

    @Test
    fun aRegisteredDeviceOpensTheLandingWhosePinUnlocksTheApp() {
        registerDevice()
        app.updateLoginStatus() // as the app finds it at its next start
        assertEquals(LOGIN_STATUS.LOGGED_IN_2FA_AUTH_REQUIRED, app.loginStatus)
        start(SplashActivity::class.java)
        val main = start(MainActivity::class.java, next())
        assertTrue(shown(main).any { it is LandingFragment })

        main.findViewById<View>(R.id.landing_login_button).performClick()
        val short = answerPinDialog("48291")
        assertEquals(app.getString(R.string.error_pin_not_inserted), short.findViewById<TextView>(R.id.twofa_error)!!.text.toString())
        assertEquals(LOGIN_STATUS.LOGGED_IN_2FA_AUTH_REQUIRED, app.loginStatus)
        answerPinDialog(PIN)
        settle { app.loginStatus == LOGIN_STATUS.LOGGED_IN }
        assertEquals(LOGIN_STATUS.LOGGED_IN, app.loginStatus)
    }

    @Test
    fun doneOnTheLastWelcomeSlideLeadsToTheMainScreenAsGuest() {
        start(SplashActivity::class.java)
        val onBoarding = start(OnBoardingActivity::class.java, next())
        onBoarding.findViewById<View>(R.id.next).performClick()
        settle()
        onBoarding.findViewById<View>(R.id.done).performClick()
        settle()
        assertTrue(onBoarding.isFinishing)
        assertEquals(MainActivity::class.java.name, next().component!!.className)
        assertEquals(LOGIN_STATUS.GUEST, app.loginStatus)
    }
}
