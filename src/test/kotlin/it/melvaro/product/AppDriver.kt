package it.melvaro.product

import android.app.Activity
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import it.melvaro.product.bean.application.SignInFormApplicationBean
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowDialog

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

    /** Types [text] into the field [id] shown in [activity], as the keyboard does. */
    fun type(activity: Activity, id: Int, text: String) {
        activity.findViewById<TextView>(id).text = text
        settle { true }
    }

    /** The device has no fingerprint enrolled, so the app offers no fingerprint sign-in. */
    fun withoutFingerprint() =
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)

    private var lastClick = 0L

    /**
     * Presses the view [id] shown in [activity] and lets the app answer (a server's answer: until [until] holds).
     * Presses come at least 0.6 s apart, as a user's do (the app drops a second press within 0.5 s).
     */
    fun click(activity: Activity, id: Int, until: () -> Boolean = { true }) {
        Thread.sleep((lastClick + 600 - System.currentTimeMillis()).coerceAtLeast(0))
        activity.findViewById<View>(id).performClick()
        lastClick = System.currentTimeMillis()
        settle(until)
    }

    /** The texts a user sees under [view] (visible views only). */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The texts on screen: [activity]'s and those of the dialogs over it. */
    fun onScreen(activity: Activity): List<String> =
        texts(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { texts(it.window!!.decorView) }

    /** Answers the dialog on screen that shows [text] with its positive (or, [yes] false, negative) button. */
    fun answer(text: String, yes: Boolean = true) {
        val dialog = ShadowDialog.getShownDialogs().last { it.isShowing && text in texts(it.window!!.decorView) }
        dialog.findViewById<View>(if (yes) android.R.id.button1 else android.R.id.button2).performClick()
        settle { true }
    }

    /** What the server stand-in sent (one-time codes, reset links) as (to, text), oldest first: it runs outside the sandbox. */
    fun mailed(): List<Pair<String, String>> {
        val runner = ClassLoader.getSystemClassLoader().loadClass(HostRunner::class.java.name)
        val companion = runner.getField("Companion").get(null)
        val server = companion.javaClass.getMethod("getServer").invoke(companion)
        return (server.javaClass.getMethod("outbox").invoke(server) as List<*>).map { m ->
            fun field(name: String) = m!!.javaClass.getField(name).get(m) as String
            field("to") to field("text")
        }
    }
}
