package it.melvaro.product

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import it.melvaro.product.bean.application.SignInFormApplicationBean
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Drives the started app in tests run by HostRunner: the looper, activities it opens, sign-in through its own code. */
object AppDriver {

    const val USER = "RSSMRA80A01H501U"
    const val PASSWORD = "Prova-2024!"

    val app: ProductAppApplication get() = ProductAppApplication.instance

    /** Lets the main looper and the app's background work (network, database) run, until [until] holds. */
    fun settle(until: () -> Boolean = { false }) {
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(50)
        }
    }

    fun <T : Activity> start(activity: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(activity, intent).setup().get().also { settle() }

    /** The next activity the app asked to start. */
    fun next(): Intent = shadowOf(app).nextStartedActivity

    /** Every fragment shown in [activity], nested ones included. */
    fun shown(activity: FragmentActivity): List<Fragment> {
        fun all(fragments: List<Fragment>): List<Fragment> = fragments + fragments.flatMap { all(it.childFragmentManager.fragments) }
        return all(activity.supportFragmentManager.fragments)
    }

    /** Signs in through the app's LoginRepository (as the sign-in screen does) and refreshes the login status. */
    fun signIn(user: String = USER, password: String = PASSWORD) {
        val login = app.viewModel.loginRepository
        login.storeCredentialForLogin(SignInFormApplicationBean(user, password))
        var result: Any? = null
        login.postSignIn { result = it }
        settle { result != null }
        assertTrue("signed in: $result", login.isLoggedIn())
        app.updateLoginStatus()
    }
}
