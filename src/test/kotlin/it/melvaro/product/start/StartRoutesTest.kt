package it.melvaro.product.start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import it.melvaro.product.HostRunner
import it.melvaro.product.ProductAppApplication
import it.melvaro.product.R
import it.melvaro.product.bean.application.SignInFormApplicationBean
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
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** SplashActivity routes by login status, through the app's own start (HostRunner: key store and server stand-ins). */
@RunWith(HostRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartRoutesTest {

    private val app get() = ProductAppApplication.instance

    @Before
    fun startProviders() = HostRunner.startProviders()

    private fun settle(until: () -> Boolean = { false }) {
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(50)
        }
    }

    private fun <T : Activity> start(activity: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(activity, intent).setup().get().also { settle() }

    private fun next(): Intent = shadowOf(app).nextStartedActivity

    private fun shown(activity: FragmentActivity): List<Fragment> {
        fun all(fragments: List<Fragment>): List<Fragment> = fragments + fragments.flatMap { all(it.childFragmentManager.fragments) }
        return all(activity.supportFragmentManager.fragments)
    }

    @Test
    fun aNewUserSeesTheWelcomeSlidesAndSkipLeadsToTheMainScreenAsGuest() {
        start(SplashActivity::class.java)
        val slides = next()
        assertEquals(OnBoardingActivity::class.java.name, slides.component!!.className)
        val onBoarding = start(OnBoardingActivity::class.java, slides)
        onBoarding.findViewById<android.view.View>(R.id.skip).performClick()
        settle()
        assertEquals(MainActivity::class.java.name, next().component!!.className)
        assertEquals(LOGIN_STATUS.GUEST, app.loginStatus)
    }

    @Test
    fun aSignedInUserGoesHomeAndOneWhoseStatusAsksForItSignsInAgain() {
        val login = app.viewModel.loginRepository
        login.storeCredentialForLogin(SignInFormApplicationBean("RSSMRA80A01H501U", "Prova-2024!"))
        var result: Any? = null
        login.postSignIn { result = it }
        settle { result != null }
        assertTrue("signed in: $result", login.isLoggedIn())
        app.updateLoginStatus()
        assertEquals(LOGIN_STATUS.LOGGED_IN, app.loginStatus)

        start(SplashActivity::class.java)
        val home = start(MainActivity::class.java, next().also { assertEquals(MainActivity::class.java.name, it.component!!.className) })
        assertTrue(shown(home).any { it is SummaryFragment })

        app.viewModel.settingsRepository.sharedPreferences.edit().putBoolean("fingerprint", true).commit()
        app.loginStatus = LOGIN_STATUS.LOGGED_IN_AUTH_REQUIRED
        start(SplashActivity::class.java)
        val again = start(MainActivity::class.java, next())
        assertTrue(shown(again).any { it is LoginFragment })
    }
}
