package it.melvaro.product.jobs

import io.realm.Realm
import it.melvaro.product.AppDriver.settle
import it.melvaro.product.AppDriver.signIn
import it.melvaro.product.HostRunner
import it.melvaro.product.alerts.canDoApplicativeOperation
import it.melvaro.product.alerts.canEdit
import it.melvaro.product.alerts.qualificationName
import it.melvaro.product.bean.application.ProfileApplicationBean
import it.melvaro.product.bean.application.SummaryApplicationBean
import it.melvaro.product.bean.application.basebean.ContactInfoObservable
import it.melvaro.product.bean.application.request.EditContactsRequestObservable
import it.melvaro.product.bean.application.request.EditUserApplicationBean
import it.melvaro.product.bean.application.request.EditUserPersonalInfoApplicationBean
import it.melvaro.product.bean.db.ProfileRealmBean
import it.melvaro.product.bean.db.SummaryRealmBean
import it.melvaro.product.editjob2.EditUserViewModel
import it.melvaro.product.repositories.EditContactsRepository
import it.melvaro.product.repositories.ProfileEditRepositiory
import it.melvaro.product.repositories.SummayRepository
import it.melvaro.product.repositories.UserRepository
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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
import it.melvaro.product.bean.application.TosApplicationBean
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

/** Profile jobs (J15-J23) through the app's repositories against the server stand-in. */
@RunWith(HostRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ProfileJobsTest {

    @Before
    fun startProviders() = HostRunner.startProviders()

    private fun <T> await(call: ((Any?) -> Unit) -> Unit): T? {
        var result: Any? = null
        call { result = it ?: Unit }
        settle { result != null }
        @Suppress("UNCHECKED_CAST")
        return result as? T
    }

    /** The last answer of a realm-then-network call, once it terminates. */
    private fun last(call: (onTerminate: () -> Unit, completion: (Any?) -> Unit) -> Unit): Any? {
        var result: Any? = null
        var ended = false
        call({ ended = true }) { result = it }
        settle { ended }
        return result
    }

    private fun me(): ProfileApplicationBean? =
        last { end, done -> UserRepository().getMe(onTerminate = end) { done(it) } } as? ProfileApplicationBean

    @Test
    fun anAlertFromTheServerConfigurationShowsAndAForcedUpdateCannotBeCancelled() {
        val main = start(MainActivity::class.java)
        val repository = app.viewModel.configurationRepository
        val config = await<Any> { done -> repository.getConfiguration({ done(it) }) { done(it) } } as ConfigurationApplicationBean
        main.manageConfiguration(repository, config)
        settle()
        assertTrue(ShadowDialog.getShownDialogs().any { d -> textsOf(d.window?.decorView).any { it.contains("Benvenuto") } })

        config.forcedUpdate = true
        config.lastAppVersion = "9.0.0"
        assertTrue(main.manageConfiguration(repository, config))
        val forced = ShadowDialog.getLatestDialog()
        assertTrue(forced.isShowing)
        assertFalse(shadowOf(forced).isCancelable)
    }

    private fun textsOf(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun homeSummaryIsStoredInRealmAfterGetMeSummary() {
        signIn()
        val summary = last { end, done -> SummayRepository().getSummary(onTerminate = end) { done(it) } }
        assertTrue("summary: $summary", summary is SummaryApplicationBean)
        val realm = Realm.getDefaultInstance()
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
        assertTrue(profile.canEdit)
        assertFalse(profile.apply { subscriptionInfo!!.isDead = true }.canDoApplicativeOperation)
        assertFalse(profile.apply { subscriptionInfo!!.subscriptionState = "CES" }.canEdit)

        val edit = EditUserApplicationBean().apply {
            personalInfo = EditUserPersonalInfoApplicationBean().apply { qualification = "002" }
        }
        val answer = await<Any> { done -> ProfileEditRepositiory().putEditUser(editUserApplicationBean = edit) { done(it) } }
        assertTrue("answer: $answer", answer is ProfileApplicationBean)
        assertEquals("002", me()?.personalInfo?.qualification)
        // The stored code shows by its name in the list, and the name chosen there is saved as that code.
        assertEquals("Quadro", me()?.personalInfo?.qualificationName)
        assertEquals("002", EditUserViewModel().getQualificationCodes()["Quadro"])
    }

    @Test
    fun aContactsEditChangesWhatTheNextGetMeReturns() {
        signIn()
        me()
        val edit = EditContactsRequestObservable().apply {
            contactInfo = ContactInfoObservable().apply {
                email = "nuova@posta.example"; mobilePhone = "3339876543"; otpChannel = "SMS"; phone = "061234567"
            }
        }
        val answer = await<Any> { done -> EditContactsRepository().putEditContactsRequest(editContactsRequestApplicationBean = edit) { done(it) } }
        assertTrue("answer: $answer", answer is ProfileApplicationBean)
        assertEquals("nuova@posta.example", me()?.contactInfo?.email)
    }

    @Test
    fun theMailFlagIsSentAndStoredOnTheProfile() {
        signIn()
        me()
        val answer = await<Any> { done -> ProfileEditRepositiory().putFlagMail(completion = { done(it) }, params = mapOf("enabled" to "true")) }
        assertTrue("answer: $answer", answer is ProfileApplicationBean)
        assertEquals(true, ProfileEditRepositiory().getUser().flagMail)
        assertEquals(true, me()?.flagMail)
    }

    @Test
    fun termsAreLoadedAndAcceptingThemIsSentAndStored() {
        signIn()
        me()
        val tos = await<Any> { done -> PrivacyRepository().getTos { done(it) } }
        assertTrue("tos: $tos", tos is TosApplicationBean && tos.required == true && tos.accepted == false)
        assertEquals(false, ProfileEditRepositiory().getUser().subscriptionInfo?.tosAccepted)

        await<Any> { done -> PrivacyRepository().postTos(SummaryApplicationBean()) { done(it) } }
        assertEquals(true, ProfileEditRepositiory().getUser().subscriptionInfo?.tosAccepted)
        assertEquals(true, (await<Any> { done -> PrivacyRepository().getTos { done(it) } } as TosApplicationBean).accepted)
    }

    @Test
    fun aJobEditChangesTheNextGetMeAndAWorkerTypeOutsideTheServerListIsRefused() {
        signIn()
        me()
        fun job(worker: String) = EditUserJobInfoApplicationBean().apply {
            this.worker = EnumItemObservable().apply { code = worker; description = worker }
            sector = EnumItemObservable().apply { code = "COM"; description = "Commercio" }
        }
        val refused = await<Any> { done -> ProfileEditRepositiory().putEditJob(editUserJobInfoApplicationBean = job("XXX")) { done(it) } }
        assertTrue("refused: $refused", refused is ErrorBean)
        val done = await<Any> { done -> ProfileEditRepositiory().putEditJob(editUserJobInfoApplicationBean = job("AUT")) { done(it) } }
        assertFalse("answer: $done", done is ErrorBean)
        assertEquals("AUT", me()?.jobInfo?.worker?.code)
    }

    @Test
    fun preferencesAreCheckedThenSentAndTheNextGetMeFollowsThem() {
        signIn()
        me()
        val privacy = last { end, done -> PrivacyRepository().getPrivacy(onTerminate = end) { done(it) } } as PrivacyApplicationBean
        val model = PrivacyDialogViewModel().apply { privacyRepository = PrivacyRepository() }
        (model.cityResult as MutableLiveData<ApplicationBean>).value = PrivacyApplicationBeanObservable.build(privacy)
        val observable = model.getPrivacyObservable()!!
        observable.privacyList?.forEach { it.value = true }
        observable.communication!!.apply { flagNewsletter = true; flagPosition = false; flagPeriodic = false }

        var error: Int? = null
        var valid = false
        model.validationMap!![R.id.privacy_email]!!.inputObservable.set("")
        model.validateMap(null, { error = it }) { valid = true }
        assertEquals(R.id.privacy_email, error)
        assertFalse(valid)

        observable.communication!!.flagNewsletter = false
        model.validateMap(null, { error = it }) { valid = true }
        assertTrue(valid)
        var accepted = false
        model.postPrivacy({}, { accepted = true }) { fail("consents refused: $it") }
        settle { accepted }
        assertTrue(accepted)
        assertEquals(false, me()?.flagNewsletter)

        observable.communication!!.apply { flagNewsletter = true; email = "mario.rossi@posta.example" }
        var updated = false
        model.updatePrivacy({}, { updated = true }) { fail("update refused: $it") }
        settle { updated }
        assertTrue(updated)
        assertEquals(true, me()?.flagNewsletter)
    }
}
