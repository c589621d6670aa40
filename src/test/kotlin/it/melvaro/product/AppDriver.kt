package it.melvaro.product

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import it.melvaro.product.bean.application.SignInFormApplicationBean
import it.melvaro.product.ui.basecomponent.documentupload.DocumentUploadSheet
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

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

    /** As [settle] with a condition, for answers of the network that take longer while the machine is busy: up to 15 s. */
    fun await(done: () -> Boolean) = repeat(5) { if (!done()) settle(done) }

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

    /** Taps an entry of the drawer, then lets the screen load and its delayed posts (the FAB's) run. */
    fun drawer(activity: Activity, item: Int) {
        activity.findViewById<NavigationView>(R.id.navigation).menu.performIdentifierAction(item, 0)
        settle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** The texts shown in [activity] (its dialogs and sheets aside). */
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the row (the nearest clickable view) that shows [text] in [root]. */
    fun tapText(root: View, text: String) {
        fun find(view: View): View? = when {
            view is TextView && view.text?.toString() == text && view.isShown -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        val shown = find(root) ?: throw AssertionError("no \"$text\" in ${texts(root)}")
        generateSequence(shown) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        settle()
    }

    /**
     * Adds a PDF page to document [index] of the upload sheet shown in [activity]: taps the page's "PDF" and answers
     * the document picker with a one-page PDF (the camera permission, asked first, already given).
     */
    fun attachPdf(activity: FragmentActivity, index: Int) {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val sheet = shown(activity).filterIsInstance<DocumentUploadSheet>().single()
        val documents = sheet.requireView().findViewById<RecyclerView>(R.id.upload_bottom_sheet_recycler)
        val pages = documents.layoutManager!!.findViewByPosition(index)!!.findViewById<RecyclerView>(R.id.doc_upload_item_recycler)
        pages.getChildAt(pages.childCount - 1).findViewById<View>(R.id.doc_page_item_add_pdf).performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        val pdf = File.createTempFile("page", ".pdf", app.filesDir).apply { writeText("%PDF-1.4\n%%EOF\n") }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pdf)))
        settle()
    }
}
