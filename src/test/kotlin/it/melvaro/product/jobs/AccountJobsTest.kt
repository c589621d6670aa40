/*
 * Drives account flows the way a user would: it starts activities from intents, types into views
 * and clicks, and waits with settle until a condition holds. Screens chain through intents. A
 * click records a started intent, next() takes it, and opened() starts a FirstLevelActivity with
 * it, so next must be read right after the click that launched the screen. The server helper reads
 * what the server side has stored. mailed() gives sent mails as pairs of recipient and text
 * containing the link. Every case runs on a 360×640 dp xhdpi screen after the providers are
 * started.
 */
package it.melvaro.product.jobs

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputLayout
import it.melvaro.product.AppDriver.PASSWORD
import it.melvaro.product.AppDriver.PIN
import it.melvaro.product.AppDriver.USER
import it.melvaro.product.AppDriver.answer
import it.melvaro.product.AppDriver.answerPinDialog
import it.melvaro.product.AppDriver.app
import it.melvaro.product.AppDriver.choosePin
import it.melvaro.product.AppDriver.click
import it.melvaro.product.AppDriver.mailed
import it.melvaro.product.AppDriver.next
import it.melvaro.product.AppDriver.onScreen
import it.melvaro.product.AppDriver.openPinRegistration
import it.melvaro.product.AppDriver.registerDevice
import it.melvaro.product.AppDriver.server
import it.melvaro.product.AppDriver.settle
import it.melvaro.product.AppDriver.shown
import it.melvaro.product.AppDriver.signIn
import it.melvaro.product.AppDriver.start
import it.melvaro.product.AppDriver.tap
import it.melvaro.product.AppDriver.type
import it.melvaro.product.AppDriver.withoutFingerprint
import it.melvaro.product.HostRunner
import it.melvaro.product.R
import it.melvaro.product.bean.application.SignInFormApplicationBean
import it.melvaro.product.bean.application.request.ABPasswordRecoverySecondRequest
import it.melvaro.product.bean.application.request.OtpRegistrationRequestApplicationBean
import it.melvaro.product.core.NavigationDestinations.ScreenKey
import it.melvaro.product.core.NavigationManager
import it.melvaro.product.core.TabConfigs
import it.melvaro.product.extensions.byteToMega
import it.melvaro.product.passwordrecovery.PasswordRecoverySecondFragment
import it.melvaro.product.settings.SettingsFragment
import it.melvaro.product.ui.activities.firstLevel.FirstLevelActivity
import it.melvaro.product.ui.activities.main.MainActivity
import it.melvaro.product.ui.basecomponent.documentupload.DocumentUploadSheet
import it.melvaro.product.utils.TotpCodeGenerator
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowDialog

