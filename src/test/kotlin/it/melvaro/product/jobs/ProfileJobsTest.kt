/*
 * Robolectric tests drive the profile screens and repositories against the server that AppDriver
 * sets up, checking both what the UI shows and what the next getMe returns. Most tests sign in,
 * then either call a repository directly through await and last, which turn callback APIs into
 * returned values, or open MainActivity, go to a Profile tab and run an edit FirstLevelActivity
 * from the Intent that next() hands back. An edit's result is passed back to MainActivity by hand
 * with receiveResult, because the two activities are started separately. A read through me() after
 * each write confirms that the change was kept.
 */
package it.melvaro.product.jobs

import io.realm.Realm
import it.melvaro.product.AppDriver.server
import it.melvaro.product.AppDriver.errorOf
import it.melvaro.product.AppDriver.later
import it.melvaro.product.AppDriver.settle
import it.melvaro.product.AppDriver.tap
import it.melvaro.product.AppDriver.click
import it.melvaro.product.AppDriver.pick
import it.melvaro.product.AppDriver.texts
import it.melvaro.product.extensions.formatDate
import it.melvaro.product.AppDriver.signIn
import it.melvaro.product.HostRunner
import it.melvaro.product.alerts.canDoApplicativeOperation
import it.melvaro.product.alerts.canEdit
import it.melvaro.product.alerts.qualificationName
import it.melvaro.product.bean.application.ProfileApplicationBean
import it.melvaro.product.bean.application.SummaryApplicationBean
import it.melvaro.product.bean.db.ProfileRealmBean
import it.melvaro.product.bean.db.SummaryRealmBean
import it.melvaro.product.editjob2.EditUserViewModel
import it.melvaro.product.repositories.ProfileEditRepositiory
import it.melvaro.product.repositories.SummayRepository
import it.melvaro.product.repositories.UserRepository
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import it.melvaro.product.AppDriver.next
import it.melvaro.product.AppDriver.openMain
import it.melvaro.product.AppDriver.shown
import it.melvaro.product.privacy.PrivacyDialogFragment
import it.melvaro.product.profile.contacts.ProfileContactsFragment
import it.melvaro.product.ui.activities.firstLevel.FirstLevelActivity
import it.melvaro.product.AppDriver.app
import it.melvaro.product.AppDriver.start
import it.melvaro.product.bean.application.ConfigurationApplicationBean
import it.melvaro.product.extensions.manageConfiguration
import it.melvaro.product.ui.activities.main.MainActivity
import androidx.lifecycle.MutableLiveData
import it.melvaro.product.R
import it.melvaro.product.bean.application.basebean.ApplicationBean
import it.melvaro.product.bean.application.ErrorBean
import it.melvaro.product.bean.application.PrivacyApplicationBean
import it.melvaro.product.bean.application.PrivacyApplicationBeanObservable
import it.melvaro.product.bean.application.basebean.EnumItemObservable
import it.melvaro.product.bean.application.request.EditUserJobInfoApplicationBean
import it.melvaro.product.privacy.PrivacyDialogViewModel
import it.melvaro.product.repositories.PrivacyRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Assert.assertFalse
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Profile jobs (J15-J23) against the server stand-in. */
@RunWith(HostRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ProfileJobsTest {

    /**
     * Runs before every test so the providers HostRunner sets up are in place; each test then
     * builds its own activities and repositories.
     */
    @Before
    fun startProviders() = HostRunner.startProviders()

    /**
     * Turns a one-shot callback API into a return value: the callback stores its argument, and
     * settle is given a condition that stays false until that happens. A null answer is stored as
     * Unit so that the wait still ends; with Any as T, as every caller uses, that Unit is what
     * comes back.
     */
    private fun <T> await(call: ((Any?) -> Unit) -> Unit): T? {
        var result: Any? = null
        call { result = it ?: Unit }
        settle { result != null }
        // T is erased, so this cast checks nothing at runtime; a wrong type shows up only where
        // the caller uses the value, as with the cast to ConfigurationApplicationBean further
        // down.
        @Suppress("UNCHECKED_CAST")
        return result as? T
    }

    /** The last answer of a realm-then-network call, once it terminates. */
    private fun last(call: (onTerminate: () -> Unit, completion: (Any?) -> Unit) -> Unit): Any? {
        // Each completion overwrites result, so only the final answer is kept when the call
        // answers more than once, first from Realm and then from the network.
        var result: Any? = null
        var ended = false
        call({ ended = true }) { result = it }
        // The wait ends on onTerminate and not on the first answer, so an early stored answer
        // cannot be returned in place of the later one; a call that ends without answering gives
        // null.
        settle { ended }
        return result
    }

    /**
     * The current profile from getMe, or null when the last answer is not a
     * ProfileApplicationBean, such as an error.
     */
    private fun me(): ProfileApplicationBean? =
        last { end, done -> UserRepository().getMe(onTerminate = end) { done(it) } } as? ProfileApplicationBean

    @Test
    fun anAlertFromTheServerConfigurationShowsAndAForcedUpdateCannotBeCancelled() {
        val main = start(MainActivity::class.java)
        val repository = app.viewModel.configurationRepository
        // Success and failure both go to done, so the wait ends either way; the hard cast then
        // fails the test if the answer was not a configuration.
        val config = await<Any> { done -> repository.getConfiguration({ done(it) }) { done(it) } } as ConfigurationApplicationBean
        main.manageConfiguration(repository, config)
        settle()
        // Looks through the view tree of every dialog shown so far for the expected welcome text,
        // since the alert's layout is not addressed by id.
        assertTrue(ShadowDialog.getShownDialogs().any { d -> textsOf(d.window?.decorView).any { it.contains("Benvenuto") } })

        // The same configuration object is reused with a forced update and a last version of
        // 9.0.0; the test expects manageConfiguration to return true and to show a dialog that
        // cannot be cancelled.
        config.forcedUpdate = true
        config.lastAppVersion = "9.0.0"
        assertTrue(main.manageConfiguration(repository, config))
        val forced = ShadowDialog.getLatestDialog()
        assertTrue(forced.isShowing)
        assertFalse(shadowOf(forced).isCancelable)
    }

    /**
     * Walks the tree depth-first in child order and collects the text of every TextView, which
     * includes Buttons and EditTexts; null or any other view gives an empty list.
     */
    private fun textsOf(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun homeSummaryIsStoredInRealmAfterGetMeSummary() {
        signIn()
        // getSummary answers through the same realm-then-network path, so last is used to wait for
        // its final answer.
        val summary = last { end, done -> SummayRepository().getSummary(onTerminate = end) { done(it) } }
        assertTrue("summary: $summary", summary is SummaryApplicationBean)
        val realm = Realm.getDefaultInstance()
        // Both the summary and the profile stored after sign-in must be in the default Realm; the
        // instance is closed afterwards, as Realm requires of each instance that is opened.
        assertNotNull(realm.where(SummaryRealmBean::class.java).findFirst())
        assertEquals("RSSMRA80A01H501U", realm.where(ProfileRealmBean::class.java).findFirst()?.personalInfo?.fiscalCode)
        realm.close()
    }

    @Test
    fun profileShowsTheMemberAndAPersonalInfoEditChangesTheNextGetMe() {
        signIn()
        assertEquals("Mario", me()?.personalInfo?.name)
        // Only an active (AA) subscription may edit, and a member whose subscription ended by death may not operate.
        val profile = me()!!
        // These checks change the local profile object in place, one after another, and send
        // nothing to the server; the third check still has isDead set from the second.
        assertTrue(profile.canEdit)
        assertFalse(profile.apply { subscriptionInfo!!.isDead = true }.canDoApplicativeOperation)
        assertFalse(profile.apply { subscriptionInfo!!.subscriptionState = "CES" }.canEdit)

        // Twice from Profile > Me's edit button: the name picked is saved as its code, and the birth place still shows.
        val main = openMain()
        /** Profile > Me from the drawer, showing the birth date and place. */
        fun profileMe() {
            // Opens Profile from the drawer and waits for the personal info edit button before it
            // reads the screen.
            tap(main, R.id.nav_profile)
            later { main.findViewById<View>(R.id.profile_me_personal_info_edit_button)?.isShown == true }
            // The birth line is the placeholder filled with the formatted timestamp, the city name
            // and the province code.
            assertTrue(texts(main).toString(), texts(main).contains(app.getString(R.string.placeholder_profile_datecountry, 315532800000L.formatDate(), "Roma", "RM")))
        }
        // The edit runs twice, so the second pass starts from a profile the first pass has already
        // changed on the server.
        for (name in listOf("Quadro", "Impiegato")) {
            profileMe()
            main.findViewById<View>(R.id.profile_me_personal_info_edit_button).performClick()
            // The Intent MainActivity started is used both to start the edit activity and as the
            // request answered by receiveResult below.
            val opened = next()
            val edit = start(FirstLevelActivity::class.java, opened)
            edit.findViewById<View>(R.id.edit_qualification).performClick()
            later()
            pick(name)
            // The save FAB is clicked until the edit activity is finishing, which happens once the
            // save is done.
            click(edit, R.id.fab) { edit.isFinishing }
            shadowOf(main).receiveResult(opened, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
            // The qualification is stored as the code that EditUserViewModel maps the picked name
            // to, and qualificationName maps it back to the same name.
            assertEquals(EditUserViewModel().getQualificationCodes()[name], me()?.personalInfo?.qualification)
            assertEquals(name, me()?.personalInfo?.qualificationName)
        }
        // A final visit checks that the birth line still shows after both edits.
        profileMe()
    }

    /** Signed in, from the launcher to Home. */
    private fun home(): MainActivity {
        signIn()
        return openMain()
    }

    /** Home > drawer "Profile" > tab "Contacts", once the profile shows there (with its FAB "Edit contacts"). */
    private fun contactsTab(main: MainActivity): View {
        // Waits for all three tabs before selecting index 1, because getTabAt gives null for a tab
        // that does not exist yet.
        tap(main, R.id.nav_profile)
        later { main.findViewById<TabLayout>(R.id.tabLayout).tabCount == 3 }
        main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        val fab = main.findViewById<Button>(R.id.fab)
        // The FAB's label changes with the tab, so waiting for the edit-contacts label makes sure
        // the contacts fragment is the one loaded.
        later { fab.isShown && fab.text == app.getString(R.string.fab_edit_contacts) }
        return shown(main).first { it is ProfileContactsFragment }.requireView()
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /**
     * Types the start of [name] into the dropdown field (again, while its list is loading) until the list offers [name],
     * and picks it: a pick puts the entry's text into the field, which is all the app reads.
     */
    private fun pick(field: AutoCompleteTextView, name: String) {
        field.requestFocus()
        val adapter = field.adapter as ArrayAdapter<*>
        // Each retry types the first three letters again, which refilters the adapter, e.g. "Mil"
        // for Milano, and stops once an entry's string form equals name exactly.
        later {
            field.setText(name.take(3))
            (0 until adapter.count).any { adapter.filter.convertResultToString(adapter.getItem(it)) == name }
        }
        // Setting the full text is the whole pick, because the app reads only the field's text and
        // not a selected item.
        field.setText(name)
    }

    @Test
    fun aContactsEditFromTheContactsTabIsSavedAndShownAndAFourDigitZipIsRefused() {
        val main = home()
        contactsTab(main)
        main.findViewById<View>(R.id.fab).performClick()
        val request = next()
        val edit = start(FirstLevelActivity::class.java, request)
        fun field(id: Int) = edit.findViewById<EditText>(id)
        // The mailing province adapter is set last, so once it exists the dropdown lists can be
        // used.
        later { (field(R.id.edit_contacts_mailing_province) as AutoCompleteTextView).adapter != null }

        field(R.id.edit_contacts_address).setText("Corso Buenos Aires 33")
        pick(edit.findViewById(R.id.edit_contacts_province), "Milano")
        pick(edit.findViewById(R.id.edit_contacts_city), "Milano")
        // A four-digit ZIP, which the save must refuse.
        field(R.id.edit_contacts_zip).setText("2012")
        field(R.id.edit_contacts_mailing_address).setText("Via Toledo 156")
        pick(edit.findViewById(R.id.edit_contacts_mailing_province), "Napoli")
        pick(edit.findViewById(R.id.edit_contacts_mailing_city), "Casoria")
        field(R.id.edit_contacts_mailing_zip).setText("80026")
        // Only the input of the member's OTP channel (e-mail or mobile) is hidden.
        assertEquals(1, listOf(R.id.edit_contacts_email, R.id.edit_contacts_mobile).count { field(it).isShown })
        field(R.id.edit_contacts_phone).setText("0287654321")
        edit.findViewById<View>(R.id.fab).performClick()
        // The refused save shows the ZIP error and sends nothing, so the server still holds the
        // ZIP it had before.
        later { errorOf(field(R.id.edit_contacts_zip)) != null }
        assertEquals(app.getString(R.string.error_edittext_zip), errorOf(field(R.id.edit_contacts_zip)))
        assertEquals("00184", me()?.addressInfo?.zipCode)

        field(R.id.edit_contacts_zip).setText("20129")
        Thread.sleep(500) // the FAB drops taps closer than 500 ms (FabControl)
        edit.findViewById<View>(R.id.fab).performClick()
        later { edit.isFinishing }
        val profile = me()!!
        // Province and city are stored as codes and not as the names picked in the dropdowns.
        assertEquals(listOf("Corso Buenos Aires 33", "MI", "F205", "20129"), profile.addressInfo!!.run { listOf(address, provinceCode, cityCode, zipCode) })
        assertEquals(listOf("Via Toledo 156", "NA", "B990", "80026"), profile.mailingAddressInfo!!.run { listOf(address, provinceCode, cityCode, zipCode) })
        assertEquals("0287654321", profile.contactInfo?.phone)

        // MainActivity gets the edit's result by hand, which is what makes the contacts tab reload
        // and show the new address lines.
        shadowOf(main).receiveResult(request, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        val contacts = shown(main).first { it is ProfileContactsFragment }.requireView()
        // Each address shows as its street line, then the ZIP, city and province code on one line.
        val expected = listOf("Corso Buenos Aires 33", "20129 Milano (MI)", "Via Toledo 156", "80026 Casoria (NA)")
        later { textsOf(contacts).containsAll(expected) }
        assertTrue(textsOf(contacts).toString(), textsOf(contacts).containsAll(expected))
    }

    @Test
    fun theMailFlagCardShowsItsStateAndItsButtonTurnsTheFlagOnAndOff() {
        // The mail flag starts off for this member, so the card reads not active and its button
        // offers to enable.
        val tab = contactsTab(home())
        val button = tab.findViewById<Button>(R.id.fragment_profile_contacts_flag_button)
        assertEquals(app.getString(R.string.profile_flag_not_active), text(tab, R.id.fragment_profile_contacts_flag_active))
        assertEquals(app.getString(R.string.enable), button.text.toString())

        // Each click flips flagMail on the server; the label change is awaited before getMe
        // confirms the new value.
        button.performClick()
        later { button.text == app.getString(R.string.disable) }
        assertEquals(true, me()?.flagMail)
        assertEquals(app.getString(R.string.profile_flag_active), text(tab, R.id.fragment_profile_contacts_flag_active))
        assertEquals(app.getString(R.string.disable), button.text.toString())

        button.performClick()
        later { button.text == app.getString(R.string.enable) }
        assertEquals(false, me()?.flagMail)
        assertEquals(app.getString(R.string.profile_flag_not_active), text(tab, R.id.fragment_profile_contacts_flag_active))
    }

    @Test
    fun aConsentDialogOnHomeSendsTheConsentAndContactsAndRefusesABadEmail() {
        // The server is set to requireConsent before sign-in so that the consent dialog opens over
        // Home.
        server("requireConsent")
        val main = home()
        later { shown(main).any { it is PrivacyDialogFragment } }
        val dialog = shown(main).first { it is PrivacyDialogFragment }.requireView()
        val emailField = dialog.findViewById<EditText>(R.id.privacy_email)
        val phoneField = dialog.findViewById<EditText>(R.id.privacy_phone)
        // The dialog is prefilled with the e-mail and phone from the member's profile.
        assertEquals("mario.rossi@posta.example", emailField.text.toString())
        assertEquals("3331234567", phoneField.text.toString())
        val accept = dialog.findViewById<View>(R.id.positive_button)
        // Accept stays disabled until the first consent switch in the list is turned on.
        assertFalse(accept.isEnabled)
        dialog.findViewById<RecyclerView>(R.id.privacy_flag_recycler).getChildAt(0).findViewById<View>(R.id.flag_switch).performClick()
        assertTrue(accept.isEnabled)

        // An e-mail that ends at the at sign is refused with the e-mail error, and the dialog
        // stays open.
        emailField.setText("mario.rossi@")
        phoneField.setText("3407654321")
        accept.performClick()
        later { errorOf(emailField) != null }
        assertEquals(app.getString(R.string.error_edittext_email), errorOf(emailField))

        emailField.setText("mario.rossi@nuovaposta.example")
        accept.performClick()
        later { shown(main).none { it is PrivacyDialogFragment } }
        assertTrue(shown(main).none { it is PrivacyDialogFragment })
        // After the dialog closes, getPrivacy shows that the consent flag and both new contacts
        // were saved.
        val privacy = last { end, done -> PrivacyRepository().getPrivacy(onTerminate = end) { done(it) } } as PrivacyApplicationBean
        assertEquals(true, privacy.flagPrivacy)
        assertEquals(listOf("mario.rossi@nuovaposta.example", "3407654321"), privacy.communication!!.run { listOf(email, phone) })
    }

    @Test
    fun aJobEditChangesTheNextGetMeAndAWorkerTypeOutsideTheServerListIsRefused() {
        signIn()
        me()
        // Builds a job edit whose worker uses the given code as both code and description, with a
        // fixed sector.
        fun job(worker: String) = EditUserJobInfoApplicationBean().apply {
            this.worker = EnumItemObservable().apply { code = worker; description = worker }
            sector = EnumItemObservable().apply { code = "COM"; description = "Commercio" }
        }
        // A worker code outside the server's list comes back as an ErrorBean, while a listed one
        // is accepted and shows in the next getMe.
        val refused = await<Any> { done -> ProfileEditRepositiory().putEditJob(editUserJobInfoApplicationBean = job("XXX")) { done(it) } }
        assertTrue("refused: $refused", refused is ErrorBean)
        val done = await<Any> { done -> ProfileEditRepositiory().putEditJob(editUserJobInfoApplicationBean = job("AUT")) { done(it) } }
        assertFalse("answer: $done", done is ErrorBean)
        assertEquals("AUT", me()?.jobInfo?.worker?.code)

        // From Profile > Me's job edit button: the country and province fields offer the server's lists.
        val main = openMain()
        tap(main, R.id.nav_profile)
        later { main.findViewById<View>(R.id.profile_me_job_info_edit_button)?.isShown == true }
        main.findViewById<View>(R.id.profile_me_job_info_edit_button).performClick()
        val edit = start(FirstLevelActivity::class.java, next())
        val country = edit.findViewById<AutoCompleteTextView>(R.id.edit_job_country)
        val province = edit.findViewById<AutoCompleteTextView>(R.id.edit_job_province)
        // Both dropdown adapters must exist before pick reads them, since pick casts the adapter.
        later { country.adapter != null && province.adapter != null }
        pick(country, "Italia")
        pick(province, "Napoli")
    }

    @Test
    fun preferencesAreCheckedThenSentAndTheNextGetMeFollowsThem() {
        signIn()
        me()
        val privacy = last { end, done -> PrivacyRepository().getPrivacy(onTerminate = end) { done(it) } } as PrivacyApplicationBean
        val model = PrivacyDialogViewModel().apply { privacyRepository = PrivacyRepository() }
        (model.cityResult as MutableLiveData<ApplicationBean>).value = PrivacyApplicationBeanObservable.build(privacy)
        val observable = model.getPrivacyObservable()!!
        // Every consent switch is turned on, and only the newsletter is chosen among the
        // communications.
        observable.privacyList?.forEach { it.value = true }
        observable.communication!!.apply { flagNewsletter = true; flagPosition = false; flagPeriodic = false }

        var error: Int? = null
        var valid = false
        // With the newsletter chosen and the e-mail cleared, validation reports the e-mail field
        // and the valid callback never runs.
        model.validationMap!![R.id.privacy_email]!!.inputObservable.set("")
        model.validateMap(null, { error = it }) { valid = true }
        assertEquals(R.id.privacy_email, error)
        assertFalse(valid)

        // Without the newsletter the empty e-mail passes, so the e-mail is needed only for the
        // newsletter.
        observable.communication!!.flagNewsletter = false
        model.validateMap(null, { error = it }) { valid = true }
        assertTrue(valid)
        var accepted = false
        // The second callback marks success and the third fails the test; the next getMe then
        // follows the newsletter choice that was sent.
        model.postPrivacy({}, { accepted = true }) { fail("consents refused: $it") }
        settle { accepted }
        assertTrue(accepted)
        assertEquals(false, me()?.flagNewsletter)

        // Turning the newsletter back on with an e-mail and sending it through updatePrivacy makes
        // the next getMe report the flag as set.
        observable.communication!!.apply { flagNewsletter = true; email = "mario.rossi@posta.example" }
        var updated = false
        model.updatePrivacy({}, { updated = true }) { fail("update refused: $it") }
        settle { updated }
        assertTrue(updated)
        assertEquals(true, me()?.flagNewsletter)
    }
}
