/*
 * Drives a Robolectric-hosted app the way a user would. It runs the main looper in short rounds
 * until a condition holds, starts the activities the app asks for, and presses views, drawer items
 * and dialog buttons. Sign-in and device registration go through the app's own repositories and
 * screens, and server state or sent messages are read by reflection on HostRunner.server. The
 * helpers assume one test at a time, since lastClick and Robolectric's latest-dialog and
 * started-activity queues are shared state consumed in call order.
 */
package it.melvaro.product

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.navigation.NavigationView
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import it.melvaro.product.bean.application.SignInFormApplicationBean
import it.melvaro.product.ui.activities.firstLevel.FirstLevelActivity
import it.melvaro.product.ui.activities.main.MainActivity
import it.melvaro.product.ui.activities.splash.SplashActivity
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import it.melvaro.product.ui.basecomponent.documentupload.DocumentUploadSheet
import org.junit.Assert.assertTrue
import picker.dialog.choice.ChoiceOption
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.textfield.TextInputLayout
import it.melvaro.product.attachment.TabPagerAdapter

/** Drives the started app in tests run by HostRunner: the looper, activities it opens, sign-in through its own code. */
object AppDriver {

    /**
     * Defaults for signIn and registerDevice; signIn asserts that they actually log in.
     */
    const val USER = "RSSMRA80A01H501U"
    const val PASSWORD = "Prova-2024!"
    const val PIN = "482916"

    val app: ProductAppApplication get() = ProductAppApplication.instance

    /** Lets the main looper and the app's background work (network, database) run, until [until] holds. */
    fun settle(until: () -> Boolean = { false }) {
        // At most 60 rounds with a 50 ms sleep each, about 3 s; a condition never met simply
        // returns after the last round without failing.
        repeat(60) {
            // Idling runs what is queued now, and the sleep gives background threads time to post
            // more.
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(50)
        }
    }

    /** As [settle] with a condition, for answers of the network that take longer while the machine is busy: up to 15 s. */
    fun await(done: () -> Boolean) = repeat(5) { if (!done()) settle(done) }