/** Account jobs J05-J13 against the server stand-in, through their screens, as a user runs them. */
@RunWith(HostRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AccountJobsTest {

    /**
     * Runs before every case, so each flow starts with the providers up.
     */
    @Before
    fun startProviders() = HostRunner.startProviders()

    /** The sign-in screen as a guest finds it (drawer header / after log out). */
    private fun signInScreen(): MainActivity =
        start(MainActivity::class.java, NavigationManager.navigationMap[ScreenKey.LOGIN]!!.intent)

    /** The screen the app opened last (an intent to a FirstLevelActivity). */
    private fun opened(): FirstLevelActivity = start(FirstLevelActivity::class.java, next())

    @Test
    fun j05SelfRegistrationFromTheSignInScreenChecksTheConfirmNumberAndSignsIn() {
        withoutFingerprint()
        click(signInScreen(), R.id.login_button_registration)
        val form = opened()
        type(form, R.id.otp_registration_username_text, USER)
        type(form, R.id.otp_registration_password_text, PASSWORD)
        // The SMS channel is chosen before the number and its confirmation are typed.
        click(form, R.id.otp_registration_sms)
        type(form, R.id.otp_registration_sms_text, "3331234567")
        // The confirmation differs in its last digit (…567 against …568), so the form must refuse
        // it and leave the user signed out.
        type(form, R.id.otp_registration_sms_text_confirm, "3331234568")
        click(form, R.id.fab)
        assertTrue(onScreen(form).toString(), onScreen(form).contains(app.getString(R.string.error_edittext_phone_comparison)))
        assertFalse(app.viewModel.loginRepository.isLoggedIn())

        type(form, R.id.otp_registration_sms_text_confirm, "3331234567")
        // The trailing lambda makes click wait until the success text shows up.
        click(form, R.id.fab) { app.getString(R.string.edit_registration_ok) in onScreen(form) }
        assertTrue(app.viewModel.loginRepository.isLoggedIn())
        // signed in, and asked for a new password
        assertTrue(onScreen(form).toString(), onScreen(form).contains(app.getString(R.string.registration_first_access_description)))
    }

    @Test
    fun j06ForgotPasswordByOneTimeChannelOrByNumberWithChannelConfirmOrIdentityDocument() {
        // Each call starts from a new sign-in screen, opens the recovery form, fills fiscal code
        // and number, then clicks and waits until the given condition holds.
        fun recovery(fiscalCode: String, number: String, answered: (FirstLevelActivity) -> Boolean): FirstLevelActivity {
            click(signInScreen(), R.id.login_button_password)
            return opened().also {
                type(it, R.id.password_recovery_fiscal_code, fiscalCode)
                type(it, R.id.password_recovery_subscription_number, number)
                click(it, R.id.password_recovery_button) { answered(it) }
            }
        }
        // True once the second recovery step is the fragment on show.
        val stepTwo = { it: FirstLevelActivity -> shown(it).any { f -> f is PasswordRecoverySecondFragment } }
        // Only mails carrying the reset path count, so mails from other flows do not affect the
        // totals.
        fun links() = mailed().filter { "/ripristinoPassword.html/" in it.second }

        // a wrong number: the server refuses it and the screen shows the error
        val wrong = recovery(USER, "999") { app.getString(R.string.error_server) in onScreen(it) }
        assertTrue(onScreen(wrong).toString(), onScreen(wrong).contains(app.getString(R.string.error_server)))
        // After the server refuses the number, the screen stays open.
        assertFalse(wrong.isFinishing)

        // no number: the link goes to the member's one-time-code channel and the screen closes with "done"
        val sent = links().size
        val otp = recovery(USER, "") { it.isFinishing }
        assertTrue(otp.isFinishing)
        // The closed screen returns password_recovery_ok under the app container's result key.
        assertEquals(app.getString(R.string.password_recovery_ok), shadowOf(otp).resultIntent.getStringExtra(TabConfigs.AppContainer.resultKey()))
        assertEquals(sent + 1, links().size)

        // with the number, step 2 (in place of step 1): confirm the e-mail on file
        val channel = recovery(USER, "100245", stepTwo)
        assertTrue(stepTwo(channel))
        click(channel, R.id.password_recovery_second_radio_email)
        click(channel, R.id.password_recovery_second_button)
        answer(app.getString(R.string.recovery_confirm_dialog_title))
        settle { channel.isFinishing }
        assertTrue(channel.isFinishing)
        // Two more than the start count: one link for the one-time channel and one for this
        // confirmation.
        assertEquals(sent + 2, links().size)

        // or a new e-mail with an identity document; a page over 5 MB is refused
        val upload = recovery(USER, "100245", stepTwo)
        click(upload, R.id.password_recovery_second_radio_email)
        click(upload, R.id.password_recovery_second_edit)
        // Editing the e-mail must be confirmed in a dialog before the field accepts new text.
        answer(app.getString(R.string.password_recovery_edit_enabled_dialog_title))
        type(upload, R.id.password_recovery_second_email, "mario.nuovo@posta.example")
        click(upload, R.id.password_recovery_second_button)
        // single also checks that exactly one upload sheet is shown.
        val sheet = shown(upload).filterIsInstance<DocumentUploadSheet>().single()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Each pick clicks the add-PDF item, writes a file made of the 9-byte "%PDF-1.4\n" header
        // followed by the given number of zero bytes, and returns it as the result of the activity
        // the click started. It then waits for the given condition.
        fun pick(bytes: Int, done: () -> Boolean) {
            sheet.requireView().findViewById<View>(R.id.doc_page_item_add_pdf).performClick()
            val file = File(app.cacheDir, "documento-$bytes.pdf").apply { writeBytes("%PDF-1.4\n".toByteArray() + ByteArray(bytes)) }
            // the file picker answers with the chosen file
            shadowOf(upload).receiveResult(shadowOf(upload).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
            settle(done)
        }
        // The 5,242,880-byte (5 MiB) limit, formatted by byteToMega into the refusal message.
        val tooBig = app.getString(R.string.placeholder_file_size_excedeed, 5242880L.byteToMega())
        // 5,242,880 plus the 9 header bytes is 5,242,889 bytes, just over the limit, so the size
        // message must appear.
        pick(5 * 1024 * 1024) { tooBig in onScreen(upload) }
        assertTrue(onScreen(upload).toString(), onScreen(upload).contains(tooBig))
        val send = sheet.requireView().findViewById<View>(R.id.upload_bottom_sheet_button)
        // 2,048 + 9 bytes is under the limit, so the send button becomes enabled.
        pick(2048) { send.isEnabled }
        send.performClick()
        settle { upload.isFinishing }
        assertTrue(upload.isFinishing)
        // The link goes to the newly typed address, not to the one on file.
        assertEquals("mario.nuovo@posta.example", mailed().last().first)
        assertTrue(mailed().last().second.contains("/ripristinoPassword.html/"))
    }

    @Test
    fun j07ResetFromTheMailedLinkNeedsTheNumberAndSignsInWithTheNewPassword() {
        var sent: Any? = null
        // Asking for recovery by e-mail through the repository, without any screen, puts a reset
        // link in the mailed list.
        app.viewModel.loginRepository.postPasswordRecoverySecond({}, ABPasswordRecoverySecondRequest(fiscalCode = USER, notificationType = "EM")) { sent = it }
        settle { sent != null }
        // The mailed text is parsed whole as the link URI.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(mailed().last().second))
        // the browser hands the link to the app that declares it
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        // opened while signed in: the app logs out first, then the sign-in hands the link on to the reset screen
        signIn()
        // The link is opened while a user is signed in.
        val main = start(MainActivity::class.java, link)
        settle { !app.viewModel.loginRepository.isLoggedIn() }
        // The intent the main screen started toward the reset screen, taken after the logout.
        val resetIntent = next()
        // Back on the reset screen: the main screen does not say the password was changed
        shadowOf(main).receiveResult(resetIntent, Activity.RESULT_CANCELED, null)
        settle()
        // A cancelled result must not produce the success message.
        assertFalse(onScreen(main).contains(app.getString(R.string.edit_password_ok)))
        val reset = start(FirstLevelActivity::class.java, resetIntent)
        type(reset, R.id.edit_password_recovery_new, "Nuova-2025!")
        type(reset, R.id.edit_password_recovery_repeat, "Nuova-2025!")
        click(reset, R.id.fab)
        // No subscription number was typed yet, so the form shows that error and stays open.
        assertTrue(onScreen(reset).toString(), onScreen(reset).contains(app.getString(R.string.error_edittext_subscription_number)))
        assertFalse(reset.isFinishing)

        // a tap on the new-password field (its icon at the start shows a tooltip) leaves the form as it was
        reset.findViewById<View>(R.id.edit_password_recovery_new).run {
            // A down and up pair at the field's centre, to check that the tap alone changes
            // nothing.
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) dispatchTouchEvent(MotionEvent.obtain(0, 0, action, width / 2f, height / 2f, 0))
        }
        type(reset, R.id.edit_password_recovery_subscription_number, "100245")
        // the password the member has now: the server refuses it, the new-password field says so
        type(reset, R.id.edit_password_recovery_new, PASSWORD)
        type(reset, R.id.edit_password_recovery_repeat, PASSWORD)
        // Waits for the server's refusal of the current password to show in the form.
        click(reset, R.id.fab) { app.getString(R.string.edit_password_error) in onScreen(reset) }
        assertTrue(onScreen(reset).toString(), onScreen(reset).contains(app.getString(R.string.edit_password_error)))

        type(reset, R.id.edit_password_recovery_new, "Nuova-2025!")
        type(reset, R.id.edit_password_recovery_repeat, "Nuova-2025!")
        click(reset, R.id.fab) { reset.isFinishing }
        assertTrue(reset.isFinishing)
        // The accepted reset closes the screen with RESULT_OK and leaves the member signed in.
        assertEquals(Activity.RESULT_OK, shadowOf(reset).resultCode)
        assertTrue(app.viewModel.loginRepository.isLoggedIn())
        shadowOf(main).receiveResult(resetIntent, Activity.RESULT_OK, null)
        settle()
        // Only an OK result handed back to the main screen shows edit_password_ok.
        assertTrue(onScreen(main).contains(app.getString(R.string.edit_password_ok)))
    }

    @Test
    fun j08FirstAccessAsksOnlyTheNewPasswordTwiceAndSavesIt() {
        // a member who has just registered: the server asks for a new password at the next sign-in
        withoutFingerprint()
        var registered: Any? = null
        app.viewModel.loginRepository.storeCredentialForLogin(SignInFormApplicationBean(USER, PASSWORD))
        // Registration goes through the repository with the credential stored first. The
        // credential is cleared before the sign-in screen opens.
        app.viewModel.loginRepository.postOtpRegistration({}, OtpRegistrationRequestApplicationBean(USER, PASSWORD, "SM", "", "", "3331234567", "3331234567")) { registered = it }
        settle { registered != null }
        app.viewModel.loginRepository.clearCredential()
        val login = signInScreen()
        type(login, R.id.login_username_text, USER)
        type(login, R.id.login_password_text, PASSWORD)
        // Waits for the first-access prompt that follows the sign-in.
        click(login, R.id.login_button) { app.getString(R.string.login_first_access) in onScreen(login) }
        answer(app.getString(R.string.login_first_access))
        val edit = opened()
        // First access hides the old-password field, so only the new one is asked for, twice.
        assertFalse(edit.findViewById<View>(R.id.edit_password_old_layout).isShown)
        type(edit, R.id.edit_password_new, "Primo-2025!")
        // The repeat differs by one digit (2026 against 2025), giving the mismatch error.
        type(edit, R.id.edit_password_repeat, "Primo-2026!")
        click(edit, R.id.fab)
        assertTrue(onScreen(edit).toString(), onScreen(edit).contains(app.getString(R.string.error_edittext_password_mismatch)))

        type(edit, R.id.edit_password_repeat, "Primo-2025!")
        click(edit, R.id.fab) { edit.isFinishing }
        assertTrue(onScreen(edit).toString(), edit.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
    }

    /**
     * The server's device list as a map from device id to user; the cast throws if the entry is
     * not a map.
     */
    private fun servedDevices() = server("devices") as Map<*, *>

    @Test
    fun j09RegisterThisDeviceWithAPinTypedTwice() {
        // Only the PIN screen from the returned pair is used.
        val (_, pinScreen) = openPinRegistration()
        // The second PIN differs, so the screen shows the not-equals error and no device is served
        // for the user.
        choosePin(pinScreen, PIN, "482917")
        assertEquals(app.getString(R.string.error_pin_registration_not_equals), pinScreen.findViewById<TextView>(R.id.pin_registration_error).text.toString())
        assertFalse(servedDevices().containsValue(USER))

        choosePin(pinScreen, PIN)
        val twoFa = app.viewModel.twoFARepository
        // The device id kept by the app maps to the user on the server.
        assertEquals(USER, servedDevices()[twoFa.getDeviceId()])
        // Opening the stored QR code with the PIN must give a seed that TotpCodeGenerator can
        // parse.
        assertNotNull("the PIN reopens the sealed seed", TotpCodeGenerator.parse(twoFa.getQrcode(PIN)))
    }

    @Test
    fun j10AuthoriseThePendingOperationWithTheDevicePin() {
        val main = registerDevice()
        tap(main, R.id.nav_authorize_operation)
        settle()
        // Keeps the current dialog and waits until a different instance appears, compared by
        // reference. It then confirms acting for the associate and enters the PIN in the PIN
        // dialog.
        fun authorise(pin: String) {
            val before = ShadowDialog.getLatestDialog()
            main.findViewById<View>(R.id.twofa_operation_authorize).performClick()
            settle { ShadowDialog.getLatestDialog() !== before }
            // an associate asked for the operation: the app asks to confirm acting for them
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            answerPinDialog(pin)
        }
        // A wrong PIN shows the OTP error. Cancelling the dialog leaves DISP-7001 pending on the
        // server.
        authorise("000000")
        val refused = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.error_otp_wrong), refused.findViewById<TextView>(R.id.otp_error)!!.text.toString())
        refused.cancel()
        assertTrue(server("stored", "pendingOperations").toString().contains("DISP-7001"))

        authorise(PIN)
        // The correct PIN authorises the operation, and the server drops it from the pending list.
        assertFalse(server("stored", "pendingOperations").toString().contains("DISP-7001"))
    }

    @Test
    fun j11LinkAnotherAccountWithItsPasswordAndTheDevicePin() {
        registerDevice()
        // The link screen is started straight from its lazy-tab intent, not through a menu.
        val link = start(FirstLevelActivity::class.java, TabConfigs.lazyTabs[ScreenKey.LINK_FISCA]!!.intent)
        // Sets text directly on the fields, clicks confirm and waits for the app to settle.
        fun send(fiscalCode: String) {
            link.findViewById<EditText>(R.id.link_fisca_fiscal_code).setText(fiscalCode)
            link.findViewById<EditText>(R.id.link_fisca_password).setText("Seconda-2024!")
            link.findViewById<View>(R.id.link_fisca_confirm).performClick()
            settle()
        }
        // An 11-character fiscal code, shorter than the 16-character one below, is refused.
        send("BNCLRA85M41")
        // The error sits on the TextInputLayout two parents above the EditText; the cast fails if
        // the layout nesting changes.
        val field = link.findViewById<EditText>(R.id.link_fisca_fiscal_code).parent.parent as TextInputLayout
        assertEquals(app.getString(R.string.error_edittext_fiscal_code), field.error)

        send("BNCLRA85M41F205X")
        answerPinDialog(PIN)
        // A valid code plus the device PIN makes the server store the linked member.
        assertTrue(server("stored", "member").toString().contains("BNCLRA85M41F205X"))
    }

    /** The settings screen as the main screen's menu opens it. */
    private fun openSettings(main: MainActivity): SettingsFragment {
        // The menu click records an intent; the settings screen is started from it, and it must
        // hold exactly one SettingsFragment.
        shadowOf(main).clickMenuItem(R.id.main_activity_menu_settings)
        val settings = start(FirstLevelActivity::class.java, next())
        return shown(settings).filterIsInstance<SettingsFragment>().single()
    }

    /** The settings row titled [title], as the list shows it (null when hidden). */
    private fun row(settings: SettingsFragment, title: String): View? = settings.listView.let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(android.R.id.title)?.text == title }
    }

    @Test
    fun j12UnregisterThisDeviceFromTheSettings() {
        signIn()
        // Signed in without a registered device, the unregister row is not shown.
        assertNull(row(openSettings(start(MainActivity::class.java)), "Unregister this device"))

        val settings = openSettings(registerDevice())
        val unregister = row(settings, "Unregister this device")!!
        unregister.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // After the negative button, the device is still on the server.
        settle()
        val device = app.viewModel.twoFARepository.getDeviceId()
        assertTrue(servedDevices().containsKey(device))

        unregister.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // A positive answer unregisters the device and signs the user out; the wait ends at
        // logout.
        settle { !app.viewModel.loginRepository.isLoggedIn() }
        assertFalse(servedDevices().containsKey(device))
        assertFalse(app.viewModel.twoFARepository.isDeviceRegistered())
        // After unregistering, the server, the local device state and the login state must all
        // agree.
        assertFalse(app.viewModel.loginRepository.isLoggedIn())
    }

    @Test
    fun j13TheThemeAndFingerprintSwitchesChangeWhatTheAppReads() {
        signIn()
        val main = start(MainActivity::class.java)
        val sensor = Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java))
        // The sensor is reported unavailable before settings open, so the fingerprint row is
        // disabled and shows fingerprint_not_supported.
        sensor.setCanAuthenticate(false)
        var settings = openSettings(main)
        val repository = settings.viewModel.settingsRepository
        // no fingerprint sensor: the switch is off and says why
        val fingerprint = row(settings, "Fingerprint access")!!
        assertFalse(fingerprint.isEnabled)
        assertEquals(app.getString(R.string.fingerprint_not_supported), fingerprint.findViewById<TextView>(android.R.id.summary).text.toString())

        row(settings, "Dark theme")!!.performClick()
        settle()
        // One click on the dark theme row must be persisted in the settings repository.
        assertTrue(repository.getDarkModeEnabled())

        sensor.setCanAuthenticate(true)
        // Settings are reopened after the sensor becomes available, so the fingerprint row is
        // built again from the new sensor state.
        settings = openSettings(main)
        row(settings, "Fingerprint access")!!.performClick()
        settle()
        settings.onFingerprintSucceeded(TabConfigs.defaultTabIndex) // the enrolled finger on the sensor
        // The fingerprint setting is on only after the success callback, not after the click
        // alone.
        assertTrue(repository.isFingerprintEnabled())
    }
}
