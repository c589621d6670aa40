package it.melvaro.product.jobs

import android.content.DialogInterface
import android.hardware.biometrics.BiometricManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputLayout
import it.melvaro.product.AppDriver.PASSWORD
import it.melvaro.product.AppDriver.PIN
import it.melvaro.product.AppDriver.USER
import it.melvaro.product.AppDriver.answerPinDialog
import it.melvaro.product.AppDriver.app
import it.melvaro.product.AppDriver.choosePin
import it.melvaro.product.AppDriver.forgetDevice
import it.melvaro.product.AppDriver.next
import it.melvaro.product.AppDriver.openPinRegistration
import it.melvaro.product.AppDriver.registerDevice
import it.melvaro.product.AppDriver.server
import it.melvaro.product.AppDriver.settle
import it.melvaro.product.AppDriver.shown
import it.melvaro.product.AppDriver.signIn
import it.melvaro.product.AppDriver.start
import it.melvaro.product.AppDriver.tap
import it.melvaro.product.HostRunner
import it.melvaro.product.R
import it.melvaro.product.bean.application.ErrorBean
import it.melvaro.product.bean.application.PasswordRecoveryFirstApplicationBean
import it.melvaro.product.bean.application.SignInApplicationBean
import it.melvaro.product.bean.application.request.ABPasswordRecoverySecondRequest
import it.melvaro.product.bean.application.request.ABPasswordRestoreApplicationBean
import it.melvaro.product.bean.application.request.OtpRegistrationRequestApplicationBean
import it.melvaro.product.bean.application.request.PasswordApplicationBean
import it.melvaro.product.core.NavigationDestinations.ScreenKey
import it.melvaro.product.core.TabConfigs
import it.melvaro.product.members.profileedit.credentials.PasswordEditViewModel
import it.melvaro.product.members.profileedit.status.PasswordRecoveryViewModel
import it.melvaro.product.otpregistration.OtpRegistrationViewModel
import it.melvaro.product.passwordrecovery.PasswordRecoveryViewModel as ForgotPasswordViewModel
import it.melvaro.product.settings.SettingsFragment
import it.melvaro.product.ui.activities.firstLevel.FirstLevelActivity
import it.melvaro.product.ui.activities.main.MainActivity
import it.melvaro.product.utils.TotpCodeGenerator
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
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowDialog

/** Account jobs J05-J13 against the server stand-in; J09-J13 through their screens, as a user runs them. */
@RunWith(HostRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AccountJobsTest {

    @Before
    fun startProviders() = HostRunner.startProviders()

    private fun <T> await(call: ((T) -> Unit) -> Unit): T {
        var result: T? = null
        call { result = it }
        settle { result != null }
        return result ?: throw AssertionError("no answer")
    }

    @Test
    fun j05SelfRegistrationChecksTheConfirmEmailAndSignsIn() {
        val model = OtpRegistrationViewModel(app)
        val fields = model.validationMap!!
        val bean = model.requestBean as OtpRegistrationRequestApplicationBean
        bean.user = USER; bean.password = PASSWORD
        fields[R.id.otp_registration_username_text]!!.onTextChanged(USER, 0, 0, 0)
        fields[R.id.otp_registration_password_text]!!.onTextChanged(PASSWORD, 0, 0, 0)
        fields[R.id.otp_registration_email_text]!!.onTextChanged("mario@example.it", 0, 0, 0)
        fields[R.id.otp_registration_email_text_confirm]!!.onTextChanged("mario@example.com", 0, 0, 0)
        var failed: Int? = null
        var done = false
        model.validateMap(null, { failed = it }) { done = true }
        assertEquals(R.id.otp_registration_email_text_confirm, failed)
        assertFalse(done)

        fields[R.id.otp_registration_email_text_confirm]!!.onTextChanged("mario@example.it", 0, 0, 0)
        bean.email = "mario@example.it"; bean.emailConfirm = "mario@example.it"
        model.validateMap(null, { failed = it }) { done = true }
        assertTrue(done)
        val signedIn = await<Any> { answer -> model.performRegistration({}, { answer(it) }, { answer(it) }) }
        assertTrue("registered: $signedIn", signedIn is SignInApplicationBean)
        assertTrue(model.loginRepository.isLoggedIn())
    }

    @Test
    fun j06ForgotPasswordFindsTheMemberAndRejectsAnUnknownOne() {
        val model = ForgotPasswordViewModel(app)
        model.requestBean.fiscalCode = USER
        model.requestBean.subscriptionNumber = ""
        model.requestBean.recoveryType = PasswordRecoveryFirstApplicationBean.RecoveryType.PASSWORD.type
        val found = await<Any> { answer -> model.requestRecovery({}, { answer(it) }, { answer(Unit) }, { answer(it) }) }
        assertFalse("found: $found", found is ErrorBean)

        val unknown = ForgotPasswordViewModel(app)
        unknown.requestBean.fiscalCode = "BNCGNN70A01F205Z"
        unknown.requestBean.subscriptionNumber = "999"
        unknown.requestBean.recoveryType = PasswordRecoveryFirstApplicationBean.RecoveryType.PASSWORD.type
        val refused = await<Any> { answer -> unknown.requestRecovery({}, { answer(it) }, { answer(Unit) }, { answer(it) }) }
        assertTrue("refused: $refused", refused is ErrorBean)
    }

    @Test
    fun j07ResetFromTheMailedLinkRejectsAMismatchAndSetsTheNewPassword() {
        val login = app.viewModel.loginRepository
        val sent = await<Any> { answer ->
            login.postPasswordRecoverySecond({}, ABPasswordRecoverySecondRequest(fiscalCode = USER, notificationType = "EMAIL")) { answer(it) }
        }
        val link = mailed().lastOrNull { it.startsWith("ripristinoPassword.html/") } ?: throw AssertionError("no link: $sent ${mailed()}")
        val model = PasswordRecoveryViewModel(app)
        val fields = model.validationMap!!
        fields[R.id.edit_password_recovery_new]!!.onTextChanged("Nuova-2025!", 0, 0, 0)
        fields[R.id.edit_password_recovery_repeat]!!.onTextChanged("Nuova-2026!", 0, 0, 0)
        assertFalse(fields[R.id.edit_password_recovery_repeat]!!.validate())

        var checked = false
        model.checkPasswordLink(android.net.Uri.parse("https://example.it/$link"), {}, { checked = true }, {})
        settle { checked }
        assertTrue(checked)
        model.bean!!.newPassword = "Nuova-2025!"; model.bean!!.repeatPassword = "Nuova-2025!"
        val reset = await<Any> { answer -> model.submitPasswordRecovery({}, { answer(it) }, {}) }
        assertTrue("reset: $reset", reset is SignInApplicationBean)
        signIn(USER, "Nuova-2025!")
        changePassword("Nuova-2025!", PASSWORD)
    }

    /** Texts the app's server sent: the server started by the runner outside the sandbox, which the app talks to. */
    private fun mailed(): List<String> {
        val runner = ClassLoader.getSystemClassLoader().loadClass(HostRunner::class.java.name)
        val companion = runner.getField("Companion").get(null)
        val server = companion.javaClass.getMethod("getServer").invoke(companion)
        val outbox = server.javaClass.getMethod("outbox").invoke(server) as List<*>
        return outbox.map { m -> m!!.javaClass.getField("text").get(m) as String }
    }

    private fun changePassword(old: String, new: String): Any {
        val model = PasswordEditViewModel(app)
        val bean = model.getApplicationBean() as PasswordApplicationBean
        bean.oldPassword = old; bean.newPassword = new; bean.repeatPassword = new
        var result: Any? = null
        model.savePassword({}, { result = true }, { result = false })
        settle { result != null }
        return result!!
    }

    @Test
    fun j08ChangePasswordRejectsTheSameOneAndTheNewOneSignsIn() {
        signIn()
        val model = PasswordEditViewModel(app)
        val fields = model.validationMap!!
        fields[R.id.edit_password_old]!!.onTextChanged(PASSWORD, 0, 0, 0)
        fields[R.id.edit_password_new]!!.onTextChanged(PASSWORD, 0, 0, 0)
        assertFalse(fields[R.id.edit_password_new]!!.validate())

        assertEquals(true, changePassword(PASSWORD, "Cambiata-2025!"))
        signIn(USER, "Cambiata-2025!")
        assertEquals(true, changePassword("Cambiata-2025!", PASSWORD))
        signIn()
    }

    /** A device a test registered leaves the server, so later sign-ins need no second factor. */
    @After
    fun forgetTheDevice() = forgetDevice()

    private fun servedDevices() = server("devices") as Map<*, *>

    @Test
    fun j09RegisterThisDeviceWithAPinTypedTwice() {
        val (_, pinScreen) = openPinRegistration()
        choosePin(pinScreen, PIN, "482917")
        assertEquals(app.getString(R.string.error_pin_registration_not_equals), pinScreen.findViewById<TextView>(R.id.pin_registration_error).text.toString())
        assertFalse(servedDevices().containsValue(USER))

        choosePin(pinScreen, PIN)
        val twoFa = app.viewModel.twoFARepository
        assertEquals(USER, servedDevices()[twoFa.getDeviceId()])
        assertNotNull("the PIN reopens the sealed seed", TotpCodeGenerator.parse(twoFa.getQrcode(PIN)))
    }

    @Test
    fun j10AuthoriseThePendingOperationWithTheDevicePin() {
        val main = registerDevice()
        tap(main, R.id.nav_authorize_operation)
        settle()
        fun authorise(pin: String) {
            val before = ShadowDialog.getLatestDialog()
            main.findViewById<View>(R.id.twofa_operation_authorize).performClick()
            settle { ShadowDialog.getLatestDialog() !== before }
            // an associate asked for the operation: the app asks to confirm acting for them
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            answerPinDialog(pin)
        }
        authorise("000000")
        val refused = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.error_otp_wrong), refused.findViewById<TextView>(R.id.otp_error)!!.text.toString())
        refused.cancel()
        assertTrue(server("stored", "pendingOperations").toString().contains("DISP-7001"))

        authorise(PIN)
        assertFalse(server("stored", "pendingOperations").toString().contains("DISP-7001"))
    }

    @Test
    fun j11LinkAnotherAccountWithItsPasswordAndTheDevicePin() {
        registerDevice()
        val link = start(FirstLevelActivity::class.java, TabConfigs.lazyTabs[ScreenKey.LINK_FISCA]!!.intent)
        fun send(fiscalCode: String) {
            link.findViewById<EditText>(R.id.link_fisca_fiscal_code).setText(fiscalCode)
            link.findViewById<EditText>(R.id.link_fisca_password).setText("Seconda-2024!")
            link.findViewById<View>(R.id.link_fisca_confirm).performClick()
            settle()
        }
        send("BNCLRA85M41")
        val field = link.findViewById<EditText>(R.id.link_fisca_fiscal_code).parent.parent as TextInputLayout
        assertEquals(app.getString(R.string.error_edittext_fiscal_code), field.error)

        send("BNCLRA85M41F205X")
        answerPinDialog(PIN)
        assertTrue(server("stored", "member").toString().contains("BNCLRA85M41F205X"))
    }

    /** The settings screen as the main screen's menu opens it. */
    private fun openSettings(main: MainActivity): SettingsFragment {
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
        assertNull(row(openSettings(start(MainActivity::class.java)), "Unregister this device"))

        val settings = openSettings(registerDevice())
        val unregister = row(settings, "Unregister this device")!!
        unregister.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        settle()
        val device = app.viewModel.twoFARepository.getDeviceId()
        assertTrue(servedDevices().containsKey(device))

        unregister.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle { !app.viewModel.loginRepository.isLoggedIn() }
        assertFalse(servedDevices().containsKey(device))
        assertFalse(app.viewModel.twoFARepository.isDeviceRegistered())
        assertFalse(app.viewModel.loginRepository.isLoggedIn())
    }

    @Test
    fun j13TheThemeAndFingerprintSwitchesChangeWhatTheAppReads() {
        signIn()
        val main = start(MainActivity::class.java)
        val sensor = Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java))
        sensor.setCanAuthenticate(false)
        var settings = openSettings(main)
        val repository = settings.viewModel.settingsRepository
        // no fingerprint sensor: the switch is off and says why
        val fingerprint = row(settings, "Fingerprint access")!!
        assertFalse(fingerprint.isEnabled)
        assertEquals(app.getString(R.string.fingerprint_not_supported), fingerprint.findViewById<TextView>(android.R.id.summary).text.toString())

        row(settings, "Dark theme")!!.performClick()
        settle()
        assertTrue(repository.getDarkModeEnabled())

        sensor.setCanAuthenticate(true)
        settings = openSettings(main)
        row(settings, "Fingerprint access")!!.performClick()
        settle()
        settings.onFingerprintSucceeded(TabConfigs.defaultTabIndex) // the enrolled finger on the sensor
        assertTrue(repository.isFingerprintEnabled())
    }
}
