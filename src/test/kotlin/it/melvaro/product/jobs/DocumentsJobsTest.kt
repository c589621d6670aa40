/*
 * Drives the documents, contacts, game and notifications features of MainActivity inside a
 * Robolectric host run, and checks what reaches the views, the started intents and the files
 * written. Each test starts an activity through the AppDriver helpers, moves through the drawer,
 * and waits with await, later or settle on a condition before asserting it. Started intents are
 * read with next(), while peekNextStartedActivity only checks that one is queued without taking
 * it. Sign-in is shared state: whatever is started after signIn() opens as a member, so the guest
 * steps always run first.
 */
package it.melvaro.product.jobs

import android.app.Activity
import android.content.Context
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import it.melvaro.product.AppDriver.app
import it.melvaro.product.AppDriver.attachPdf
import it.melvaro.product.AppDriver.await
import it.melvaro.product.AppDriver.drawer
import it.melvaro.product.AppDriver.next
import it.melvaro.product.AppDriver.settle
import it.melvaro.product.AppDriver.later
import it.melvaro.product.AppDriver.page
import it.melvaro.product.AppDriver.showing
import it.melvaro.product.AppDriver.shown
import it.melvaro.product.AppDriver.signIn
import it.melvaro.product.AppDriver.start
import it.melvaro.product.AppDriver.tapText
import it.melvaro.product.AppDriver.texts
import it.melvaro.product.HostRunner
import it.melvaro.product.repositories.NotificationsRepository
import it.melvaro.product.bean.application.NotificationsApplicationBean
import it.melvaro.product.R
import it.melvaro.product.ui.activities.main.MainActivity
import it.melvaro.product.ui.basecomponent.documentupload.DocumentUploadSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** Documents group (J37-J44) through the app's screens, against the server stand-in. */
@RunWith(HostRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DocumentsJobsTest {

    /**
     * Runs before every test, so each test starts with the providers up and, since nothing here
     * signs in, as a guest.
     */
    @Before
    fun startProviders() = HostRunner.startProviders()

    @Test
    fun j37_aGuestSeesModulesAndInfoApartAndAMembersDocumentsAreListedInRowsThatDrawAndOpenAsPdf() {
        // a guest's Documentation: the fund's modules in Modules, its information documents in Info
        val guest = start(MainActivity::class.java)
        // No signIn has run yet, so this Documentation screen is the guest's version.
        drawer(guest, R.id.nav_documentation)
        // Each triple is (tab index, title that must show, title that must not). The two triples
        // swap the same two titles, so each title is proven to sit on exactly one tab.
        for ((tab, shows, not) in listOf(Triple(0, "Modulo versamento volontario", "Nota informativa"), Triple(1, "Nota informativa", "Modulo versamento volontario"))) {
            guest.findViewById<TabLayout>(R.id.tabLayout).getTabAt(tab)!!.select()
            // The selected page fills in after a wait, so the test waits for the expected title
            // before the combined check, whose message prints every text on that page.
            later { texts(page(guest, tab)).contains(shows) }
            assertTrue("tab $tab: ${texts(page(guest, tab))}", texts(page(guest, tab)).contains(shows) && !texts(page(guest, tab)).contains(not))
        }

        // Signing in before the second start makes this MainActivity open as a member, whose
        // Documentation lists personal documents instead of tabs.
        signIn()
        val main = start(MainActivity::class.java)
        drawer(main, R.id.nav_documentation)
        val documents = listOf("Comunicazione periodica 2023", "Certificazione contributi 2023")
        await { texts(main).containsAll(documents) }
        assertTrue(texts(main).containsAll(documents))
        val rows = main.findViewById<RecyclerView>(R.id.fragment_document_recycler)
        // Equal counts mean the RecyclerView built a child view for every item, none left unbound
        // off screen.
        assertEquals(rows.adapter!!.itemCount, rows.childCount)
        // Every row's bottom edge lies inside the list at the 360x640dp qualifier, so all rows fit
        // without scrolling.
        assertTrue((0 until rows.childCount).all { rows.getChildAt(it).bottom <= rows.height })

        tapText(main.window.decorView, "Certificazione contributi 2023")
        // Tapping a row starts the viewer only after a wait; peeking leaves the intent queued for
        // next().
        await { shadowOf(app).peekNextStartedActivity() != null }
        val viewer = next()
        // The viewer gets the downloaded document as a serialized File extra named "file".
        val file = viewer.getSerializableExtra("file") as File
        // The file must sit directly in the app's private documents directory, not in a subfolder.
        assertEquals(app.getDir(Environment.DIRECTORY_DOCUMENTS, Context.MODE_PRIVATE).absolutePath, file.parentFile!!.absolutePath)
        // The first four bytes read as characters must be the PDF header signature.
        assertEquals("%PDF", file.readBytes().take(4).map { it.toInt().toChar() }.joinToString(""))

        // the viewer's download asks where to save, and the document is copied to the place picked
        @Suppress("UNCHECKED_CAST")
        val pdf = start(Class.forName(viewer.component!!.className) as Class<Activity>, viewer)
        shadowOf(pdf).clickMenuItem(R.id.pdf_activity_menu_download)
        // The download menu item must start a document picker for result; the test then answers it
        // itself.
        val picker = shadowOf(pdf).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.action)
        val saved = File(app.cacheDir, "saved.pdf")
        // The picker's answer is a file Uri in the cache directory, so the copy lands where the
        // test can read it.
        shadowOf(pdf).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(saved)))
        // The copy may finish after the result is delivered, so the test waits for equal lengths
        // before comparing every byte.
        later { saved.length() == file.length() }
        assertTrue(saved.readBytes().contentEquals(file.readBytes()))
    }

    @Test
    fun j38_aGuestMendsABadFiscalCodeAndAGuestAndAMemberMailTwoPdfPagesWithTheNameAndFiscalCodeTyped() {
        /** On the upload screen of [main]: the form filled with [fiscalCode], the fiscal code mended if bad, two PDF pages sent; the e-mail. */
        fun upload(main: MainActivity, fiscalCode: String): Intent {
            // The upload entry must be in the drawer for both guest and member, since this helper
            // runs for each.
            assertTrue(main.findViewById<NavigationView>(R.id.navigation).menu.findItem(R.id.nav_upload).isVisible)
            drawer(main, R.id.nav_upload)
            fun type(id: Int, text: String) = main.findViewById<TextView>(id).setText(text)
            type(R.id.upload_document_name_text, "Mario")
            type(R.id.upload_document_surname_text, "Rossi")
            type(R.id.upload_document_fiscalcode_text, fiscalCode)
            // The privacy flag is ticked before the button is pressed, so only the fiscal code can
            // fail validation.
            main.findViewById<View>(R.id.upload_document_privacy_flag).performClick()
            main.findViewById<View>(R.id.fab).performClick()
            // settle lets validation run and the upload sheet appear before anything is checked.
            settle()
            // Any code other than the full one used for the member is expected to be refused; the
            // guest's short code takes this branch and is then corrected.
            if (fiscalCode != "RSSMRA80A01H501U") {
                // The error is read from the TextInputLayout two levels above the EditText,
                // because Material shows field errors on the layout.
                val field = main.findViewById<View>(R.id.upload_document_fiscalcode_text).parent.parent as TextInputLayout
                assertEquals(app.getString(R.string.error_edittext_fiscal_code), field.error)
                // A refused code must not open the upload sheet.
                assertTrue(shown(main).none { it is DocumentUploadSheet })
                type(R.id.upload_document_fiscalcode_text, "RSSMRA80A01H501U")
                main.findViewById<View>(R.id.fab).performClick()
                settle()
            }
            // Indexes 0 and 1 attach two different pages, which the loop below counts as two
            // stream Uris.
            attachPdf(main, 0)
            attachPdf(main, 1)
            // single() fails unless exactly one upload sheet is shown; its button sends the mail.
            shown(main).filterIsInstance<DocumentUploadSheet>().single().requireView().findViewById<View>(R.id.upload_bottom_sheet_button).performClick()
            settle()
            // The intent started by the sheet's button is the e-mail the caller checks.
            return next()
        }
        // The guest run happens before signIn, and its intent is kept so both mails go through the
        // same checks.
        val guest = upload(start(MainActivity::class.java), "RSSMRA80")
        // and a member, signed in
        signIn()
        // The guest's mail and the member's mail must carry the same recipient, subject, text and
        // page count.
        for (email in listOf(guest, upload(start(MainActivity::class.java), "RSSMRA80A01H501U"))) {
            assertEquals(Intent.ACTION_SEND_MULTIPLE, email.action)
            assertEquals(listOf("documenti@fondo.example"), email.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
            assertEquals("Invio documenti", email.getStringExtra(Intent.EXTRA_SUBJECT))
            // what the user typed reaches the mail
            val text = email.getStringExtra(Intent.EXTRA_TEXT)!!
            assertTrue(text, text.contains("Mario Rossi") && text.contains("RSSMRA80A01H501U"))
            // EXTRA_STREAM holds one Uri per attached page.
            val pages = email.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!
            assertEquals(2, pages.size)
            // Every page Uri must carry the asserted authority, so the pages are shared as content
            // Uris under that authority.
            assertTrue(pages.all { it.authority == "it.previnet.eurofer" })
        }
    }

    @Test
    fun j39_aGuestSeesTheFundContactsDialsTheCallCentreAndOpensEachSocialLink() {
        // Contacts are checked as a guest; this test never signs in.
        val main = start(MainActivity::class.java)
        drawer(main, R.id.nav_contacts)
        // The call-centre number shows only after a wait, so the test waits for it before checking
        // the label and opening hours.
        await { texts(main).contains("800123456") }
        assertTrue(texts(main).containsAll(listOf(app.getString(R.string.contacts_call_center), "800123456", "(Lun-Ven 8:30-17:30)")))
        // Tapping the number must start ACTION_DIAL with a tel: Uri, which opens the dialer
        // without placing the call.
        tapText(main.window.decorView, "800123456")
        val dial = next()
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:800123456", dial.dataString)

        // each social row opens its own link in the device's browser
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        // A fake browser activity is registered so that a VIEW intent for an https link has an
        // activity that resolves it.
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        // The social icons are found from the section label: its parent view is searched for the
        // recycler.
        val icons = (showing(main.window.decorView, app.getString(R.string.contacts_social)).parent as View).findViewById<RecyclerView>(R.id.recycler)
        // Icons are clicked in child order and the data Uri of each started intent is collected,
        // so the list order follows the adapter's order.
        val links = (0 until icons.childCount).map {
            icons.getChildAt(it).findViewById<View>(R.id.icon).performClick()
            next().dataString
        }
        // The three links must come out in exactly this order, one per icon.
        assertEquals(listOf("https://www.facebook.com/fondo.example", "https://twitter.com/fondo_example", "https://www.linkedin.com/"), links)
    }

    @Test
    fun j41_theGameEntryOpensThePersonalisedGamePage() {
        // The game entry is for members, so sign-in comes first.
        signIn()
        val main = start(MainActivity::class.java)
        assertTrue(main.findViewById<NavigationView>(R.id.navigation).menu.findItem(R.id.nav_game).isVisible)
        drawer(main, R.id.nav_game)
        // The drawer entry starts an external page only after a wait, so the test waits for a
        // queued intent.
        await { shadowOf(app).peekNextStartedActivity() != null }
        val page = next()
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("https://fondo.example/gioco", page.dataString)
    }

    @Test
    fun j42_notificationsAreFetched() {
        // The repository is called directly, with no screen; answer keeps whatever the completion
        // returns.
        var answer: Any? = null
        NotificationsRepository().getNotifications { answer = it }
        // settle stops once a notifications bean arrives; otherwise the assertion message prints
        // the other answer.
        settle { answer is NotificationsApplicationBean }
        assertTrue("$answer", answer is NotificationsApplicationBean)
    }
}
