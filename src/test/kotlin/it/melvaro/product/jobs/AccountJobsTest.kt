package it.melvaro.product.jobs

import it.melvaro.product.AppDriver.PASSWORD
import it.melvaro.product.AppDriver.USER
import it.melvaro.product.AppDriver.app
import it.melvaro.product.AppDriver.settle
import it.melvaro.product.AppDriver.signIn
import it.melvaro.product.HostRunner
import it.melvaro.product.R
import it.melvaro.product.bean.application.ABAuthorizeOperation
import it.melvaro.product.bean.application.ABQrCode
import it.melvaro.product.bean.application.ErrorBean
import it.melvaro.product.bean.application.PasswordRecoveryFirstApplicationBean
import it.melvaro.product.bean.application.SignInApplicationBean
import it.melvaro.product.bean.application.request.ABPasswordRecoverySecondRequest
import it.melvaro.product.bean.application.request.ABPasswordRestoreApplicationBean
import it.melvaro.product.bean.application.request.ABRegDeviceRequest
import it.melvaro.product.bean.application.request.ABLinkFiscaRequest
import it.melvaro.product.bean.application.request.OtpRegistrationRequestApplicationBean
import it.melvaro.product.bean.application.request.PasswordApplicationBean
import it.melvaro.product.members.profileedit.credentials.PasswordEditViewModel
import it.melvaro.product.members.profileedit.status.PasswordRecoveryViewModel
import it.melvaro.product.otpregistration.OtpRegistrationViewModel
import it.melvaro.product.passwordrecovery.PasswordRecoveryViewModel as ForgotPasswordViewModel
import it.melvaro.product.pinregistration.PinRegistrationViewModel
import it.melvaro.product.repositories.TwoFARepository
import it.melvaro.product.settings.SettingsViewModel
import it.melvaro.product.utils.TotpCodeGenerator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Account jobs J05-J13 through the app's own view models and repositories against the server stand-in. */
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

    private val twoFa: TwoFARepository get() = PinRegistrationViewModel(app).twoFARepository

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

    private lateinit var seed: String

    /** J09: GET me/qrCode, POST me/regDevice with the TOTP of its seed; returns the registered repository. */
    private fun registerDevice(): TwoFARepository {
        signIn()
        val model = PinRegistrationViewModel(app)
        val qr = await<Any> { answer -> model.twoFARepository.getQrCode { answer(it) } }
        val parsed = TotpCodeGenerator.parse((qr as ABQrCode).qrcode)!!
        seed = parsed.qrcodeString
        (model.qrCodeLiveData as androidx.lifecycle.MutableLiveData).value = parsed
        val registered = await<Any> { answer -> model.registerDevice { answer(it) } }
        assertTrue("registered: $registered", registered is SignInApplicationBean)
        return model.twoFARepository
    }

    /** The code the device shows, put in the next request as the PIN/fingerprint step does. */
    private fun TwoFARepository.confirm() = storeOtp(generateTotp(seed))

    @Test
    fun j09AndJ12RegisterThisDeviceThenUnregisterIt() {
        val twoFa = registerDevice()
        assertTrue(twoFa.hasDeviceId())

        val nav = PinRegistrationViewModel(app)
        var done = false
        nav.deleteDevice { done = true }
        settle { done }
        assertTrue(done)
        assertFalse(twoFa.hasQrcode())
        assertFalse(twoFa.hasDeviceId())
        assertEquals(null, twoFa.getOtp())
    }

    @Test
    fun j10AuthorizeAnOperationWithTheDeviceCodeAndJ11LinkAnAccount() {
        val twoFa = registerDevice()
        val operation = await<Any> { answer -> twoFa.getOperationId { answer(it) } }
        assertTrue("operation: $operation", operation is ABAuthorizeOperation)
        val unconfirmed = await<Any> { answer -> twoFa.postAuthorizeOperation(false, operation as ABAuthorizeOperation) { answer(it) } }
        assertTrue("unconfirmed: $unconfirmed", unconfirmed is ErrorBean)
        twoFa.confirm()
        val authorized = await<Any> { answer -> twoFa.postAuthorizeOperation(false, operation as ABAuthorizeOperation) { answer(it) } }
        assertFalse("authorized: $authorized", authorized is ErrorBean)

        twoFa.confirm()
        val wrong = await<Any> { answer -> twoFa.postLinkFisca(ABLinkFiscaRequest("BNCLRA85M41F205X", "sbagliata", null)) { answer(it) } }
        assertTrue(wrong is ErrorBean)
        twoFa.confirm()
        val linked = await<Any> { answer -> twoFa.postLinkFisca(ABLinkFiscaRequest("BNCLRA85M41F205X", "Seconda-2024!", null)) { answer(it) } }
        assertFalse("linked: $linked", linked is ErrorBean)
        PinRegistrationViewModel(app).deleteDevice { }
        settle()
    }

    @Test
    fun j13SettingsKeepFingerprintOffWithoutAnEnrolledOneAndSwitchTheTheme() {
        val settings = SettingsViewModel(app).settingsRepository
        settings.switchBooleanPreference("fingerprint")
        org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowBiometricManager>(
            app.getSystemService(android.hardware.biometrics.BiometricManager::class.java)).setCanAuthenticate(false)
        assertFalse(settings.isFingerprintEnabled())
        assertFalse(settings.isFingerprintSettingsEnabled())

        val dark = settings.getDarkModeEnabled()
        settings.switchBooleanPreference("theme")
        assertEquals(!dark, settings.getDarkModeEnabled())
    }
}