    /**
     * setup() takes the activity to resumed, and the settle afterwards lets its first loads run.
     */
    fun <T : Activity> start(activity: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(activity, intent).setup().get().also { settle() }

    /** The next activity the app asked to start. */
    fun next(): Intent = shadowOf(app).nextStartedActivity

    /** Every fragment shown in [activity], nested ones included. */
    fun shown(activity: FragmentActivity): List<Fragment> {
        // Recursion through each childFragmentManager collects the whole tree, each level listed
        // before its children.
        fun all(fragments: List<Fragment>): List<Fragment> = fragments + fragments.flatMap { all(it.childFragmentManager.fragments) }
        return all(activity.supportFragmentManager.fragments)
    }

    /** Signs in through the app's LoginRepository (as the sign-in screen does) and refreshes the login status. */
    fun signIn(user: String = USER, password: String = PASSWORD) {
        val login = app.viewModel.loginRepository
        // postSignIn takes no credentials, so they are stored in the repository first.
        login.storeCredentialForLogin(SignInFormApplicationBean(user, password))
        var result: Any? = null
        login.postSignIn { result = it }
        // Waits until the callback has delivered any result, success or not; the assertion then
        // decides.
        settle { result != null }
        assertTrue("signed in: $result", login.isLoggedIn())
        app.updateLoginStatus()
    }

    /** Taps [item] in [activity]'s drawer. */
    fun tap(activity: Activity, item: Int) = activity.findViewById<NavigationView>(R.id.navigation).menu.performIdentifierAction(item, 0)

    /** Types [digits] into one of the app's PIN views (CustomPasswordPinView), as its keyboard does. */
    fun typePin(pinView: View, digits: String) = pinView.findViewById<EditText>(R.id.password).setText(digits)

    /** Answers the two-factor PIN dialog the app shows: [pin] typed in its PIN view, then Confirm. */
    fun answerPinDialog(pin: String): AlertDialog {
        shadowOf(Looper.getMainLooper()).idle() // the dialog shows, and its Confirm checks the PIN, once the looper runs
        return (ShadowDialog.getLatestDialog() as AlertDialog).also {
            // The !! fails the test at once if the dialog has no PIN view.
            typePin(it.findViewById(R.id.twofa_pin)!!, pin)
            it.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            settle()
        }
    }

    /** J09 up to its PIN screen: signed in (if not yet), drawer "Register device", Continue (GET me/qrCode); returns main and the PIN screen. */
    fun openPinRegistration(): Pair<MainActivity, FirstLevelActivity> {
        // Signs in only when needed, so callers may have signed in already.
        if (!app.viewModel.loginRepository.isLoggedIn()) signIn()
        val main = openMain()
        tap(main, R.id.nav_regdevice)
        settle()
        main.findViewById<View>(R.id.twofa_onboarding_continue).performClick()
        var pinScreen: Intent? = null
        // The app requests the PIN screen but Robolectric does not start it, so its intent is
        // captured here and launched by hand.
        settle { shadowOf(app).nextStartedActivity?.also { pinScreen = it } != null }
        return main to start(FirstLevelActivity::class.java, pinScreen!!)
    }

    /** On the PIN screen: [pin] and [repeat] typed, Confirm pressed (POST me/regDevice once they are valid). */
    fun choosePin(pinScreen: Activity, pin: String, repeat: String = pin) {
        typePin(pinScreen.findViewById(R.id.pin_registration_new), pin)
        typePin(pinScreen.findViewById(R.id.pin_registration_repeat), repeat)
        // The dialog before the press is kept so that only a new dialog, the fingerprint offer,
        // gets its negative button pressed.
        val before = ShadowDialog.getLatestDialog()
        pinScreen.findViewById<View>(R.id.pin_registration_confirm).performClick()
        // valid PINs: the app offers the fingerprint sensor too; not now
        ShadowDialog.getLatestDialog().takeIf { it !== before }?.let { (it as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick() }
        // Ends once the repository reports the device registered, or when settle's rounds run out.
        settle { app.viewModel.twoFARepository.isDeviceRegistered() }
    }

    /** This device registered as J09 does, with [PIN]; returns the main screen it started from. */
    fun registerDevice(): MainActivity = openPinRegistration().let { (main, pinScreen) -> choosePin(pinScreen, PIN); main }

    /** Calls [method] of the server stand-in the runner started for this test. */
    fun server(method: String, vararg args: String): Any? =
        HostRunner.server.javaClass.getMethod(method, *args.map { String::class.java }.toTypedArray()).invoke(HostRunner.server, *args)

    /** As [settle], with the main looper's clock moving too, so the screens' delayed work (frames, buttons shown after a delay) runs. */
    fun later(until: () -> Boolean = { true }) {
        // Each round advances the looper clock by 0.5 s, so 60 rounds reach 30 s of delayed posts;
        // the default condition stops after the first round.
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            if (until()) return
            Thread.sleep(50)
        }
    }

    /** Whether [activity] shows its loading bar. */
    fun busy(activity: Activity) = activity.findViewById<View>(R.id.progress_bar)?.isShown == true

    /** The file the app opened last in its document viewer. */
    fun openedDocument(): File {
        var opened: Intent? = null
        // Started activities are drained until one carries a file extra; those skipped are
        // consumed and no longer returned by next().
        later { shadowOf(app).nextStartedActivity?.also { opened = it }?.hasExtra("file") == true }
        // The !! fails if no such activity was started within later's rounds.
        return opened!!.getSerializableExtra("file") as File
    }

    /** The app started as on a device: the splash screen, then the main screen it opens. */
    fun openMain(): MainActivity {
        // The splash screen's request to start the main screen is the intent used to build it.
        start(SplashActivity::class.java)
        return start(MainActivity::class.java, next())
    }

    /** Types [text] into the field [id] shown in [activity], as the keyboard does. */
    fun type(activity: Activity, id: Int, text: String) {
        // Setting the text directly fires the view's text watchers, as typing would.
        activity.findViewById<TextView>(id).text = text
        // settle { true } idles the looper once and returns.
        settle { true }
    }

    /** The device has no fingerprint enrolled, so the app offers no fingerprint sign-in. */
    fun withoutFingerprint() =
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)

    /**
     * Time of the last press in ms, kept in the object and so shared by every test in the process.
     */
    private var lastClick = 0L

    /**
     * Presses the view [id] shown in [activity] and lets the app answer (a server's answer: until [until] holds).
     * Presses come at least 0.6 s apart, as a user's do (the app drops a second press within 0.5 s).
     */
    fun click(activity: Activity, id: Int, until: () -> Boolean = { true }) {
        // A press 200 ms after the last one sleeps 400 ms first; one 600 ms or more later does not
        // sleep.
        Thread.sleep((lastClick + 600 - System.currentTimeMillis()).coerceAtLeast(0))
        activity.findViewById<View>(id).performClick()
        lastClick = System.currentTimeMillis()
        settle(until)
        // await adds up to five more settles, and only while until still fails.
        await(until) // a busy machine answers later
    }

    /** Taps an entry of the drawer, then lets the screen load and its delayed posts (the FAB's) run. */
    fun drawer(activity: Activity, item: Int) {
        tap(activity, item)
        settle()
        // The extra second of looper time runs posts delayed by up to 1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** The texts shown in [activity] (its dialogs and sheets aside). */
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /** The texts a user sees under [view] (visible views only). */
    fun texts(view: View): List<String> = when {
        // Hidden views and everything under them contribute nothing, and blank texts are dropped.
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The view of tab [tab] as the pager of [main] shows it. */
    fun page(main: MainActivity, tab: Int): View =
        (main.findViewById<ViewPager>(R.id.pager).adapter as TabPagerAdapter).fragments[tab]!!.requireView()

    /** The error the text field [field] shows under it. */
    fun errorOf(field: View): String? =
        generateSequence(field.parent) { it.parent }.filterIsInstance<TextInputLayout>().first().error?.toString()

    /** The alert dialog shown last. */
    fun dialog(): AlertDialog = ShadowDialog.getLatestDialog().let { it as? AlertDialog ?: error("the dialog shown last is $it") }

    /** Presses [which] button of the alert dialog shown last. */
    fun press(which: Int = DialogInterface.BUTTON_POSITIVE) {
        // dialog() fails, describing what it found, if the latest dialog is not an AlertDialog.
        dialog().getButton(which).performClick()
        settle { true }
    }

    /** Picks the option [text] in the choice dialog shown last. */
    fun pick(text: String) {
        val list = dialog().listView
        // first throws if no option has that title, and every item must be a ChoiceOption.
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as ChoiceOption).title == text }
        // performItemClick needs a row view, so one is built from the adapter for the position.
        list.performItemClick(list.adapter.getView(position, null, list), position, list.adapter.getItemId(position))
        settle { true }
    }

    /** What the server stand-in holds now under [key] of its seed. */
    fun stored(key: String): JsonElement = JsonParser.parseString(server("stored", key) as String)

    /** The texts on screen: [activity]'s and those of the dialogs over it. */
    fun onScreen(activity: Activity): List<String> =
        texts(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { texts(it.window!!.decorView) }

    /** Answers the dialog on screen that shows [text] with its positive (or, [yes] false, negative) button. */
    fun answer(text: String, yes: Boolean = true) {
        // The last showing dialog that contains the text wins; button1 and button2 are its
        // positive and negative buttons.
        val dialog = ShadowDialog.getShownDialogs().last { it.isShowing && text in texts(it.window!!.decorView) }
        dialog.findViewById<View>(if (yes) android.R.id.button1 else android.R.id.button2).performClick()
        settle { true }
    }

    /** What the server stand-in sent (one-time codes, reset links) as (to, text), oldest first: it runs outside the sandbox. */
    fun mailed(): List<Pair<String, String>> = (server("outbox") as List<*>).map { m ->
        fun field(name: String) = m!!.javaClass.getField(name).get(m) as String
        // Reads the public fields to and text by reflection; a missing field or a null message
        // throws.
        field("to") to field("text")
    }

    /** The view under [root] that shows [text]. */
    fun showing(root: View, text: String): View {
        fun find(view: View): View? = when {
            // Only visible TextViews whose whole text equals text match, searched depth-first in
            // child order.
            view is TextView && view.text?.toString() == text && view.isShown -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // The error lists the visible texts under root, showing what was there instead.
        return find(root) ?: throw AssertionError("no \"$text\" in ${texts(root)}")
    }

    /** Taps the row (the nearest clickable view) that shows [text] in [root]. */
    fun tapText(root: View, text: String) {
        // Walks up from the text view to the first ancestor with a click listener; first throws if
        // none up to the root has one.
        generateSequence(showing(root, text)) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        settle()
    }

    /**
     * Adds a PDF page to document [index] of the upload sheet shown in [activity]: taps the page's "PDF" and answers
     * the document picker with a one-page PDF (the camera permission, asked first, already given).
     */
    fun attachPdf(activity: FragmentActivity, index: Int) {
        // Granting first lets the PDF button go on without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // single throws unless exactly one upload sheet is shown.
        val sheet = shown(activity).filterIsInstance<DocumentUploadSheet>().single()
        val documents = sheet.requireView().findViewById<RecyclerView>(R.id.upload_bottom_sheet_recycler)
        val pages = documents.layoutManager!!.findViewByPosition(index)!!.findViewById<RecyclerView>(R.id.doc_upload_item_recycler)
        // The add-PDF button sits in the last page row of that document.
        pages.getChildAt(pages.childCount - 1).findViewById<View>(R.id.doc_page_item_add_pdf).performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        // A minimal PDF header and end marker, written into the app's files directory.
        val pdf = File.createTempFile("page", ".pdf", app.filesDir).apply { writeText("%PDF-1.4\n%%EOF\n") }
        // The picker's request is answered with the file's uri, as a document picker returns it.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pdf)))
        settle()
    }
}
